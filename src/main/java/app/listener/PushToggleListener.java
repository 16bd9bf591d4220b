/*
 * Toggles the mine fragment's push setting on each click, shows an on or off toast, and saves the
 * new value as "pushStatus" in the private preferences file "JUZHEN_WALLPAPER_NEW_DATA".
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jaltaren.wuyou.fragment.MineFragment;

import app.wallpaper.core.util.ToastUtil;

public final class PushToggleListener implements View.OnClickListener {
    public final MineFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.pushEnabled = !fragment.pushEnabled;
        if (fragment.pushEnabled) {
            ToastUtil.showToast("开");
        } else {
            ToastUtil.showToast("关");
        }
        SharedPreferences.Editor editor = this.fragment.requireContext().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pushStatus", fragment.pushEnabled);
        // commit writes synchronously on the calling thread, so the value is stored before onClick
        // returns.
        editor.commit();
    }

    public PushToggleListener(MineFragment fragment) {
        this.fragment = fragment;
    }
}
