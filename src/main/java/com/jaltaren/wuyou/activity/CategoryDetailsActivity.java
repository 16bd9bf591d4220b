/*
 * Shows one category's grid. The title extra goes into the header, and all extras become
 * CategoryChildFragment's arguments.
 */
package com.jaltaren.wuyou.activity;

import android.os.Bundle;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.fragment.CategoryChildFragment;

/**
 * One category's grid under its title; extras type, categoryId and title.
 */
public class CategoryDetailsActivity extends NamedScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(getIntent().getStringExtra("title"));
        CategoryChildFragment fragment = new CategoryChildFragment();
        fragment.setArguments(getIntent().getExtras());
        // replace swaps in a fresh fragment on a recreated activity instead of stacking one on top
        // of the restored fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
