/*
 * Mirrors a whole recommended-users reply in three levels: top-level ret, then data with its own
 * code, then data.info as a list of users whose values, fans included, are kept as strings.
 */
package com.zennelio.phonelive.bean;

import java.util.List;

/**
 * 推荐的热门用户（整个返回）
 */
public class RecommendHotBean {
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A reply without an info key leaves getInfo returning null rather than an empty list.
     */
    public static class DataBean {
        private int code;
        private List<InfoBean> info;

        public int getCode() {
            return code;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * Each user is read-only; sex and fans arrive as text and need parsing before any
         * comparison or arithmetic.
         */
        public static class InfoBean {
            private String id;
            private String avatar;
            private String user_nicename;
            private String sex;
            private String signature;
            private String fans;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUser_nicename() {
                return user_nicename;
            }

            public String getSex() {
                return sex;
            }

            public String getSignature() {
                return signature;
            }

            public String getFans() {
                return fans;
            }
        }
    }
}
