package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK (a billing service that can't be had here). It takes the
 * order and answers unpaid ("6001"); only test code may make it answer paid ("9000").
 */
public class PayTask {
    public static final String PAID = "9000";
    public static final String UNPAID = "6001";

    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes the payments that follow answer paid (true) or unpaid (false). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Pays the order; returns PAID or UNPAID. */
    public String pay(String orderInfo, boolean showPayLoading) {
        return paid ? PAID : UNPAID;
    }
}
