/*
 * Builds a query-style order string from the logged-in uid, the amount and the count, hands it to
 * the Alipay PayTask, and toasts success only when the result equals PayTask.PAID.
 */
package com.zennelio.phonelive.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zennelio.phonelive.AppContext;

/**
 * 支付宝充值：把金额和数量交给支付宝，再告诉用户是否支付成功。
 */
public class AliPay {
    private Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    public void initPay(String amount, String count) {
        String orderInfo = "uid=" + AppContext.getInstance().getLoginUid() + "&total_fee=" + amount + "&count=" + count;
        String result = new PayTask(mActivity).pay(orderInfo, true);
        AppContext.showToastAppMsg(mActivity, PayTask.PAID.equals(result) ? "支付成功" : "支付失败");
    }
}
