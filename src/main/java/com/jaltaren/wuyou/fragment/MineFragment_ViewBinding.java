/*
 * Binds MineFragment in the manner of ButterKnife's bindings. The constructor fills the fragment's
 * view fields with required lookups and gives each menu id a debounced listener that calls
 * clickMenu, keeping those views in menuViews. unbind clears the fields and the listeners, and it
 * may run only once.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.R;

/**
 * Binds MineFragment's views by id and sends every menu entry's click to clickMenu.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * menuViews[i] holds the view for MENU_IDS[i]; img_head, tv_nickName and img_vip_group are
     * also field views, so they are both bound and clickable.
     */
    public static final int[] MENU_IDS = {R.id.rl_collect, R.id.rl_update_version, R.id.img_head, R.id.tv_nickName,
            R.id.img_vip_group, R.id.tv_invite, R.id.tv_about, R.id.tv_suggest, R.id.rl_contact, R.id.privacy};
    public MineFragment target;
    public View[] menuViews = new View[MENU_IDS.length];

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Required lookups throw if the layout lacks the id, so every id here and in MENU_IDS must
        // exist in the fragment's layout.
        target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_push = Utils.findRequiredView(source, R.id.tv_push, "field 'tv_push'");
        target.img_vip_group = Utils.findRequiredView(source, R.id.img_vip_group, "field 'img_vip_group'");
        for (int i = 0; i < MENU_IDS.length; i++) {
            View view = Utils.findRequiredView(source, MENU_IDS[i], "method 'clickMenu'");
            // The view is kept so that unbind can remove its listener.
            menuViews[i] = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickMenu(p0);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is kept in a local, so its fields can still be cleared after this field is
        // nulled.
        this.target = null;

        target.img_vip = null;
        target.tv_nickName = null;
        target.img_head = null;
        target.tv_push = null;
        target.img_vip_group = null;

        for (int i = 0; i < menuViews.length; i++) {
            menuViews[i].setOnClickListener(null);
            menuViews[i] = null;
        }
    }
}
