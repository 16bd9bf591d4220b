/*
 * Pairs two title views with a two-page ViewPager, and each page is a CategoryFragment built with
 * type 0 or type 1. selectTab keeps the titles' selected state in step with the page. A title
 * click calls it directly, a page change calls it from onPageSelected, and the end of onCreateView
 * calls it once for the first tab. Every page change also shows a LoadingHelper.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.widget.CategoryTitleView;

import app.wallpaper.core.helper.LoadingHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Index 0 selects only the first title and index 1 only the second. Any other index leaves both
 * unselected.
 */
public class CategoryMiddleFragment extends Fragment {public static final int FIRST_TAB_INDEX = 0;public ViewPager viewPager;public CategoryTitleView titleFirst;public CategoryTitleView titleSecond;public final void selectTab(int index){boolean firstTab = (index == FIRST_TAB_INDEX);titleFirst.setSelected(firstTab);titleSecond.setSelected(index == FIRST_TAB_INDEX + 1);}@Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_category_middle,null);
        this.titleFirst=view.findViewById(R.id.titleFirst);
        this.titleSecond=view.findViewById(R.id.titleSecond);
        this.viewPager=view.findViewById(R.id.viewPager);
        // The title types 0 and 1 follow the same order as the adapter's types list.
        this.titleFirst.setType(0);this.titleSecond.setType(1);
        // setCurrentItem fires onPageSelected only when the page actually changes. So tapping the
        // other title also shows the loading indicator, while tapping the current title does not.
        this.titleFirst.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View v) {selectTab(FIRST_TAB_INDEX);viewPager.setCurrentItem(FIRST_TAB_INDEX);}
        });this.titleSecond.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View v) {selectTab(FIRST_TAB_INDEX + 1);viewPager.setCurrentItem(FIRST_TAB_INDEX + 1);}
        });this.pagerAdapter = new MiddlePagerAdapter(this.getChildFragmentManager());this.viewPager.setAdapter(this.pagerAdapter);this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {@Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}@Override
            public void onPageSelected(int position) {selectTab(position);new LoadingHelper(getActivity()).show();}@Override
            public void onPageScrollStateChanged(int state) {}
        });this.selectTab(FIRST_TAB_INDEX);return view;
    }public MiddlePagerAdapter pagerAdapter;public class MiddlePagerAdapter extends FragmentPagerAdapter {public ArrayList<Integer> types = new ArrayList<>(Arrays.asList(
            0,1));public HashMap<Integer,Fragment> fragments = new HashMap<>();public MiddlePagerAdapter(FragmentManager fm) {super(fm);}@Override
        public int getCount(){return this.types.size();}@Override
        public Fragment getItem(int position){
            // Fragments are cached by position, so a page asked for twice gets the same instance
            // back. The arguments are still replaced on every call: position 0 gets type 0 and
            // position 1 gets type 1.
            Fragment fragment = this.fragments.get(position);
            Bundle bundle=new Bundle();bundle.putInt("type",this.types.get(position));
            if(fragment == null) {fragment = new CategoryFragment();}
            fragment.setArguments(bundle);
            this.fragments.put(position,fragment);
            return fragment;
        }@Nullable
        @Override
        public CharSequence getPageTitle(int position) {return ""+position;}
    }}
