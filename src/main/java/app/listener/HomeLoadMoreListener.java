package app.listener;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.HomeFragment;

import api.ApiHelper;

public class HomeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HomeFragment fragment;

    public HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs only while adapter.b is true. page is advanced before the request, and the type is
        // always 0 here.
        if (this.fragment.adapter.b) {
            //加载更多
            this.fragment.page++;
            //请求列表第N页
            ApiHelper.getMediaList(0, this.fragment.page, this.fragment.categoryId, new HomePageCallback(this.fragment, false));
        }
    }
}
