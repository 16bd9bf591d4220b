/*
 * Starts the backend, builds HomeSplashActivity, and prints the text of each visible TextView,
 * first on the splash window and then on its privacy dialog's window. print walks the view tree
 * depth first; views that are not shown are not printed, but their children are still visited.
 */
package com.jaltaren.wuyou;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltaren.wuyou.activity.HomeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the backend and the app as its host would, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Backend.start();
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        print(splash.getWindow().getDecorView());
        print(splash.privacyDialog.dialog.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
