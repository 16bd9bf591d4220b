package app.listener;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.CategoryFragment;

import app.data.remote.api.ApiClient;

public class CategoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CategoryFragment fragment;

    public CategoryLoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Nothing happens unless childAdapter.loadMoreEnable is true. page is incremented before the request,
        // so it asks for the next page, and it still increments when categoryId is -1.
        if (this.fragment.childAdapter.loadMoreEnable) {
            //加载更多
            this.fragment.page++;
            if (this.fragment.categoryId != -1) {
                //请求列表第N页
                ApiClient.getMediaList(this.fragment.type, this.fragment.page, this.fragment.categoryId, new CategoryPageCallback(this.fragment, false));
            }
        }
    }
}
