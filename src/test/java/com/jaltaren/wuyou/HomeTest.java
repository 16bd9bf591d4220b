/*
 * Robolectric tests for the home tab of MainActivity against the local backend. open builds the
 * activity, takes fragment 0 as HomeFragment and waits for its first media, so every test starts
 * with a loaded list, and close destroys the activity afterwards. pageToTheEnd scrolls to the last
 * item again and again until the fragment sets isLoading, then checks the final size and page. The
 * tests cover banner clicks, paging twice across a tab switch, opening a tapped video, a failed
 * load and the greeting animation.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.activity.MainActivity;
import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.fragment.HomeChildFragment;
import com.jaltaren.wuyou.fragment.HomeFragment;

import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.listener.BannerPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The controller is kept so close can destroy the activity after each test.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    HomeFragment home;

    @Before
    public void open() throws Exception {
        Backend.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> home.mediaList.size() > 0);
    }

    /** The Mine tab made on the return trip stays registered with EventBus until its screen is destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void bannerOpensItsCategory() {
        // The banner is moved to item 2 first; the clicks below go to the adapter's list items by
        // index 0 to 2.
        home.banner.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Banner item i must open CategoryDetailsActivity with type 0, ids[i] and titles[i].
        int[] ids = {2, 3, 8};
        String[] titles = {"炫酷", "风景", "游戏"};
        for (int i = 0; i < 3; i++) {
            ((View) ((BannerPagerAdapter) home.banner.getAdapter()).list.get(i)).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(0, intent.getIntExtra("type", -1));
            assertEquals(ids[i], intent.getIntExtra("categoryId", -1));
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
    }

    RecyclerView pageToTheEnd() throws Exception {
        RecyclerView rv = home.getView().findViewById(R.id.rv);
        // Each pass scrolls to the current last item and waits until the list grows or isLoading
        // is set; with the backend's data the loop ends at 13 items on page 4 with load-more off.
        while (!home.isLoading) {
            int size = home.mediaList.size();
            // Scrolling to size - 1 binds the last item, which asks for the next page.
            rv.scrollToPosition(size - 1);
            Backend.await(() -> home.mediaList.size() > size || home.isLoading);
        }
        assertEquals(13, home.mediaList.size());
        assertEquals(4, home.page);
        assertFalse(home.adapter.loadMoreEnable);
        return rv;
    }

    @Test
    public void theListPagesToItsEndAndOpensATappedVideo() throws Exception {
        pageToTheEnd();
        // Back from Mine, the tab's view is made again and pages from page 1 once more.
        main.viewPager.setCurrentItem(3, false);
        main.viewPager.setCurrentItem(0, false);
        Backend.await(() -> !home.mediaList.isEmpty());
        RecyclerView rv = pageToTheEnd();

        // Back at the top, idling lays out row 1 so its view holder exists to click.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        // The whole list travels as the "list" extra and must equal the fragment's list.
        assertEquals(home.mediaList, intent.getSerializableExtra("list"));
    }

    @Test
    public void aBackendErrorStopsTheSpinner() throws Exception {
        Backend.whileUnreachable(() -> {
            // The load-more listener is called directly with the spinner on; the failed request
            // must still turn the spinner off.
            home.swipeRefreshLayout.setRefreshing(true);
            home.adapter.loadMoreListener.onLoadMoreRequested();
            Backend.await(() -> !home.swipeRefreshLayout.isRefreshing());
        });
    }

    @Test
    public void theGreetingAnimationFlipsAnimShown() {
        HomeChildFragment child = (HomeChildFragment) home.getChildFragmentManager().getFragments().get(0);
        // It ran once when the tab opened; each further run flips it again.
        assertTrue(child.animShown);
        // One more run with a second of looper time flips animShown from true to false.
        child.getView().startAnimation(child.animation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(child.animShown);
    }
}
