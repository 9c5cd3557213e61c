/*
 * Holds only data.info as an int, which stays 0 when unset and then reads as not bound.
 */
package com.zennelio.phonelive.bean;

/**
 * 是否绑定了手机号：data.info 1 已绑定，0 未绑定
 */
public class IfBindPhone {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int info;

        public int getInfo() {
            return info;
        }
    }
}
