package com.hyphenate.chat;

import java.util.List;

/**
 * Stand-in for Hyphenate's listener of messages that reach the signed-in user.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
