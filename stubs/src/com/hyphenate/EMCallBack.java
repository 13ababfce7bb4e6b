// Stand-in for the Hyphenate chat SDK's EMCallBack (the chat server is not available here): result callback of
// EMClient calls.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
