package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.SplashLaunchHolder;
import com.jaltaren.wuyou.activity.HomeSplashActivity;

import app.splash.SplashActivityCallback;
import app.wallpaper.core.util.ToastUtil;
import launch.LaunchHelper;

public class StartSplashClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public StartSplashClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Agreeing counts only with the check ticked; else the dialog stays and asks for it.
        if (!dialog.checkView.isSelected()) {
            ToastUtil.showToast("请先勾选同意");
            return;
        }
        // dialog.listener must be a SplashLaunchHolder whose activity is a HomeSplashActivity, or
        // these casts throw.
        SplashLaunchHolder launchHolder = (SplashLaunchHolder) dialog.listener;
        MyApplication application = launchHolder.application;
        // initSdk runs before the launch flow starts, and the dialog is dismissed last.
        application.initSdk();
        HomeSplashActivity activity = (HomeSplashActivity) launchHolder.activity;
        LaunchHelper.start(activity, new SplashActivityCallback(activity));
        dialog.dialog.dismiss();
    }
}
