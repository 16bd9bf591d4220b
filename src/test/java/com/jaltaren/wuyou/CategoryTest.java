/*
 * Robolectric tests for the category screens, run against the local backend that Backend.start
 * points the app at. They drive the category tab of MainActivity, a CategoryDetailsActivity grid,
 * a CategoryFragment added straight into the main screen, and a bare CategoryChildListAdapter.
 * Network answers arrive off the main thread, so each test waits with Backend.await, which idles
 * the main looper until a list reaches the expected size. Paging is set off by scrolling the last
 * item into view, and refresh stands in for a user swipe.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.activity.MainActivity;
import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.fragment.CategoryChildFragment;
import com.jaltaren.wuyou.fragment.CategoryFragment;
import com.jaltaren.wuyou.fragment.CategoryMiddleFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * A fresh MainActivity is built before each test; the tests read its fragments by index from
     * its fragment manager.
     */
    MainActivity main;

    @Before
    public void open() throws Exception {
        // The backend is started before the activity is built so that any request made during
        // setup reaches it.
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * setRefreshing(true) only shows the spinner and does not notify the listener, so the private
     * mListener is read by reflection and its onRefresh is called to run the refresh path as a
     * swipe would.
     */
    static void refresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    @Test
    public void titlesTabsAndFixedEntries() {
        // Pager index 1 is the category tab; idling lets its fragment and views attach before
        // getFragments().get(1) is read.
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        CategoryMiddleFragment middle = (CategoryMiddleFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals("动态", middle.titleFirst.getText().toString());
        assertTrue(middle.titleFirst.isSelected() && !middle.titleSecond.isSelected());

        // getItem(0) is the first page of the middle fragment, the one expected to have 5 tabs and
        // the fixed entries.
        CategoryFragment videos = (CategoryFragment) middle.pagerAdapter.getItem(0);
        TabLayout tabs = videos.tabLayoutOfDynamic;
        assertEquals(5, tabs.getTabCount());
        assertTrue(tabs.getTabAt(0).getCustomView().findViewById(R.id.tv).isSelected());
        // Selecting tab 3 must move the inner pager to page 3 and move the selected state from tab
        // 0's custom text view to tab 3's.
        tabs.getTabAt(3).select();
        assertEquals(3, videos.viewPagerOfDynamic.getCurrentItem());
        assertTrue(tabs.getTabAt(3).getCustomView().findViewById(R.id.tv).isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().findViewById(R.id.tv).isSelected());
        // ids and entries are matched by index: the pet entry must send categoryId 7, the anim
        // entry 6 and the game entry 8.
        int[] ids = {7, 6, 8};
        View[] entries = {videos.tvPet, videos.tvAnim, videos.tvGame};
        for (int i = 0; i < 3; i++) {
            entries[i].performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getIntExtra("categoryId", -1));
        }

        // Switching to the second title must show a dialog; its page has 9 tabs and hides the
        // fixed-entry block.
        middle.titleSecond.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(middle.titleSecond.isSelected() && !middle.titleFirst.isSelected());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        CategoryFragment images = (CategoryFragment) middle.pagerAdapter.getItem(1);
        assertEquals(9, images.tabLayoutOfDynamic.getTabCount());
        assertEquals(View.GONE, images.llFixed.getVisibility());
    }

    @Test
    public void aCategoryGridPagesRefreshesAndOpensContentOnly() throws Exception {
        // type, categoryId and title are the extras the details screen reads, and the title must
        // appear in titleView.
        Intent intent = new Intent(main, CategoryDetailsActivity.class)
                .putExtra("type", 0).putExtra("categoryId", 2).putExtra("title", "炫酷");
        CategoryDetailsActivity details = Robolectric.buildActivity(CategoryDetailsActivity.class, intent).setup().get();
        assertEquals("炫酷", details.titleView.getText().toString());
        CategoryChildFragment grid = (CategoryChildFragment) details.getSupportFragmentManager().getFragments().get(0);
        // Page 2 may follow page 1 in the same pass of the looper, once the last item is bound.
        Backend.await(() -> grid.mediaList.size() >= 4);
        // Scrolling to position 3 binds the last of the first four items, which asks for the next
        // page; once the list holds 6, isLoading is expected set and load-more switched off.
        grid.recyclerView.scrollToPosition(3);
        Backend.await(() -> grid.mediaList.size() == 6);
        assertTrue(grid.isLoading);
        assertFalse(grid.adapter.loadMoreEnable);

        // The loop keeps the last index whose layout type is 1; content is then 1 if that index is
        // 0, otherwise 0, so the two clicks below land on different items (ad at 0 gives content
        // 1).
        int ad = -1;
        for (int i = 0; i < grid.mediaList.size(); i++) if (grid.mediaList.get(i).getLayoutType() == 1) ad = i;
        int content = ad == 0 ? 1 : 0;
        grid.adapter.onItemClickListener.onItemClick(grid.adapter, grid.recyclerView, ad);
        // Clicking the layout-type-1 item must start no activity.
        assertNull(shadowOf(details).getNextStartedActivity());
        grid.adapter.onItemClickListener.onItemClick(grid.adapter, grid.recyclerView, content);
        // The content click passes its position, the page reached (2) and the category id on to
        // MediaDetailsActivity.
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(content, open.getIntExtra("position", -1));
        assertEquals(2, open.getIntExtra("page", -1));
        assertEquals(2, open.getIntExtra("categoryId", -1));

        // The adapter's data is emptied at once, before the backend answers; the page-1 answer
        // then refills the list to at least 4.
        refresh(grid.swipeRefreshLayout);
        assertTrue(grid.adapter.data.isEmpty());
        Backend.await(() -> !grid.swipeRefreshLayout.isRefreshing());
        assertTrue(grid.mediaList.size() >= 4);
        // With the backend unreachable, the failed refresh must still stop the spinner, or the
        // await inside times out after ten seconds.
        Backend.whileUnreachable(() -> {
            refresh(grid.swipeRefreshLayout);
            Backend.await(() -> !grid.swipeRefreshLayout.isRefreshing());
        });
    }

    @Test
    public void theFixedGridReplacesOnRefreshAndAppendsOnMore() throws Exception {
        // categoryId is set before the fragment is added so the grid it loads is category 2.
        CategoryFragment fragment = new CategoryFragment();
        fragment.categoryId = 2;
        // commitNow attaches the fragment synchronously, so its views exist for the next
        // assertion.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.swipeRefreshLayout.getVisibility());
        Backend.await(() -> fragment.mediaList.size() >= 4);
        // rvFixed is this fragment's grid; scrolling to position 3 asks for page 2 as in the
        // details test.
        fragment.rvFixed.scrollToPosition(3);
        Backend.await(() -> fragment.mediaList.size() == 6);
        assertFalse(fragment.childAdapter.loadMoreEnable);
        // A refresh asks for page 1 again, whose items replace the list.
        refresh(fragment.swipeRefreshLayout);
        Backend.await(() -> !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals(4, fragment.mediaList.size());
        // adapter.data must still be the fragment's own list object after the refresh, so what
        // mediaList holds is what the adapter shows.
        assertSame(fragment.mediaList, fragment.childAdapter.data);
    }

    @Test
    public void theAdapterKeepsTheListAndAsksForMoreOnceUntilComplete() {
        // With one item, binding position 0 binds the last item, which is what asks for more.
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        list.add(new MediaDetailsInfo());
        // The adapter must keep the given list object itself.
        CategoryChildListAdapter adapter = new CategoryChildListAdapter(list, 0);
        assertSame(list, adapter.data);
        int[] asked = {0};
        // The RecyclerView is attached to the activity to host the load-more listener; each count
        // is read only after idling the main looper.
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        main.setContentView(rv);
        adapter.setOnLoadMoreListener(() -> asked[0]++, rv);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        // Binding the last item twice before idling must still ask only once.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked[0]);
        // After loadMoreComplete with load-more disabled a bind asks nothing; re-enabling lets the
        // next bind ask again, raising the count to 2.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(false);
        adapter.onBindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked[0]);
        adapter.setEnableLoadMore(true);
        adapter.onBindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked[0]);
    }
}
