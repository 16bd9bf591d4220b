/*
 * Robolectric tests for the Mine tab of MainActivity. open clears the stored user, builds the
 * activity, initialises the SDKs, switches to tab 3 and finds the MineFragment; each test then
 * waits until the app holds a user again. tap clicks a view by id and reports which activity
 * started and with which extra, or null. close destroys the activity so the tab leaves EventBus
 * before the next test. The tests cover the visitor view, the menu targets, the push switch, a
 * signed-in user and the vip badge.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.activity.LoginByWxActivity;
import com.jaltaren.wuyou.activity.MainActivity;
import com.jaltaren.wuyou.activity.MyCollectActivity;
import com.jaltaren.wuyou.activity.SettingActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.jaltaren.wuyou.bean.UserInfo;
import com.jaltaren.wuyou.fragment.MineFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    ActivityController<MainActivity> controller;
    MainActivity main;
    MineFragment mine;

    @Before
    public void open() throws Exception {
        Backend.start();
        // Clearing the user first makes the await in each test wait for a fresh answer rather than
        // a leftover one.
        MyApplication.setUserInfo(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((MyApplication) main.getApplication()).initSdk();
        // Switching without smooth scroll lets one idle attach the tab before the fragment is
        // looked up.
        main.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
    }

    /** The Mine tab stays registered with EventBus until its screen is destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    String tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        // The result is the class name joined with the "type" extra, falling back to "index" and
        // then -1; an activity with only index 1 gives the name plus "1".
        return next == null ? null : next.getComponent().getClassName() + next.getIntExtra("type", next.getIntExtra("index", -1));
    }

    @Test
    public void aVisitorIsAskedToSignInAndTheMenuOpensItsScreens() throws Exception {
        Backend.await(() -> MyApplication.getUserInfo() != null);
        UserInfo visitor = MyApplication.getUserInfo();
        // With no user at all, tapping the head must open nothing.
        MyApplication.setUserInfo(null);
        assertNull(tap(R.id.img_head));
        MyApplication.setUserInfo(visitor);
        assertEquals("立即登录", mine.tv_nickName.getText().toString());
        assertEquals(View.GONE, mine.img_vip.getVisibility());
        assertEquals(View.VISIBLE, mine.img_vip_group.getVisibility());
        assertTrue(MobclickAgent.pages.contains("MineFragment"));
        // Two tabs away the view is dropped; coming back makes it again on the same fragment.
        for (int away : new int[]{1, 0}) {
            main.viewPager.setCurrentItem(away, false);
            main.viewPager.setCurrentItem(3, false);
            assertEquals("立即登录", mine.tv_nickName.getText().toString());
        }

        assertEquals(LoginByWxActivity.class.getName() + "-1", tap(R.id.img_head));
        assertEquals(MyCollectActivity.class.getName() + "0", tap(R.id.rl_collect));
        assertEquals(BecomeVipNewActivity.class.getName() + "-1", tap(R.id.img_vip_group));
        assertEquals(WebViewActivity.class.getName() + "0", tap(R.id.tv_about));
        assertEquals(WebViewActivity.class.getName() + "1", tap(R.id.tv_invite));
        // The update-version row starts no activity and shows the current-version toast instead.
        assertNull(tap(R.id.rl_update_version));
        assertEquals("当前为最新版本：1.0", ShadowToast.getTextOfLatestToast());

        // Push starts enabled; one tap turns it off and writes pushStatus false to the
        // preferences.
        assertTrue(mine.pushEnabled);
        tap(R.id.tv_push);
        assertEquals("关", ShadowToast.getTextOfLatestToast());
        assertFalse(main.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getBoolean("pushStatus", true));
    }

    @Test
    public void aKnownUserShowsAfterTheUpdateEventAndOpensSettingsOnce() throws Exception {
        Backend.await(() -> MyApplication.getUserInfo() != null);
        // A token in the preferences plus the update event makes the app fetch the user again,
        // this time as a non-visitor.
        main.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putString("token", "token-a").commit();
        EventBus.getDefault().post(new EB_UpdateUserInfo());
        Backend.await(() -> !MyApplication.getUserInfo().isVisitor());
        assertEquals(MyApplication.getUserInfo().getNikeName(), mine.tv_nickName.getText().toString());
        assertEquals(View.VISIBLE, mine.img_vip_group.getVisibility());

        assertEquals(SettingActivity.class.getName() + "-1", tap(R.id.tv_nickName));
        // The privacy row opens no activity.
        assertNull(tap(R.id.privacy));

        // Setting memberStatus to "1" and calling updateVipUi shows the vip badge and hides the
        // vip group entry.
        MyApplication.getUserInfo().memberStatus = "1";
        mine.updateVipUi();
        assertEquals(View.VISIBLE, mine.img_vip.getVisibility());
        assertEquals(View.GONE, mine.img_vip_group.getVisibility());
    }
}
