// Stand-in for the Hyphenate chat SDK's EMClient (a chat/sign-in server; not available here): keeps the signed-in
// user, contacts and conversations in memory for the life of the process. Callbacks run on the calling thread.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    public static final int ERROR_INVALID_USER = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatConfig chatConfig = new EMChatConfig();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_INVALID_USER, "user name or password is empty");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout() {
        currentUser = null;
    }

    /** The signed-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatConfig getChatConfig() {
        return chatConfig;
    }
}
