package app.wallpaper.core.helper;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Fills an ad slot with the ad SDK's native ad for an ad id.
 */
public class AdLoader {
    public Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    public NativeAdHolder loadAd(FrameLayout container, String adId) {
        TTNativeAd ad = TTAdSdk.loadNativeAd(context, adId);
        container.removeAllViews();
        container.addView(ad.getAdView());
        return new NativeAdHolder(ad);
    }
}
