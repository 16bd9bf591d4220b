/*
 * Builds a category screen whose layout depends on the "type" argument. Type 0 shows the shuffled
 * topCategories as tabs above a fixed two-column grid with swipe refresh and load-more. Any other
 * type shows the shuffled subCategories as tabs only. Tabs come from a CategoryAdapter over a
 * ViewPager, and each tab gets a custom title view. Refresh, load-more, item clicks, tab
 * selection, page changes and the three text shortcuts are all handled by listener classes that
 * receive this fragment. The ButterKnife bindings made in onCreateView are released in onDestroy.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.adapter.CategoryAdapter;
import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.bean.CategoryBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.google.android.material.tabs.TabLayout;

import app.data.remote.api.ApiClient;
import app.listener.PetCategoryClickListener;
import app.listener.AnimeCategoryClickListener;
import app.listener.GameCategoryClickListener;
import app.listener.CategoryRefreshListener;
import app.listener.CategoryLoadMoreListener;
import app.listener.CategoryItemClickListener;
import app.listener.CategoryPageCallback;
import app.listener.CategoryTabSelectedListener;
import app.listener.CategoryPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CategoryFragment extends Fragment {public int type;public CategoryChildListAdapter childAdapter;@BindView(R.id.ll_fixed)
    public LinearLayout llFixed;@BindView(R.id.tv_pet)
    public TextView tvPet;@BindView(R.id.tv_game)
    public TextView tvGame;@BindView(R.id.tv_anim)
    public TextView tvAnim;@BindView(R.id.tabLayoutOfDynamic)
    public TabLayout tabLayoutOfDynamic;@BindView(R.id.viewPagerOfDynamic)
    public ViewPager viewPagerOfDynamic;@BindView(R.id.rv_fixed)
    public RecyclerView rvFixed;@BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;public Unbinder unbinder;public ArrayList<CategoryBean> topCategories = new ArrayList<>(Arrays.asList(
        new CategoryBean(1,"简约",0),
        new CategoryBean(2,"炫酷",0),
        new CategoryBean(3,"风景",0),
        new CategoryBean(4,"美女",0 ),
        new CategoryBean(5,"明星",0 )
    ));public ArrayList<CategoryBean> subCategories = new ArrayList<>(Arrays.asList(
        new CategoryBean(1,"头像"),
        new CategoryBean(2,"抽象"),
        new CategoryBean(3,"简约"),
        new CategoryBean(4,"动漫"),
        new CategoryBean(5,"可爱"),
        new CategoryBean(6,"美女"),
        new CategoryBean(7,"明星"),
        new CategoryBean(8,"影视"),
        new CategoryBean(9,"情侣")
    ));public int categoryId = -1;public int page = 1;public boolean isLoading = false;public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();@Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category,null);
        // Bind must run before any @BindView field such as llFixed or tabLayoutOfDynamic is
        // touched. The returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // The value is read with get and unboxed, so the bundle must hold an Integer under "type".
        // type stays 0 when there are no arguments at all.
        if(getArguments()!=null)this.type=(Integer)this.getArguments().get("type");
        TabLayout tabLayout = this.tabLayoutOfDynamic;
        ViewPager viewPager = this.viewPagerOfDynamic;
        ArrayList<CategoryBean> categories = new ArrayList<>();
        if(this.type == 0) {
            // shuffle reorders the field list in place, so the tab order changes every time the
            // view is created.
            Collections.shuffle(topCategories);
            categories.addAll(topCategories);
        } else {
            Collections.shuffle(subCategories);
            categories.addAll(subCategories);
        }
        CategoryAdapter adapter = new CategoryAdapter(getChildFragmentManager(), categories,this.type);
        viewPager.setAdapter(adapter);        //生成Tab布局
        tabLayout.setupWithViewPager(viewPager);
        // Only the first tab's title starts selected, matching the pager's first page. Each
        // title's text is taken from the adapter's page title.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);            //加载自定义的布局
            tab.setCustomView(R.layout.tablayout_item_category);
            TextView txtTitle = tab.getCustomView().findViewById(R.id.tv);
            txtTitle.setSelected(i==0);
            txtTitle.setText(adapter.getPageTitle(i));
        }
        tabLayout.addOnTabSelectedListener(new CategoryTabSelectedListener(this,viewPager));
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));
        // Scrollable mode lets long tab rows, such as the nine subcategories, scroll instead of
        // being squeezed to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if(this.type == 0) {
            llFixed.setVisibility(View.VISIBLE);
            this.mediaList.clear();
            this.childAdapter = new CategoryChildListAdapter(this.mediaList,0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
            this.rvFixed.setLayoutManager(gridLayoutManager);
            this.rvFixed.setAdapter(childAdapter);
            this.swipeRefreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
            this.childAdapter.setOnLoadMoreListener(new CategoryLoadMoreListener(this),rvFixed);
            this.childAdapter.onItemClickListener = new CategoryItemClickListener(this);
            // categoryId starts at -1, so a freshly created fragment sends no request. The grid is
            // loaded here only when categoryId already holds a real id.
            if(this.categoryId != -1) {
                ApiClient.getMediaList(this.type, this.page,categoryId,new CategoryPageCallback(this, true));
            }
            // The refresh area stays hidden until a category has been chosen, so an empty grid is
            // never shown.
            if(this.categoryId == -1){
                this.swipeRefreshLayout.setVisibility(View.GONE);
            }else{
                this.swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        }else{
            // For non-zero types, the fixed area and the refresh layout are both hidden, leaving
            // only the tabs and pager.
            llFixed.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        // These shortcut clicks are wired for every type, even when their container is hidden.
        tvPet.setOnClickListener(new PetCategoryClickListener(this));
        tvAnim.setOnClickListener(new AnimeCategoryClickListener(this));
        tvGame.setOnClickListener(new GameCategoryClickListener(this));
        return view;
    }@Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields. A second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }}
