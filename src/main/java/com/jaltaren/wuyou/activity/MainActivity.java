/*
 * Builds the four-tab main screen: a ViewPager fed by a FragmentPagerAdapter, with the TabLayout
 * taking its tabs and titles from that adapter.
 */
package com.jaltaren.wuyou.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.fragment.CategoryMiddleFragment;
import com.jaltaren.wuyou.fragment.HomeFragment;
import com.jaltaren.wuyou.fragment.MineFragment;
import com.jaltaren.wuyou.fragment.RingChildFragment;

/**
 * The main screen: Home, Category, Ring and Mine tabs.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Its length sets the page count, and its order must match getItem's switch. For example,
     * index 2 pairs the third title with RingChildFragment.
     */
    public static final String[] TITLES = {"首页", "分类", "铃声", "我的"};
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen neighbours at STARTED, so only
        // the visible tab reaches onResume.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the fragment manager has no fragment for a position, so
                // each tab is built once and then reused.
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new CategoryMiddleFragment();
                    case 2:
                        return new RingChildFragment();
                    // Position 3 and any position beyond it fall through to MineFragment.
                    default:
                        return new MineFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // setupWithViewPager creates one tab per page title and keeps tab and page selection in
        // step in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }
}
