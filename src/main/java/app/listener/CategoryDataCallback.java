/*
 * Handles the result of a media list request for a CategoryChildFragment. Success takes the video
 * list when the fragment's type is 0 and the photo list otherwise, stores the page's last-page
 * flag in isLoading, shuffles the page and appends it to the adapter. Both error and success end
 * the load-more and refresh indicators.
 */
package app.listener;

import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.CategoryChildFragment;

import app.network.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryDataCallback implements RequestCallback {
    public final CategoryChildFragment fragment;

    public CategoryDataCallback(CategoryChildFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onError(String code, String msg, String data) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
        if (this.fragment.type == 0) {
            VideoListBean videoListBean = (VideoListBean) data;
            if (videoListBean != null) {
                // isLoading holds the last-page flag, so true turns load more off below; null data
                // leaves the earlier value.
                this.fragment.isLoading = videoListBean.isLastPage();
                // Shuffles the bean's list in place, so items within a page arrive in random
                // order.
                Collections.shuffle(videoListBean.getVideoList());
                mediaList = videoListBean.getVideoList();
            }
        } else {
            ImageListBean imageListBean = (ImageListBean) data;
            if (imageListBean != null) {
                this.fragment.isLoading = imageListBean.isLastPage();
                Collections.shuffle(imageListBean.getPhotoList());
                mediaList = imageListBean.getPhotoList();
            }
        }
        // A null or empty page switches load more off here, though it is set again from isLoading
        // just after.
        if (mediaList != null && mediaList.size() > 0) {
            this.fragment.adapter.loadMoreComplete();
            this.fragment.adapter.addData(mediaList);
        } else {
            this.fragment.adapter.loadMoreComplete();
            this.fragment.adapter.setEnableLoadMore(false);
        }
        // E.g. isLastPage false re-enables load more even after an empty page; true leaves it off.
        this.fragment.adapter.setEnableLoadMore(!this.fragment.isLoading);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
