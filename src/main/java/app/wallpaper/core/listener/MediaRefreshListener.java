package app.wallpaper.core.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.fragment.MediaFragment;

/**
 * Pull to refresh on the media pager: loads the first page again when the list is paged, then
 * ends the spinner.
 */
public class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaFragment fragment;

    public MediaRefreshListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.page == -1) {
            fragment.adapter.notifyDataSetChanged();
            fragment.swipeRefreshLayout.setRefreshing(false);
        } else {
            MediaPageChangeCallback.loadPage(fragment, 1);
        }
    }
}
