package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK (a billing service that can't be had here). It takes the
 * order and answers unpaid ("6001"); only test code may make it answer paid ("9000").
 */
public class PayTask {
    public static final String PAID = "9000";
    public static final String UNPAID = "6001";

    /** never set here: billing answers unpaid; a test alone may set it */
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Pays the order; returns PAID or UNPAID. */
    public String pay(String orderInfo, boolean showPayLoading) {
        return paid ? PAID : UNPAID;
    }
}
