// Stand-in for the Hyphenate chat SDK's client configuration: only reports the SDK version.
package com.hyphenate.chat;

public class EMChatConfig {

    public String getVersion() {
        return "stand-in";
    }
}
