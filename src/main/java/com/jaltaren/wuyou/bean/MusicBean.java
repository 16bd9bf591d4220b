/*
 * Holds one ringtone: id names it in like requests, url is what gets downloaded to set it, and
 * like can be flipped through setLike.
 */
package com.jaltaren.wuyou.bean;

/**
 * One ringtone of the Ring tab.
 */
public class MusicBean {
    public int id;
    public String name;
    public String url;
    public boolean like;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
