package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's native ad: a plain view that says it is an ad.
 */
public class TTNativeAd {
    public final String codeId;
    public TextView adView;

    public TTNativeAd(Context context, String codeId, boolean sdkStarted) {
        this.codeId = codeId;
        adView = new TextView(context);
        adView.setText(sdkStarted ? "广告 " + codeId : "广告未加载");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
