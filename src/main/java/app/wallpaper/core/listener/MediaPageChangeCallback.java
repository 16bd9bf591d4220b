package app.wallpaper.core.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.MediaChildAdFragment;
import com.jaltaren.wuyou.fragment.MediaFragment;
import com.jaltaren.wuyou.widget.MyVideoPlayer;

import java.util.List;

import app.data.remote.api.ApiClient;
import app.network.callback.RequestCallback;
import cn.jzvd.Jzvd;

/**
 * Follows the shown page: plays it when it is a video, and near the end of the list loads the
 * next page (when the opener gave a page and the last page has not come yet).
 */
public class MediaPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MediaFragment fragment;

    public MediaPageChangeCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentIndex = position;
        MediaChildAdFragment child = fragment.adapter.fragmentMap.get(position);
        if (child != null && child.rootView != null && child.type == 0 && child.mediaInfo.getLayoutType() == 0) {
            Jzvd.releaseAllVideos();
            MyVideoPlayer player = (MyVideoPlayer) child.findView(R.id.videoPlayer);
            player.setUp(child.mediaInfo.getMovUrl(), child.mediaInfo.getTitle(), 0);
            player.startVideo();
        }
        if (fragment.page != -1 && !fragment.loaded && position >= fragment.mediaList.size() - 2) {
            fragment.loaded = true;
            loadPage(fragment, fragment.page + 1);
        }
    }

    /**
     * Asks for a page: page 1 replaces the list, any other is appended. loaded stays true from
     * the last page on, so no more is asked.
     */
    public static void loadPage(final MediaFragment fragment, final int page) {
        ApiClient.getMediaList(fragment.type, page, fragment.categoryId, new RequestCallback() {
            @Override
            public void onError(String code, String msg, String data) {
                fragment.loaded = false;
                fragment.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object data) {
                List<MediaDetailsInfo> list;
                if (fragment.type == 0) {
                    fragment.loaded = ((VideoListBean) data).isLastPage();
                    list = ((VideoListBean) data).getVideoList();
                } else {
                    fragment.loaded = ((ImageListBean) data).isLastPage();
                    list = ((ImageListBean) data).getPhotoList();
                }
                fragment.page = page;
                if (page == 1) {
                    fragment.mediaList.clear();
                    fragment.mediaList.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.mediaList.addAll(list);
                    fragment.adapter.notifyItemRangeInserted(fragment.mediaList.size() - list.size(), list.size());
                }
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
