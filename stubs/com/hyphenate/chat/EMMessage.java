package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Hyphenate's chat message: a text with its sender, receiver and attributes.
 */
public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    private final String text;
    private final String from;
    private final String to;
    private final Direct direct;
    private final Map<String, String> attributes = new HashMap<String, String>();
    private boolean unread;

    private EMMessage(String text, String from, String to, Direct direct) {
        this.text = text;
        this.from = from;
        this.to = to;
        this.direct = direct;
    }

    /** A text message from the signed-in user to the user named. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, EMClient.getInstance().getCurrentUser(), username, Direct.SEND);
    }

    /** A text message that reached the signed-in user from the user named. */
    public static EMMessage createTxtReceiveMessage(String content, String from) {
        EMMessage message = new EMMessage(content, from, EMClient.getInstance().getCurrentUser(), Direct.RECEIVE);
        message.unread = true;
        return message;
    }

    /** What the chat server hands the recipient of a sent message: the same text and attributes, unread. */
    EMMessage receivedCopy() {
        EMMessage message = new EMMessage(text, from, to, Direct.RECEIVE);
        message.attributes.putAll(attributes);
        message.unread = true;
        return message;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }

    public String getText() {
        return text;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The other user of the conversation this message belongs to. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }
}
