/*
 * Supplies ViewPager2 pages for MediaFragment. createFragment builds one MediaChildAdFragment per
 * position with the shared type, the item itself, its position and the host's currentIndex at that
 * moment. It records each page in fragmentMap, so the host can reach a page by its position.
 */
package com.jaltaren.wuyou.adapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.fragment.MediaChildAdFragment;
import com.jaltaren.wuyou.fragment.MediaFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Pages of MediaFragment's ViewPager2: one MediaChildAdFragment per item, kept in fragmentMap by
 * position. The page at the fragment's currentIndex plays when it is created.
 */
public class MediaAdFragmentAdapter extends FragmentStateAdapter {
    public Activity activity;
    public MediaFragment fragment;
    public List<MediaDetailsInfo> list;
    public int type;
    public HashMap<Integer, MediaChildAdFragment> fragmentMap = new HashMap<>();

    public MediaAdFragmentAdapter(Activity activity, MediaFragment fragment, List<MediaDetailsInfo> list, int type) {
        // Passing the fragment ties the pages' lifecycle to MediaFragment rather than to the
        // activity.
        super(fragment);
        this.activity = activity;
        this.fragment = fragment;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", list.get(position));
        bundle.putInt("position", position);
        // currentIndex is read when the page is created, so a page built later carries the index
        // current then, not the one from when the pager opened.
        bundle.putInt("currentPosition", fragment.currentIndex);
        MediaChildAdFragment child = new MediaChildAdFragment();
        child.setArguments(bundle);
        // A page created again for the same position replaces the older entry.
        fragmentMap.put(position, child);
        return child;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
