/*
 * Robolectric tests for MediaDetailsActivity, the swipe-through detail view of a media list. open
 * initialises the app's SDKs, fetches two lists with ApiClient.getMediaList through Backend.call,
 * puts the second call's list in front of the first's and opens the activity at position 1 on page
 * 1. The tests check a video page and a layout-type-1 page, the next page loading near the end, a
 * like toggle, and the set-wallpaper tap with its permission checks.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.MediaChildAdFragment;
import com.jaltaren.wuyou.fragment.MediaFragment;
import com.jaltaren.wuyou.widget.MyVideoPlayer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.data.remote.api.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    MediaDetailsActivity activity;
    MediaFragment media;

    @Before
    public void open() throws Exception {
        Backend.start();
        ((MyApplication) RuntimeEnvironment.getApplication()).initSdk();
        // Backend.call blocks until the callback answers and returns its data, here a
        // VideoListBean.
        ArrayList<MediaDetailsInfo> list = ((VideoListBean) Backend.call(cb -> ApiClient.getMediaList(0, 2, 2, cb)).data).getVideoList();
        // addAll at index 0 puts this list ahead of the one fetched above.
        list.addAll(0, ((VideoListBean) Backend.call(cb -> ApiClient.getMediaList(0, 1, 2, cb)).data).getVideoList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailsActivity.class)
                .putExtra("type", 0).putExtra("list", list).putExtra("position", 1).putExtra("page", 1).putExtra("categoryId", 0);
        activity = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup().get();
        media = (MediaFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Idling lets the pager create and bind its first pages before the tests read fragmentMap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesShowVideoOrAdAndTheNextPageLoadsNearTheEnd() throws Exception {
        assertEquals(1, media.viewPager2.getCurrentItem());
        MediaChildAdFragment video = media.adapter.fragmentMap.get(1);
        MyVideoPlayer player = (MyVideoPlayer) video.findView(R.id.videoPlayer);
        // A video page gives its movUrl to the player, shows the author and title with their
        // prefixes, and hides frameLayout.
        assertEquals(video.mediaInfo.getMovUrl(), player.jzDataSource.getCurrentUrl());
        assertEquals("@" + video.mediaInfo.getAuthorName(), ((TextView) video.findView(R.id.tv_author)).getText().toString());
        assertEquals("#" + video.mediaInfo.getTitle(), ((TextView) video.findView(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, video.findView(R.id.frameLayout).getVisibility());

        // Index 5 holds a layout-type-1 item; its page puts a text view in frameLayout whose text
        // contains the item's ad id.
        media.viewPager2.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, media.currentIndex);
        MediaChildAdFragment ad = media.adapter.fragmentMap.get(5);
        assertEquals(1, ad.mediaInfo.getLayoutType());
        TextView adView = (TextView) ((ViewGroup) ad.findView(R.id.frameLayout)).getChildAt(0);
        assertTrue(adView.getText().toString().contains(ad.mediaInfo.getmAdId()));
        // Near the end of the list the next page of all videos is appended.
        Backend.await(() -> media.mediaList.size() == 10);
        assertEquals(2, media.page);
    }

    @Test
    public void likeFlipsAndSetDesktopAsksPermissionsThenSetsTheWallpaper() throws Exception {
        MediaChildAdFragment page = media.adapter.fragmentMap.get(1);
        // The like state is read before the click, since it flips only after the backend answers.
        boolean liked = page.mediaInfo.isLike();
        page.findView(R.id.iv_like).performClick();
        Backend.await(() -> page.mediaInfo.isLike() != liked);
        assertEquals(!liked, page.findView(R.id.img_like).isSelected());
        assertEquals("已喜欢", ShadowToast.getTextOfLatestToast());

        View setDesktop = activity.findViewById(R.id.rl_setDesktop);
        setDesktop.performClick();
        // Without storage permissions the first tap only requests them.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted but overlays denied, the tap must show the toast asking for the
        // overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(Looper.getMainLooper()).idle();
        setDesktop.performClick();
        assertEquals("请打开悬浮窗权限", ShadowToast.getTextOfLatestToast());

        // With overlays allowed too, the tap ends in a system wallpaper bitmap on the shadow
        // WallpaperManager and a success toast.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(Looper.getMainLooper()).idle();
        setDesktop.performClick();
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        Backend.await(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("桌面壁纸设置成功", ShadowToast.getTextOfLatestToast());
    }
}
