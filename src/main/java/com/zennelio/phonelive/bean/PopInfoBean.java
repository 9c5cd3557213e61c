/*
 * The outer class has no fields; only the nested UserinfoBean holds data, an int id that is 0 when
 * unset, and user_nicename.
 */
package com.zennelio.phonelive.bean;

/**
 * 直播间弹出的用户信息
 */
public class PopInfoBean {

    public static class UserinfoBean {
        private int id;
        private String user_nicename;

        public int getId() {
            return id;
        }

        public String getUser_nicename() {
            return user_nicename;
        }
    }
}
