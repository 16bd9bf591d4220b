/*
 * Static helpers grouped together: short toasts on the application context, the check and request
 * for the draw-over-apps permission, and Glide image loads.
 */
package app.wallpaper.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.R;

/**
 * Toasts, the overlay permission and image loading.
 */
public class ToastUtil {
    public static void showToast(String msg) {
        // Using the application instance lets callers with no context of their own, such as
        // network callbacks, show a toast.
        Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean hasOverlayPermission(Context context) {
        // Below Android 6.0 (M) the permission comes with installation, so the check returns true
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system screen where the user allows this app to draw over other apps.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        // The user's choice comes back through the activity's onActivityResult with requestCode,
        // and the caller should recheck there with hasOverlayPermission.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // Avatars are cropped to a circle and show default_header until the image arrives.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_header)).into(imageView);
    }
}
