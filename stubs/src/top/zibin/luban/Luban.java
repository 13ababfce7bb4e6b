// Stand-in for Luban (image compression library not served by any registry): on a worker thread decodes the
// image, scales its longest side down to 1280 px and writes a JPEG into the cache dir; the listener is called on
// the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;
    private OnCompressListener listener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(context.getCacheDir());
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** The app only asks for THIRD_GEAR, the one compression this stand-in does. */
    public Luban putGear(int gear) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            throw new IOException("Not an image: " + file);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + file);
        }
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(cacheDir, "luban_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        }
        return out;
    }
}
