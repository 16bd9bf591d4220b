package com.jaltaren.wuyou;

import android.app.Activity;

import app.dialog.PrivacyDialog;

/**
 * What the privacy dialog's answers act on: the app and the splash activity.
 */
public class SplashLaunchHolder implements PrivacyDialog.ConsentListener {
    public final MyApplication application;
    public final Activity activity;

    public SplashLaunchHolder(MyApplication application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }
}
