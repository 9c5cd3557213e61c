package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Hyphenate's chat manager: the conversations of each chat user, kept on the device in
 * place of the chat server. The calls below read and change those of the signed-in user
 * ({@link EMClient#login}); a sent message is stored as sent and handed to its recipient as received,
 * and {@link #receiveMessage} is where a message for a user arrives.
 */
public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

    /** The conversations are kept in memory on the device; there is nothing more to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        synchronized (this) {
            conversation(message.getFrom(), message.conversationId()).addMessage(message);
        }
        receiveMessage(message.receivedCopy());
    }

    /** Stores a message that reached its recipient as unread; listeners hear of it when that is the signed-in user. */
    public void receiveMessage(EMMessage message) {
        synchronized (this) {
            conversation(message.getTo(), message.conversationId()).addMessage(message);
        }
        if (message.getTo() == null || !message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        for (EMMessageListener listener : new ArrayList<EMMessageListener>(listeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    private Map<String, EMConversation> conversations() {
        return conversations(EMClient.getInstance().getCurrentUser());
    }

    private Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, EMConversation>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    private EMConversation conversation(String user, String id) {
        Map<String, EMConversation> conversations = conversations(user);
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversation(EMClient.getInstance().getCurrentUser(), id);
    }

    /** The conversations that hold a message; one only opened holds none and is left out. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<String, EMConversation>();
        for (EMConversation conversation : conversations().values()) {
            if (conversation.getLastMessage() != null) {
                all.put(conversation.conversationId(), conversation);
            }
        }
        return all;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }
}
