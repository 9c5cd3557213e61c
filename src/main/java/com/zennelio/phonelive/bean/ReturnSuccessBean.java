/*
 * Wraps a profile-update reply and keeps nothing but the nested data.code.
 */
package com.zennelio.phonelive.bean;

/**
 * 修改资料的返回（整个返回）：data.code 为 0 即成功
 */
public class ReturnSuccessBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
