package app.listener;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.HomeFragment;

import app.data.remote.api.ApiClient;

public class HomeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HomeFragment fragment;

    public HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs only while adapter.loadMoreEnable is true. page is advanced before the request, and the type is
        // always 0 here.
        if (this.fragment.adapter.loadMoreEnable) {
            //加载更多
            this.fragment.page++;
            //请求列表第N页
            ApiClient.getMediaList(0, this.fragment.page, this.fragment.categoryId, new HomePageCallback(this.fragment, false));
        }
    }
}
