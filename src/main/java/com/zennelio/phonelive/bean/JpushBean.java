/*
 * Holds a push message as two strings that Gson maps from the JSON keys jpush_type and jpush_data.
 * PushReceiver switches on the type and parses the data string as a second JSON document.
 */
package com.zennelio.phonelive.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 极光推送消息类
 *
 */
public class JpushBean {
	@SerializedName("jpush_type")
	private String jpushType;
	@SerializedName("jpush_data")
	private String jpushData;
	
	public String getJpushType() {
		return jpushType;
	}
	public void setJpushType(String jpushType) {
		this.jpushType = jpushType;
	}
	public String getJpushData() {
		return jpushData;
	}
	public void setJpushData(String jpushData) {
		this.jpushData = jpushData;
	}

}
