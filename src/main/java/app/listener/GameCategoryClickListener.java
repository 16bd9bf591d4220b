/*
 * Opens CategoryDetailsActivity for the game category, passing type 0, category id 8 and the title
 * "游戏", the same id and title as the third home banner.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public class GameCategoryClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public GameCategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stored on the fragment as well as sent, so the fragment's categoryId holds the last tile
        // tapped.
        this.fragment.categoryId = 8;
        Intent intent = new Intent(this.fragment.requireActivity(), CategoryDetailsActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("categoryId", this.fragment.categoryId);
        intent.putExtra("title", "游戏");
        this.fragment.startActivity(intent);
    }
}
