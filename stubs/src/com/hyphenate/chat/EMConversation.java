// Stand-in for the Hyphenate chat SDK's EMConversation: one user's messages with one other user, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final List<EMMessage> messages = new ArrayList<>();

    void add(EMMessage message) {
        messages.add(message);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
