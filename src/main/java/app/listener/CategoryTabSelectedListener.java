/*
 * Keeps a ViewPager and a TabLayout in step. Choosing a tab moves the pager to that tab's position
 * and marks the tab's title selected, and leaving a tab clears the mark. Every tab needs a custom
 * view holding R.id.tv.
 */
package app.listener;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public class CategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CategoryFragment fragment;
    public final ViewPager viewPager;

    public CategoryTabSelectedListener(CategoryFragment fragment, ViewPager viewPager) {
        this.fragment = fragment;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected tab shows its page and highlights its custom title.
        viewPager.setCurrentItem(tab.getPosition());
        tab.getCustomView().findViewById(R.id.tv).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Without clearing the mark here, every tab chosen once would stay highlighted.
        tab.getCustomView().findViewById(R.id.tv).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
