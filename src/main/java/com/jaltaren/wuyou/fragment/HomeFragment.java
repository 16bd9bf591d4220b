/*
 * Builds the Home tab: a ViewPager of three cropped banner images, a nested HomeChildFragment, and
 * a two-column grid backed by mediaList. The first page is requested as the view is built and
 * again on each pull-to-refresh, each time with page reset to 1. HomeLoadMoreListener handles
 * later pages. A tap on a content item opens MediaDetailsActivity with the list, the page and the
 * category.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

import app.data.remote.api.ApiClient;
import app.listener.BannerPagerAdapter;
import app.listener.HomeLoadMoreListener;
import app.listener.HomePageCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Home tab: a banner of three categories above the paged grid of all videos.
 */
public class HomeFragment extends Fragment {
    public static final int[] BANNERS = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3};
    public CategoryChildListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager banner;
    /**
     * Shared by reference with the adapter, so adding to or clearing this list changes the grid's
     * data.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int page = 1;
    public int categoryId = 0;
    public boolean isLoading = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        banner = view.findViewById(R.id.banner);
        ImageView[] images = new ImageView[BANNERS.length];
        for (int i = 0; i < BANNERS.length; i++) {
            images[i] = new ImageView(getContext());
            images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            images[i].setImageResource(BANNERS[i]);
        }
        banner.setAdapter(new BannerPagerAdapter(this, Arrays.asList(images)));

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        // Fields outlive the view, so items from an earlier view are cleared before the new
        // adapter takes the list.
        mediaList.clear();
        adapter = new CategoryChildListAdapter(mediaList, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // This call also turns load-more on and gives the adapter the RecyclerView it posts
        // requests to.
        adapter.setOnLoadMoreListener(new HomeLoadMoreListener(this), recyclerView);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on ad slots (layoutType 1) do nothing.
                if (mediaList.get(position).getLayoutType() == 0) {
                    MediaDetailsActivity.start(getActivity(), 0, mediaList, position, page, categoryId);
                }
            }
        };
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page.
                page = 1;
                ApiClient.getMediaList(0, page, categoryId, new HomePageCallback(HomeFragment.this, true));
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.home_child, new HomeChildFragment()).commit();
        // page may still hold a later value from before the view was recreated, so it is reset
        // before the first request.
        page = 1;
        ApiClient.getMediaList(0, page, categoryId, new HomePageCallback(this, true));
        return view;
    }
}
