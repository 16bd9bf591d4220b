/*
 * Applies one backend answer about a page of Home videos to HomeFragment's list, adapter and
 * refresh spinner.
 */
package app.listener;

import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.HomeFragment;

import app.network.callback.RequestCallback;

/**
 * Handles one page of videos for HomeFragment: refresh true replaces the list, false appends.
 */
public class HomePageCallback implements RequestCallback {
    public final HomeFragment fragment;
    public final boolean refresh;

    public HomePageCallback(HomeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(String code, String msg, String data) {
        // Both the spinner and the load-more footer stop here, so a failed request leaves neither
        // of them spinning.
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object data) {
        VideoListBean videoListBean = (VideoListBean) data;
        this.fragment.adapter.loadMoreComplete();
        if (this.refresh) {
            this.fragment.mediaList.clear();
            // Setting the emptied list as new data resets the adapter before addData appends, so a
            // refresh shows only the answered page.
            this.fragment.adapter.setNewData(this.fragment.mediaList);
        }
        // isLoading stores isLastPage, so true stops further load-more.
        this.fragment.isLoading = videoListBean.isLastPage();
        this.fragment.adapter.addData(videoListBean.getVideoList());
        // A last page switches load-more off. For example, isLastPage true gives
        // setEnableLoadMore(false).
        this.fragment.adapter.setEnableLoadMore(!this.fragment.isLoading);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
