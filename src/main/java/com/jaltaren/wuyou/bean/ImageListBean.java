/*
 * Holds one page of image results; photoList starts empty rather than null, and a set lastPage
 * means no further page follows.
 */
package com.jaltaren.wuyou.bean;

import java.util.ArrayList;

/**
 * One page of images (type 1).
 */
public class ImageListBean {
    public boolean lastPage;
    public ArrayList<MediaDetailsInfo> photoList = new ArrayList<>();

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MediaDetailsInfo> getPhotoList() {
        return photoList;
    }
}
