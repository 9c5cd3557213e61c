package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Hyphenate's conversation: the messages exchanged with one other user.
 */
public class EMConversation {
    private final String id;
    /**
     * Messages live only in memory here, while Hyphenate's SDK also keeps them in a local
     * database.
     */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    void addMessage(EMMessage message) {
        messages.add(message);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }
}
