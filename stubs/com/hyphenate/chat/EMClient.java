package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate chat client (a chat server that can't be had here). Keeps the
 * signed-in user and each user's conversations on the device.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** Signs the user in on this device; there is no chat server to check the password. */
    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
    }

    /** Signs the user out of chat on this device; the user's conversations stay for the next login. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
