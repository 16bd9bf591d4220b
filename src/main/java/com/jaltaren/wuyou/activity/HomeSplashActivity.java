/*
 * Shows the privacy dialog, which cannot be cancelled, as soon as the launcher is created. The
 * dialog gets a SplashLaunchHolder carrying the application and this activity, and its answers act
 * on them.
 */
package com.jaltaren.wuyou.activity;

import android.os.Bundle;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.SplashLaunchHolder;

import app.dialog.PrivacyDialog;

/**
 * The launcher: asks for privacy consent before anything starts.
 */
public class HomeSplashActivity extends NamedScreenActivity {
    public PrivacyDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privacyDialog = new PrivacyDialog(this, new SplashLaunchHolder((MyApplication) getApplication(), this));
    }
}
