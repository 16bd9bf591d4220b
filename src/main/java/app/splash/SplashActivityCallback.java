package app.splash;

import android.app.Activity;
import android.content.Intent;

import com.jaltaren.wuyou.activity.MainActivity;

import launch.LaunchHelper;

/**
 * End of the launch flow: the main screen opens and the splash closes.
 */
public class SplashActivityCallback implements LaunchHelper.LaunchCallback {
    public final Activity activity;

    public SplashActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLaunchFinished() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
