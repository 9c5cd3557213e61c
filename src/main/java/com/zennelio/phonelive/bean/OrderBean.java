/*
 * Wraps one list of entries, each a uid, avatar, user_nicename and total kept as strings; the list
 * is null until something sets it, so callers check it first.
 */
package com.zennelio.phonelive.bean;

import java.util.List;

/**
 * 贡献榜
 */
public class OrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uid;
        private String avatar;
        private String user_nicename;
        private String total;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getTotal() {
            return total;
        }
    }
}
