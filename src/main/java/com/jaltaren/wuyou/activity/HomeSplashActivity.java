package com.jaltaren.wuyou.activity;

import android.os.Bundle;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.SplashLaunchHolder;

import app.dialog.ItemViewHolder;

/**
 * The launcher: asks for privacy consent before anything starts.
 */
public class HomeSplashActivity extends NamedScreenActivity {
    public ItemViewHolder privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privacyDialog = new ItemViewHolder(this, new SplashLaunchHolder((MyApplication) getApplication(), this));
    }
}
