/*
 * Applies one page of a media list request to a CategoryFragment. With refresh true the result
 * replaces the fragment's mediaList and the adapter data through setNewData; with false it is
 * appended with addData. The list is picked by type (videos for 0, photos otherwise), shuffled in
 * place, and its last-page flag stored in isLoading, which then decides whether load more stays
 * on.
 */
package app.listener;

import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.CategoryFragment;

import app.network.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryPageCallback implements RequestCallback {
    public final CategoryFragment fragment;
    public final boolean refresh;

    public CategoryPageCallback(CategoryFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }


    @Override
    public void onError(String code, String msg, String data) {
        // Both the error and success paths stop the refresh spinner. A failed later page is asked
        // for again by the next load-more.
        if (!this.refresh) this.fragment.page--;
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.childAdapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
        if (this.fragment.type == 0) {
            VideoListBean videoListBean = (VideoListBean) data;
            if (videoListBean != null) {
                // Only set when data is non-null; a null result keeps the earlier isLoading.
                this.fragment.isLoading = videoListBean.isLastPage();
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
        if (mediaList != null && mediaList.size() > 0) {
            this.fragment.childAdapter.loadMoreComplete();
            if (this.refresh) {
                // Refills the fragment's own mediaList, which CategoryItemClickListener passes to
                // the details screen, before handing it to the adapter.
                this.fragment.mediaList.clear();
                this.fragment.mediaList.addAll(mediaList);
                this.fragment.childAdapter.setNewData(this.fragment.mediaList);
            } else {
                // 添加数据
                this.fragment.childAdapter.addData(mediaList);
            }
        } else {
            // A null or empty page switches load more off here, though it is set again from
            // isLoading just after.
            this.fragment.childAdapter.loadMoreComplete();
            this.fragment.childAdapter.setEnableLoadMore(false);
        }
        // E.g. isLastPage true leaves load more off; false turns it on, even after an empty page.
        this.fragment.childAdapter.setEnableLoadMore(!this.fragment.isLoading);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
