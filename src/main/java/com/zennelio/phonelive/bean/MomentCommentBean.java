/*
 * Read-only record of one comment in a moment's detail. It holds the ids, the commenter's
 * portrait, nickname and city, the time, and the separate text fields comments and comment, all as
 * strings.
 */
package com.zennelio.phonelive.bean;

/**
 * 动态详情里的一条评论
 */
public class MomentCommentBean {
    private String id;
    private String moment_id;
    private String from_id;
    private String f_portrait;
    private String f_nickname;
    private String city;
    private String add_time;
    private String comments;
    private String comment;
    private String fav;

    public String getId() {
        return id;
    }

    /**
     * The only setter, so id is the one field that can change after the object is filled.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getF_portrait() {
        return f_portrait;
    }

    public String getF_nickname() {
        return f_nickname;
    }

    public String getCity() {
        return city;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getComments() {
        return comments;
    }

    public String getComment() {
        return comment;
    }

    public String getFav() {
        return fav;
    }
}
