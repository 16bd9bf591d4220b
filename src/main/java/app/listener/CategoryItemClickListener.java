/*
 * Opens MediaDetailsActivity for a tapped category item only when its layout type is 0, passing
 * the fragment's type, full media list, tapped position, current page and category id; other
 * layout types do nothing.
 */
package app.listener;

import android.view.View;

import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CategoryFragment fragment;

    public CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.fragment.mediaList.get(position).getLayoutType() == 0) {
            MediaDetailsActivity.start(this.fragment.getActivity(), this.fragment.type, this.fragment.mediaList, position, this.fragment.page, this.fragment.categoryId);
        }

    }
}
