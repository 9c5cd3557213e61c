package com.zennelio.phonelive.bean;

/**
 * 个人主页的用户信息（主页只声明了这个类型，不读它的字段）
 */
public class UserInfoBean {
}
