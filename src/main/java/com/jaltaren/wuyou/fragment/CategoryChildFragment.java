/*
 * Shows one category's media as a two-column grid that fills page by page. The fragment keeps the
 * paging state, page and isLoading, which are read together with type and categoryId from its
 * arguments. It wires three paths into the same ApiClient.getMediaList call, each handing over a
 * new CategoryDataCallback on this fragment: the first load at the end of onCreateView, swipe
 * refresh and load-more. Item clicks open MediaDetailsActivity with the list, the position and the
 * current page.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

import app.data.remote.api.ApiClient;
import app.listener.CategoryDataCallback;

import java.util.ArrayList;

public class CategoryChildFragment extends Fragment {public CategoryChildListAdapter adapter;public SwipeRefreshLayout swipeRefreshLayout;public RecyclerView recyclerView;public int type=0;public ArrayList<MediaDetailsInfo> mediaList=new ArrayList<>();public int page = 1;public boolean isLoading = false;public int categoryId = 0;@Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_category_child,null);
        this.recyclerView=view.findViewById(R.id.rv);
        this.swipeRefreshLayout=view.findViewById(R.id.swipeRefreshLayout);
        if(this.getArguments()!=null){
            this.type=this.getArguments().getInt("type");
            this.categoryId=this.getArguments().getInt("categoryId");
        }
        // mediaList is a field that outlives the view, so clearing it before building the adapter
        // keeps a recreated view from starting with the old items.
        this.mediaList.clear();
        this.adapter = new CategoryChildListAdapter(this.mediaList,this.type);
        //创建两列的网格布局管理器
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this.getContext(),2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the adapter and turns load-more back on before requesting
                // page 1 again.
                CategoryChildFragment.this.page = 1;
                CategoryChildFragment.this.adapter.data.clear();
                CategoryChildFragment.this.adapter.notifyDataSetChanged();
                CategoryChildFragment.this.adapter.setEnableLoadMore(true);
                ApiClient.getMediaList(CategoryChildFragment.this.type,CategoryChildFragment.this.page,CategoryChildFragment.this.categoryId,new CategoryDataCallback(CategoryChildFragment.this));
            }
        });
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                // page only advances while the adapter's load-more flag is on. For example, after
                // page 1 the first load-more asks for page 2. A refresh sets the flag back to
                // true.
                if(CategoryChildFragment.this.adapter.loadMoreEnable) {
                    CategoryChildFragment.this.page++;
                    ApiClient.getMediaList(CategoryChildFragment.this.type,CategoryChildFragment.this.page,CategoryChildFragment.this.categoryId,new CategoryDataCallback(CategoryChildFragment.this));
                }
            }
        },recyclerView);
        this.adapter.onItemClickListener=new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,final int position){
                // Only items whose layout type is 0 open the details screen. Clicks on other
                // layout types do nothing. The lookup uses mediaList by position, so it relies on
                // that list matching the rows the adapter shows.
                if(mediaList.get(position).getLayoutType()==0){
                    MediaDetailsActivity.start(CategoryChildFragment.this.getActivity(),CategoryChildFragment.this.type,CategoryChildFragment.this.mediaList,position,CategoryChildFragment.this.page,CategoryChildFragment.this.categoryId);
                }
            }
        };
        // The first request uses the current page, which is 1 when the fragment is new.
        ApiClient.getMediaList(this.type,this.page,this.categoryId,new CategoryDataCallback(this));
        return view;
    }
}
