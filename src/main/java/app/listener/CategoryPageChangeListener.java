/*
 * Reacts to page selection in a CategoryFragment's ViewPager: each selection shows a new
 * LoadingHelper, and for type 0 the fixed header and dynamic pager are shown while the
 * swipe-refresh list is hidden. Scroll callbacks do nothing.
 */
package app.listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jaltaren.wuyou.fragment.CategoryFragment;

import app.wallpaper.core.helper.LoadingHelper;

public class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CategoryFragment fragment;

    public CategoryPageChangeListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        LoadingHelper helper = new LoadingHelper(this.fragment.getActivity());
        helper.show();
        // Other types change no visibility here.
        if (this.fragment.type == 0) {
            this.fragment.llFixed.setVisibility(View.VISIBLE);
            this.fragment.swipeRefreshLayout.setVisibility(View.GONE);
            this.fragment.viewPagerOfDynamic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
