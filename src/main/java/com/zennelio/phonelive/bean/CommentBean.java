/*
 * Read-only Serializable record of a comment on a moment, together with that moment's data. It
 * holds from and to ids, portraits and nicknames, several time fields, and the moment's image and
 * text. Every field is a String and only getters exist. It shares its simple name with
 * AttentionUserBean.CommentBean, so an import decides which one code gets.
 */
package com.zennelio.phonelive.bean;

import java.io.Serializable;

/**
 * 评论消息：别人对我的动态的评论，带着那条动态
 */
public class CommentBean implements Serializable {
    private String from_id;
    private String to_id;
    private String moment_id;
    private String f_portrait;
    private String f_nickname;
    private String t_portrait;
    private String t_nickname;
    private String add_time;
    private String add_date;
    private String m_add_time;
    /**
     * comments and the next field comment exist side by side, each with its own getter, so the two
     * must not be merged.
     */
    private String comments;
    private String comment;
    private String fav;
    private String description;
    private String default_image;

    public String getFrom_id() {
        return from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getF_portrait() {
        return f_portrait;
    }

    public String getF_nickname() {
        return f_nickname;
    }

    public String getT_portrait() {
        return t_portrait;
    }

    public String getT_nickname() {
        return t_nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getM_add_time() {
        return m_add_time;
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

    public String getDescription() {
        return description;
    }

    public String getDefault_image() {
        return default_image;
    }
}
