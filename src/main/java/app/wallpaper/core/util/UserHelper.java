package app.wallpaper.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;

/**
 * The stored user token, and the way to the VIP offer.
 */
public class UserHelper {
    /**
     * The token stored at sign-in; empty for a visitor.
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("token", "");
    }

    /**
     * from tells the VIP screen where the user came from.
     */
    public static void openVip(Activity activity, int from) {
        activity.startActivity(new Intent(activity, BecomeVipNewActivity.class).putExtra("from", from));
    }
}
