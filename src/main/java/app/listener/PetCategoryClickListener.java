/*
 * Opens CategoryDetailsActivity for the pet category, passing type 0, category id 7 and the title
 * "宠物" as extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public class PetCategoryClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public PetCategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stored on the fragment as well as sent, so the fragment's categoryId holds the last tile
        // tapped.
        this.fragment.categoryId = 7;
        Intent intent = new Intent(this.fragment.requireActivity(), CategoryDetailsActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("categoryId", this.fragment.categoryId);
        intent.putExtra("title", "宠物");
        this.fragment.startActivity(intent);
    }
}
