package com.zennelio.phonelive.bean;

/**
 * 重置密码的返回（整个返回），与注册的返回同形：ret，data.code，data.msg
 */
public class ResetCodeBean extends RegisterBean {
}
