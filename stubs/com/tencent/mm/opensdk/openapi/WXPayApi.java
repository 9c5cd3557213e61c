package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat Pay SDK (a billing service that can't be had here). It takes the order
 * and answers unpaid (ERR_UNPAID); only test code may make it answer paid (ERR_OK).
 */
public class WXPayApi {
    public static final int ERR_OK = 0;
    public static final int ERR_UNPAID = -2;

    /** never set here: billing answers unpaid; a test alone may set it */
    private static boolean paid;

    public WXPayApi(Context context, String appId) {
    }

    /** Pays the order; returns ERR_OK or ERR_UNPAID. */
    public int pay(String orderInfo) {
        return paid ? ERR_OK : ERR_UNPAID;
    }
}
