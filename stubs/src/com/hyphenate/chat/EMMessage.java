// Stand-in for the Hyphenate chat SDK's EMMessage: a text message with sender, receiver and send time.
package com.hyphenate.chat;

public class EMMessage {

    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;

    private EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message from the signed-in user to the given user. */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, text);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
