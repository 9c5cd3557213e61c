/*
 * Read-only recharge record; amount, time and status stay raw strings, leaving any parsing to the
 * caller.
 */
package com.zennelio.phonelive.bean;

/**
 * 一条充值记录
 */
public class RechargeBean {
    private String coin;
    private String add_time;
    private String status;

    public String getCoin() {
        return coin;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }
}
