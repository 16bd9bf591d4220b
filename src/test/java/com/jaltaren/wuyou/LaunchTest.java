/*
 * Robolectric tests for the splash screen's privacy dialog. Agreeing does nothing until the check
 * view is selected; then it sets the ad SDK's appId, closes the dialog and, after two seconds of
 * looper time, starts MainActivity and finishes the splash. The started intent is used to build
 * MainActivity and check its four tab titles. Disagreeing finishes the splash and starts nothing.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.tabs.TabLayout;
import com.jaltaren.wuyou.activity.HomeSplashActivity;
import com.jaltaren.wuyou.activity.MainActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Once per class is enough, since Backend.start skips the server when the wuyou.api property
     * is already set.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void agreeRunsTheSdksAndOpensTheMainScreenWithFourTabs() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        assertTrue(splash.privacyDialog.dialog.isShowing());
        // Each click on the check view toggles its selected state.
        splash.privacyDialog.checkView.performClick();
        assertTrue(splash.privacyDialog.checkView.isSelected());
        splash.privacyDialog.checkView.performClick();
        assertFalse(splash.privacyDialog.checkView.isSelected());

        // appId is cleared so the assertions below show whether agreeing initialised the SDK.
        TTAdSdk.appId = null;
        View agree = splash.privacyDialog.contentView.findViewById(R.id.tv_agree);
        // With the box unchecked, agree leaves appId null and the dialog showing.
        agree.performClick();
        assertNull(TTAdSdk.appId);
        assertTrue(splash.privacyDialog.dialog.isShowing());
        splash.privacyDialog.checkView.performClick();
        agree.performClick();
        assertNotNull(TTAdSdk.appId);
        assertFalse(splash.privacyDialog.dialog.isShowing());
        // Nothing starts right away; MainActivity starts only after the two-second idle below.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the intent the splash started, and its four tab titles are
        // checked in order.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TabLayout tabs = main.get().tabLayout;
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "分类", "铃声", "我的"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
    }

    @Test
    public void disagreeFinishesTheSplash() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // Disagree must finish the splash, close the dialog and start no activity.
        splash.privacyDialog.contentView.findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(splash.privacyDialog.dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
