/*
 * Builds a payment order from the logged-in user's id, the amount and the count, and passes it to
 * the WeChat Pay SDK. It then shows a toast saying whether the result was success.
 */
package com.zennelio.phonelive.WxPay;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.WXPayApi;
import com.zennelio.phonelive.AppContext;

/**
 * 微信充值：把金额和数量交给微信支付，再告诉用户是否支付成功。
 */
public class WChatPay {
	private Activity mActivity;

	public WChatPay(Activity activity) {
		mActivity = activity;
	}

	public void initPay(String amount, String count) {
		// Amount and count go in exactly as given; a uid of 0 is sent when nobody is logged in.
		String orderInfo = "uid=" + AppContext.getInstance().getLoginUid() + "&total_fee=" + amount + "&count=" + count;
		int result = new WXPayApi(mActivity, Constants.APP_ID).pay(orderInfo);
		// Any result other than ERR_OK, including a cancel, is shown as a failure.
		AppContext.showToastAppMsg(mActivity, result == WXPayApi.ERR_OK ? "支付成功" : "支付失败");
	}
}
