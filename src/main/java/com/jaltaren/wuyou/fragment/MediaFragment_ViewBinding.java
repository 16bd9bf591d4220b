/*
 * Connects MediaFragment's annotated fields and click handler to views found in an inflated
 * layout, and undoes that in unbind. The constructor fills viewPager2, swipeRefreshLayout and the
 * two button fields, and routes taps on both buttons to MediaFragment.clickView. unbind clears
 * those fields and listeners and can run only once.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.R;

public class MediaFragment_ViewBinding implements Unbinder {
    public MediaFragment target;

    /**
     * Kept here so unbind can remove the listeners even after the target's fields are cleared.
     */
    public View viewSetDesktop;
    public View viewSetLock;

    @UiThread
    public MediaFragment_ViewBinding(MediaFragment target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws, and the quoted text names the field in
        // the message.
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_setDesktop, "field 'rl_setDesktop' and method 'clickView'");
        target.rl_setDesktop = Utils.castView(view, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
        viewSetDesktop = view;
        // Debouncing drops a second tap that arrives before the first has been handled, so one
        // burst of taps starts at most one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setLock, "field 'rl_setLock' and method 'clickView'");
        target.rl_setLock = Utils.castView(view, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
        viewSetLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MediaFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.swipeRefreshLayout = null;
        target.rl_setDesktop = null;
        target.rl_setLock = null;

        viewSetDesktop.setOnClickListener(null);
        viewSetDesktop = null;
        viewSetLock.setOnClickListener(null);
        viewSetLock = null;
    }
}
