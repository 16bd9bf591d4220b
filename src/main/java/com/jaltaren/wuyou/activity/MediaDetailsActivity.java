/*
 * Opens the media pager at one item of a list. start puts the type, the list, the tapped position,
 * the page and the categoryId into the intent's extras. onCreate then gives that same bundle to a
 * new MediaFragment as its arguments, so these extra keys are also the fragment's argument keys.
 */
package com.jaltaren.wuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltaren.wuyou.R;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.fragment.MediaFragment;

import java.util.ArrayList;

/**
 * The media pager, opened at a tapped item of a list; page -1 means the list is not paged.
 */
public class MediaDetailsActivity extends NamedScreenActivity {
    public static void start(Activity activity, int type, ArrayList<MediaDetailsInfo> list, int position, int page, int categoryId) {
        Intent intent = new Intent(activity, MediaDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", list);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        intent.putExtra("categoryId", categoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager has no title bar, so the title inherited from NamedScreenActivity is hidden.
        titleView.setVisibility(View.GONE);
        MediaFragment fragment = new MediaFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
