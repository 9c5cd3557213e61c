package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Hyphenate's chat manager: the conversations kept on the device. With no chat server,
 * a sent message is stored as sent, and {@link #receiveMessage} is where a message for the
 * signed-in user arrives.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

    /** The conversations are kept in memory on the device; there is nothing more to load. */
    public void loadAllConversations() {
    }

    public synchronized void sendMessage(EMMessage message) {
        conversation(message.conversationId()).addMessage(message);
        message.setSent(true);
    }

    /** Stores a message that reached the signed-in user as unread and tells the listeners. */
    public void receiveMessage(EMMessage message) {
        synchronized (this) {
            conversation(message.conversationId()).addMessage(message);
        }
        for (EMMessageListener listener : new ArrayList<EMMessageListener>(listeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    private EMConversation conversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversation(id);
    }

    /** The conversations that hold a message; one only opened holds none and is left out. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<String, EMConversation>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getLastMessage() != null) {
                all.put(conversation.conversationId(), conversation);
            }
        }
        return all;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }
}
