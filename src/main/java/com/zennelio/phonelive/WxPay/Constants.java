/*
 * Payment app ID, merchant number, API key and app secret, kept as public string constants.
 */
package com.zennelio.phonelive.WxPay;

public class Constants {

	// APP_ID 替换为你的应用从官方网站申请到的合法appID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	// 微信支付分配的商户号
	public static final String MCH_ID = "YOUR_MCH_ID";

	// 商户API密钥，参考开通参数设置
	public static final String API_KEY = "YOUR_API_KEY";
	
	// 微信开放平台应用密钥
	public static final String APP_SECRET = "YOUR_APP_SECRET";
}
