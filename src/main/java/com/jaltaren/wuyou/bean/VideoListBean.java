/*
 * Holds one page of video results; videoList starts empty rather than null, and a set lastPage
 * means no further page follows.
 */
package com.jaltaren.wuyou.bean;

import java.util.ArrayList;

/**
 * One page of videos (type 0).
 */
public class VideoListBean {
    public boolean lastPage;
    public ArrayList<MediaDetailsInfo> videoList = new ArrayList<>();

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MediaDetailsInfo> getVideoList() {
        return videoList;
    }
}
