package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which can't be had here: it only makes plain views that say they are
 * ads, so the app's ad slots and splash ad have something to show.
 */
public class TTAdSdk {
    public static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    /**
     * The ad for an ad slot id; before init the ad says that the SDK is not started.
     */
    public static TTNativeAd loadNativeAd(Context context, String codeId) {
        return new TTNativeAd(context, codeId, appId != null);
    }
}
