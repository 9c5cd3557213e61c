/*
 * Holds the other user of a private chat as Gson builds it from a server reply; the chat list
 * reads only the nickname, and Serializable lets the whole object be written out.
 */
package com.zennelio.phonelive.bean;

import java.io.Serializable;

/**
 * 私信的对方
 */
public class PrivateChatUserBean implements Serializable {
    private int id;
    private String user_nicename;
    private String avatar;
    private String isattention2;

    public int getId() {
        return id;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIsattention2() {
        return isattention2;
    }
}
