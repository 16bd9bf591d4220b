/*
 * Opens CategoryDetailsActivity for the anime category, passing type 0, category id 6 and the
 * title "动漫" as extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public class AnimeCategoryClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public AnimeCategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stored on the fragment as well as sent, so the fragment's categoryId holds the last tile
        // tapped.
        this.fragment.categoryId = 6;
        Intent intent = new Intent(this.fragment.requireActivity(), CategoryDetailsActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("categoryId", this.fragment.categoryId);
        intent.putExtra("title", "动漫");
        this.fragment.startActivity(intent);
    }
}
