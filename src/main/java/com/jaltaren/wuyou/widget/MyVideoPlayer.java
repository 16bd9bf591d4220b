package com.jaltaren.wuyou.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import app.wallpaper.core.util.ToastUtil;

/**
 * JiaoZi player of a video page, with its cover loaded from a URL.
 */
public class MyVideoPlayer extends JzvdStd {
    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverImageUrl(String url) {
        ToastUtil.loadImage(getContext(), url, posterImageView);
    }
}
