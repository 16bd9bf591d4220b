/*
 * Backs a RecyclerView with a list held by reference. Each bind runs the subclass's convert and
 * sets a click listener that reports the holder's current position; binding the last item may post
 * one load-more request. The loading flag blocks further requests until loadMoreComplete or
 * setNewData clears it. setOnLoadMoreListener must come first, since it supplies the RecyclerView
 * the request is posted on.
 */
package com.jaltaren.wuyou.base.recyclerviewbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list that it keeps by reference, with item clicks and load-more:
 * binding the last item asks the listener for more while loadMoreEnable is set and no load is
 * under way; loadMoreComplete() ends that load.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> data;
    public int layoutResId;
    public boolean loadMoreEnable = false;
    public boolean loading = false;
    public OnItemClickListener onItemClickListener;
    public RequestLoadMoreListener loadMoreListener;
    public RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /**
     * Shows item in the inflated itemView.
     */
    protected abstract void convert(View itemView, T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        convert(holder.itemView, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so items inserted or removed since
                    // binding do not shift which item is reported.
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
        // With 10 items, binding position 9 asks for more once; an empty list is never bound, so
        // it never requests a load.
        if (position == data.size() - 1 && loadMoreEnable && !loading && loadMoreListener != null) {
            loading = true;
            // Posted, because the listener may change the data while the list is laid out.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
    }

    /**
     * Without this call after each load, loading stays true and no further request is made.
     */
    public void loadMoreComplete() {
        loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
    }

    public void addData(List<T> newData) {
        // New items go after the old end: 10 items plus 4 new ones notify positions 10 to 13.
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setNewData(List<T> newData) {
        // The list is replaced, not copied into, so a caller holding the old list no longer shares
        // it; loadMoreEnable is left as it was.
        data = newData;
        loading = false;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
