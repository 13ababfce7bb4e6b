package com.lornero.backend;

// Stand-in for the app's backend server (not available here): an in-memory HTTP server on 127.0.0.1
// that answers every path the app calls under UrlAPI.BASE_URL (JSON, form and multipart posts), keeps
// users, sessions, SMS codes, orders, money and files, and replies in the shape of the app's result beans.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    static final String PREFIX = "/v1_2_0/";
    static final String NOT_LOGGED_IN = "账户未登陆";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    private static Backend shared;

    public final Store db = new Store();
    private final HttpServer server;
    private final Map<String, Object[]> routes = new HashMap<>();   // path -> {result bean class, handler}
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();     // phone -> code not used yet
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>(); // phone -> last code sent

    interface Handler {
        JsonObject handle(Req r);
    }

    // A refused request: answered with success false, resultStatus "fail" and this message.
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        new Accounts(this);
        new Couriers(this);
        new Wallet(this, new Orders(this));
        server.start();
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized Backend shared() {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public static void main(String[] args) {
        Backend backend = start();
        System.out.println("port " + backend.port());
        System.out.println("base url " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone (there is no SMS gateway), or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The platform's review of a courier application: "4" passed (the user becomes a courier) or "5" refused. */
    public synchronized void reviewPoster(String account, boolean pass) {
        Store.User u = db.userByPhone(account);
        Store.Poster p = u == null ? null : db.posters.get(u.id);
        if (p == null) {
            throw new IllegalArgumentException("no courier application for " + account);
        }
        p.reviewed = pass ? "4" : "5";
        u.isPoster = pass;
    }

    void on(String path, Class<?> result, Handler handler) {
        routes.put(path, new Object[]{result, handler});
    }

    String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        return code;
    }

    boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    void useCode(String phone, String code) {
        check(codeMatches(phone, code), "验证码错误");
        codes.remove(phone);
    }

    String login(Store.User u) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(token, u.id);
        return "JSESSIONID=" + token;
    }

    void logout(String token) {
        sessions.remove(token);
    }

    void endSessions(long userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new Fail(message);
        }
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("resultStatus", "success");
        o.addProperty("message", message);
        return o;
    }

    /** Copies the values of a JSON object into an existing record (fields not in the JSON stay). */
    @SuppressWarnings("unchecked")
    static <T> T fill(T target, JsonObject values) {
        try {
            return new GsonBuilder().registerTypeAdapter(target.getClass(), (InstanceCreator<T>) t -> target).create()
                    .fromJson(values, (Class<T>) target.getClass());
        } catch (JsonParseException | NumberFormatException e) {
            throw new Fail("参数格式错误");
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            Object[] route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length()).trim()) : null;
            if (path.equals(PREFIX + "base/download/show")) {
                Store.Upload f = db.files.get(new Req(this, ex).s("fileId"));
                send(ex, f == null ? 404 : 200, f == null ? "text/plain" : f.type, f == null ? new byte[0] : f.data);
                return;
            }
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                reply = ((Handler) route[1]).handle(new Req(this, ex));
            } catch (Fail f) {
                reply = ok(f.getMessage());
                reply.addProperty("success", false);
                reply.addProperty("resultStatus", "fail");
            }
            shape(reply, (Class<?>) route[0]);
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    // Makes each value fit the type of the same-named field of the app's result bean, so Gson parses
    // the reply (e.g. 12.5 into an int field becomes 13, a text flow number is dropped from an int field).
    static void shape(JsonObject o, Class<?> bean) {
        for (Class<?> c = bean; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || !o.has(f.getName())) {
                    continue;
                }
                JsonElement v = fit(o.get(f.getName()), f.getGenericType());
                if (v == null) {
                    o.remove(f.getName());
                } else {
                    o.add(f.getName(), v);
                }
            }
        }
    }

    private static JsonElement fit(JsonElement v, Type type) {
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (v.isJsonNull()) {
            return v;
        }
        if (List.class.isAssignableFrom(c)) {
            if (!v.isJsonArray()) {
                return null;
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) {
                JsonElement x = fit(e, ((ParameterizedType) type).getActualTypeArguments()[0]);
                if (x != null) {
                    a.add(x);
                }
            }
            return a;
        }
        boolean whole = c == int.class || c == Integer.class || c == long.class || c == Long.class || c == short.class;
        if (whole || c == double.class || c == Double.class || c == float.class || c == Float.class) {
            if (!v.isJsonPrimitive() || v.getAsJsonPrimitive().isBoolean()) {
                return null;
            }
            try {
                double d = v.getAsDouble();
                return whole ? new JsonPrimitive(Math.round(d)) : new JsonPrimitive(d);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (c == boolean.class || c == Boolean.class) {
            return v.isJsonPrimitive() && !v.getAsJsonPrimitive().isNumber() ? v : null;
        }
        if (c == String.class) {
            return v.isJsonPrimitive() ? v : null;
        }
        if (c.isPrimitive() || c.isArray() || c.getName().startsWith("java.")) {
            return v;
        }
        if (!v.isJsonObject()) {
            return null;
        }
        shape(v.getAsJsonObject(), c);
        return v;
    }

    // One request: its params from the JSON body, the form / multipart body or the query string.
    static class Req {
        final Backend b;
        private final HttpExchange ex;
        private JsonObject json = new JsonObject();
        private final Map<String, List<String>> form = new HashMap<>();
        private final Map<String, List<Store.Upload>> files = new HashMap<>();

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            parseForm(ex.getRequestURI().getRawQuery());
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.toLowerCase().startsWith("multipart/") && boundary.find()) {
                parseMultipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                try {
                    json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail("请求格式错误");
                }
            }
        }

        private void parseForm(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, byte[] delimiter) {
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
                int start = pos + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    return;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attribute(head, ";\\s*name=\"([^\"]*)\"");
                String fileName = attribute(head, "filename=\"([^\"]*)\"");
                if (fileName != null) {
                    String type = attribute(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                    files.computeIfAbsent(name, k -> new ArrayList<>())
                            .add(new Store.Upload(type == null ? "application/octet-stream" : type.trim(), content));
                } else if (name != null) {
                    form.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attribute(String head, String regex) {
            Matcher m = Pattern.compile(regex).matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** A param by dotted name ("orders.id"): a form field of that name or the nested JSON value. */
        String s(String key) {
            List<String> v = form.get(key);
            if (v != null) {
                return "null".equals(v.get(0)) ? null : v.get(0);
            }
            JsonElement e = el(key);
            return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        JsonElement el(String key) {
            JsonElement e = json;
            for (String k : key.split("\\.")) {
                if (e == null || !e.isJsonObject()) {
                    return null;
                }
                e = e.getAsJsonObject().get(k);
            }
            return e == null || e.isJsonNull() ? null : e;
        }

        String need(String key, String message) {
            String v = s(key);
            check(v != null && !v.trim().isEmpty(), message);
            return v.trim();
        }

        double d(String key, double def) {
            String v = s(key);
            try {
                return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误");
            }
        }

        long l(String key) {
            return Math.round(d(key, 0));
        }

        List<Store.Upload> files(String key) {
            return files.containsKey(key) ? files.get(key) : Collections.<Store.Upload>emptyList();
        }

        /** The given params under a prefix ("orders."), as strings, for Backend.fill. */
        JsonObject fields(String prefix, String... names) {
            JsonObject o = new JsonObject();
            for (String name : names) {
                String v = s(prefix + name);
                if (v != null && !v.trim().isEmpty()) {
                    o.addProperty(name, v.trim());
                }
            }
            return o;
        }

        String token() {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            for (String part : cookie == null ? new String[0] : cookie.split(";")) {
                if (part.trim().startsWith("JSESSIONID=")) {
                    return part.trim().substring("JSESSIONID=".length());
                }
            }
            return null;
        }

        /** The logged-in user, or the not-logged-in reply the app checks for. */
        Store.User user() {
            Long id = b.sessions.get(token());
            Store.User u = id == null ? null : b.db.users.get(id);
            check(u != null, NOT_LOGGED_IN);
            return u;
        }

        /** One page of rows, as asked by page.pageNo / page.pageSize (1 and 10 when absent). */
        JsonObject page(List<? extends JsonElement> rows) {
            int no = (int) Math.max(1, d("page.pageNo", 1));
            int size = (int) Math.max(1, d("page.pageSize", 10));
            JsonArray result = new JsonArray();
            for (Iterator<? extends JsonElement> it = rows.listIterator(Math.min(rows.size(), (no - 1) * size)); it.hasNext() && result.size() < size; ) {
                result.add(it.next());
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageNo", no);
            page.addProperty("pageSize", size);
            page.addProperty("totalCount", rows.size());
            page.addProperty("hasNext", (long) no * size < rows.size());
            page.add("result", result);
            return page;
        }
    }
}
