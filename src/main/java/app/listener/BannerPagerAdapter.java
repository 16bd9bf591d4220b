/*
 * Pages three prebuilt banner ImageViews for the home fragment, each opening
 * CategoryDetailsActivity for a category chosen by its position. instantiateItem adds the list's
 * view to the container with a click handler, destroyItem removes it again, and isViewFromObject
 * compares by identity because the view itself is the page key.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.fragment.HomeFragment;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    public final HomeFragment fragment;
    public final List list;

    public BannerPagerAdapter(HomeFragment fragment, List list) {
        super();
        this.fragment = fragment;
        this.list = list;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The list's own view is added, so with getCount fixed at 3 the list needs at least three
        // ImageViews.
        ImageView imageView = (ImageView) this.list.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title;
                // Position 0 maps to id 2 ("炫酷"), 1 keeps the default id 3 ("风景"), and any other
                // position gets id 8 ("游戏").
                int id = 3;
                if (position == 0) {
                    id = 2;
                    title = "炫酷";
                } else if (position == 1) {
                    title = "风景";
                } else {
                    id = 8;
                    title = "游戏";
                }
                Intent intent = new Intent(BannerPagerAdapter.this.fragment.requireActivity(), CategoryDetailsActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("categoryId", id);
                intent.putExtra("title", title);
                BannerPagerAdapter.this.fragment.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // Fixed at 3 whatever the list size.
        return 3;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
