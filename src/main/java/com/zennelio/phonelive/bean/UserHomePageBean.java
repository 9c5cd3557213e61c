/*
 * Reads only the avatar URL of a home-page user.
 */
package com.zennelio.phonelive.bean;

/**
 * 个人主页的用户
 */
public class UserHomePageBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
