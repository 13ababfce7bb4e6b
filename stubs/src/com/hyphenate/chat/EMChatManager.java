// Stand-in for the Hyphenate chat SDK's chat manager (the chat server is not available here): conversations are
// kept in memory per pair of users; a sent message lands in both the sender's and the receiver's conversation.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void loadAllConversations() {
        // conversations already live in memory
    }

    public void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).add(message);
        conversation(message.getTo(), message.getFrom()).add(message);
    }

    /** The signed-in user's conversation with the given user. */
    public EMConversation getConversation(String username) {
        return conversation(EMClient.getInstance().getCurrentUser(), username);
    }

    private EMConversation conversation(String owner, String peer) {
        String key = owner + "\n" + peer;
        EMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }
}
