/*
 * Holds one media item as the backend returns it; being Serializable lets lists of it travel in
 * intent extras and fragment arguments.
 */
package com.jaltaren.wuyou.bean;

import java.io.Serializable;

/**
 * One media item of a list: layoutType 0 is content, 1 is an ad slot whose ad id is mAdId.
 */
public class MediaDetailsInfo implements Serializable {
    public int id;
    public String title;
    public String authorName;
    public String imgUrl;
    public String visitUrl;
    /**
     * movUrl is the video itself, while the grid shows visitUrl as a video's cover.
     */
    public String movUrl;
    /**
     * The only field with a setter, so a like can be toggled on an item already shown.
     */
    public boolean like;
    public int layoutType;
    public String mAdId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getMovUrl() {
        return movUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getmAdId() {
        return mAdId;
    }
}
