/*
 * Feeds a ViewPager with one page per category: getCount and getPageTitle read the category list,
 * which is kept by reference, and getItem builds a new CategoryChildFragment whose arguments carry
 * the adapter's single type and that category's id.
 */
package com.jaltaren.wuyou.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltaren.wuyou.bean.CategoryBean;
import com.jaltaren.wuyou.fragment.CategoryChildFragment;

import java.util.List;

/**
 * One CategoryChildFragment of the given type per category, titled with the category's name.
 */
public class CategoryAdapter extends FragmentPagerAdapter {
    public List<CategoryBean> categories;
    public int type;

    public CategoryAdapter(FragmentManager fm, List<CategoryBean> categories, int type) {
        super(fm);
        this.categories = categories;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every page gets the same type and only the categoryId differs; for example, position 2
        // gets categories.get(2).getId().
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("categoryId", categories.get(position).getId());
        Fragment fragment = new CategoryChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
