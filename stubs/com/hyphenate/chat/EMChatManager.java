package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's chat manager: the conversations kept on the device.
 */
public class EMChatManager {

    /** Loads the stored conversations into memory. */
    public void loadAllConversations() {
    }
}
