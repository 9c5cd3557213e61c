/*
 * Serializable holder for one moment and its nested comments. It keeps the moment's id, moment_id,
 * author, city, time, image and text, the fav and comment values, and ifattention, all as strings.
 * Only id and ifattention have setters; the rest are filled by whatever builds the object.
 */
package com.zennelio.phonelive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态：一条动态和它最新的评论
 */
public class AttentionUserBean implements Serializable {
    private String id;
    private String moment_id;
    private String uid;
    private String nickname;
    private String portrait;
    private String city;
    private String add_time;
    private String default_image;
    private String description;
    /**
     * Kept as a String like every field here, so a caller that needs a number must parse it and
     * handle null.
     */
    private String fav;
    private String comment;
    private String ifattention;
    /**
     * May stay null when nothing sets it; the nested CommentBean is Serializable, so this list can
     * serialize with the moment.
     */
    private List<CommentBean> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getCity() {
        return city;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getDescription() {
        return description;
    }

    public String getFav() {
        return fav;
    }

    public String getComment() {
        return comment;
    }

    public String getIfattention() {
        return ifattention;
    }

    /**
     * One of only two setters, letting a caller change ifattention in place without rebuilding the
     * object.
     */
    public void setIfattention(String ifattention) {
        this.ifattention = ifattention;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /**
     * 动态下的一条评论
     */
    public static class CommentBean implements Serializable {
        /**
         * Not the same type as the top-level bean.CommentBean; this one holds only five display
         * fields.
         */
        private String portrait;
        private String nickname;
        private String comments;
        private String add_time;
        private String city;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getComments() {
            return comments;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCity() {
            return city;
        }
    }
}
