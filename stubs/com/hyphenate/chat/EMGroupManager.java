package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's group manager. The app uses no chat groups, so there are none to load.
 */
public class EMGroupManager {

    public void loadAllGroups() {
    }
}
