/*
 * Connects CategoryFragment's view fields to a view tree and later clears them. The constructor
 * looks up each field's view by id in the given source view, and unbind sets those same fields to
 * null. After that the binding drops its target, so it can be unbound only once.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.R;
import com.google.android.material.tabs.TabLayout;

/**
 * findRequiredViewAsType fails at construction if an id is missing or its view has the wrong
 * class, naming the quoted field in the error. Unbind checks target first, so a repeated call
 * throws IllegalStateException instead of clearing fields twice.
 */
public class CategoryFragment_ViewBinding implements Unbinder {public CategoryFragment target;@UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {this.target = target;target.tabLayoutOfDynamic = Utils.findRequiredViewAsType(source, R.id.tabLayoutOfDynamic, "field 'tabLayoutOfDynamic'", TabLayout.class);target.viewPagerOfDynamic = Utils.findRequiredViewAsType(source, R.id.viewPagerOfDynamic, "field 'viewPagerOfDynamic'", ViewPager.class);target.llFixed = Utils.findRequiredViewAsType(source, R.id.ll_fixed, "field 'llFixed'", LinearLayout.class);target.tvPet = Utils.findRequiredViewAsType(source, R.id.tv_pet, "field 'tvPet'", TextView.class);target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tv_anim, "field 'tvAnim'", TextView.class);target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);target.rvFixed = Utils.findRequiredViewAsType(source, R.id.rv_fixed, "field 'rvFixed'", RecyclerView.class);target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);}@Override
    @CallSuper
    public void unbind() {CategoryFragment target = this.target;if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;target.tabLayoutOfDynamic = null;target.viewPagerOfDynamic = null;target.llFixed = null;target.tvPet = null;target.tvAnim = null;target.tvGame = null;target.rvFixed = null;target.swipeRefreshLayout = null;}}
