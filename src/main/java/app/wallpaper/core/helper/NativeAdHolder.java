package app.wallpaper.core.helper;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Keeps a page's native ad so that the page can destroy it.
 */
public class NativeAdHolder {
    public TTNativeAd nativeAd;

    public NativeAdHolder(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
