/*
 * Binds each grid cell by loading one URL of its media item into the cell's cover image; the type,
 * fixed at construction, picks which URL.
 */
package com.jaltaren.wuyou.adapter;

import android.view.View;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

import app.wallpaper.core.util.ToastUtil;

import java.util.List;

/**
 * Grid cells of media: a video's cover (type 0) or the image itself (any other type).
 */
public class CategoryChildListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {
    public int type;

    public CategoryChildListAdapter(List<MediaDetailsInfo> list, int type) {
        super(R.layout.item_media, list);
        this.type = type;
    }

    @Override
    protected void convert(View itemView, MediaDetailsInfo item) {
        // Type 0 shows visitUrl as the video's cover; type 1 or any other value shows imgUrl.
        String url = type == 0 ? item.getVisitUrl() : item.getImgUrl();
        ToastUtil.loadImage(itemView.getContext(), url, itemView.findViewById(R.id.iv_cover));
    }
}
