/*
 * Wraps a register reply: top-level ret plus data holding a numeric code and a message;
 * ResetCodeBean extends it to reuse the same shape.
 */
package com.zennelio.phonelive.bean;

/**
 * 注册相关的返回（整个返回）
 */
public class RegisterBean {
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
