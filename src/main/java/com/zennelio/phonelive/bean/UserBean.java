/*
 * Holds a user as Gson fills it from the registration and home-page replies; it is Serializable so
 * the whole object can be saved, and setters exist only for id, token, isattention, isblack and
 * coin, the values that can change after loading.
 */
package com.zennelio.phonelive.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserBean implements Serializable {
    /**
     * id, sex and level are ints, so a reply lacking them leaves 0, while absent string fields
     * stay null.
     */
    private int id;
    private String uid;
    private String token;
    private String user_nicename;
    private String avatar;
    private int sex;
    private String signature;
    private String city;
    private String title;
    private String nums;
    private String distance;
    private String islive;
    private String rid;
    /**
     * isattention and isblack are flags held as strings and have setters, so a follow or block
     * change can be written back into this object.
     */
    private String isattention;
    private String isblack;
    private String mcnt;
    private String okid;
    private String attentionnum;
    private String fansnum;
    private String coin;
    private String votes;
    private String pull;
    /**
     * LevelActivity shows an image only for a level from 1 up to the number of level images, so
     * the default 0 shows the text alone.
     */
    private int level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getCity() {
        return city;
    }

    public String getTitle() {
        return title;
    }

    public String getNums() {
        return nums;
    }

    public String getDistance() {
        return distance;
    }

    public String getIslive() {
        return islive;
    }

    public String getRid() {
        return rid;
    }

    public String getIsattention() {
        return isattention;
    }

    public void setIsattention(String isattention) {
        this.isattention = isattention;
    }

    public String getIsblack() {
        return isblack;
    }

    public void setIsblack(String isblack) {
        this.isblack = isblack;
    }

    public String getMcnt() {
        return mcnt;
    }

    public String getOkid() {
        return okid;
    }

    public String getAttentionnum() {
        return attentionnum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getVotes() {
        return votes;
    }

    public String getPull() {
        return pull;
    }

    public int getLevel() {
        return level;
    }
}
