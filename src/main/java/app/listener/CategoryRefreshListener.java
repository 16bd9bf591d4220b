/*
 * Handles pull-to-refresh for CategoryFragment by resetting to page 1, emptying the adapter and
 * requesting that page with a CategoryPageCallback in refresh mode, which replaces the list on
 * success.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.fragment.CategoryFragment;

import app.data.remote.api.ApiClient;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CategoryFragment fragment;

    public CategoryRefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Clears data and re-enables load more before the request, which asks for page 1 again.
        this.fragment.page = 1;
        this.fragment.childAdapter.data.clear();
        this.fragment.childAdapter.notifyDataSetChanged();
        this.fragment.childAdapter.setEnableLoadMore(true);
        // With categoryId -1 no request is sent and the list stays empty.
        if (this.fragment.categoryId != -1) {
            ApiClient.getMediaList(this.fragment.type, this.fragment.page, this.fragment.categoryId, new CategoryPageCallback(this.fragment, true));
        }
    }
}
