/*
 * Holds app-wide static state: the running Application, the signed-in user, and the keys that
 * start the ad and analytics SDKs.
 */
package com.jaltaren.wuyou;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jaltaren.wuyou.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * The app; its SDKs start only once the user has agreed to the privacy policy.
 */
public class MyApplication extends Application {
    public static final String AD_APP_ID = "wuyou-ad";
    public static final String ANALYTICS_KEY = "wuyou-analytics";
    public static MyApplication instance;
    public static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before any activity starts, so ApiClient and ToastUtil can read it
        // statically.
        instance = this;
    }

    /**
     * onCreate does not call this method, so the SDKs start only when a caller invokes it after
     * consent.
     */
    public void initSdk() {
        TTAdSdk.init(this, AD_APP_ID);
        MobclickAgent.init(this, ANALYTICS_KEY);
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
