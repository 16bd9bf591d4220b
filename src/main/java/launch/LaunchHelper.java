/*
 * Runs the launch flow: start loads the splash ad and adds its view over the activity's content.
 * After SPLASH_MILLIS (2 s) it destroys the ad and calls the callback.
 */
package launch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * The launch flow: the splash ad shows over the splash screen for SPLASH_MILLIS, then the
 * callback runs.
 */
public class LaunchHelper {
    public static final String SPLASH_AD_ID = "splash";
    public static final long SPLASH_MILLIS = 2000;

    public static void start(Activity activity, final LaunchCallback callback) {
        final TTNativeAd ad = TTAdSdk.loadNativeAd(activity, SPLASH_AD_ID);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad.getAdView());
        // Posting on the main looper runs the callback on the UI thread, whatever thread called
        // start.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.destroy();
                callback.onLaunchFinished();
            }
        }, SPLASH_MILLIS);
    }

    public interface LaunchCallback {
        void onLaunchFinished();
    }
}
