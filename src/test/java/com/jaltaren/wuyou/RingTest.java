/*
 * Drives the ring tab of MainActivity under Robolectric: after Backend.start the activity is
 * built, the pager is moved to its third page, and the RingChildFragment is found once four rings
 * have loaded. openDialog clicks a list item and idles the main looper so the dialog fragment
 * tagged "ring" can be looked up. Asynchronous results (like state, toast, default ringtone) are
 * polled with Backend.await, while dialog dismissal is settled by idling the looper.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.jaltaren.wuyou.activity.MainActivity;
import com.jaltaren.wuyou.dialog.RingSettingDialog;
import com.jaltaren.wuyou.fragment.RingChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingTest {
    MainActivity main;
    RingChildFragment ring;

    /**
     * A null view is passed to the click listener; the result is null when no fragment tagged
     * "ring" is attached.
     */
    RingSettingDialog openDialog(int position) {
        ring.adapter.onItemClickListener.onItemClick(ring.adapter, null, position);
        // DialogFragment.show commits asynchronously, so without this idle the tag lookup below
        // would still miss the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (RingSettingDialog) ring.getChildFragmentManager().findFragmentByTag("ring");
    }

    @Test
    public void likeSetAndCloseFromTheSettingDialog() throws Exception {
        Backend.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no RingChildFragment is attached yet, which is why the looper is idled
        // after switching pages.
        ring = (RingChildFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RingChildFragment).findFirst().get();
        Backend.await(() -> ring.adapter.data.size() == 4);

        RingSettingDialog dialog = openDialog(0);
        assertEquals("收藏", dialog.likeView.getText().toString());
        assertFalse(dialog.likeView.isSelected());
        dialog.likeView.performClick();
        Backend.await(() -> ring.adapter.data.get(0).isLike());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        dialog = openDialog(0);
        assertEquals("已收藏", dialog.likeView.getText().toString());
        assertTrue(dialog.likeView.isSelected());
        dialog.cancelView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ring.getChildFragmentManager().findFragmentByTag("ring"));

        AppOpsManager appOps = main.getSystemService(AppOpsManager.class);
        // With the write-settings op denied, the set-ring button must open the system's
        // manage-write-settings screen rather than set a ringtone.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        openDialog(1).setRingView.performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        openDialog(1).setRingView.performClick();
        Backend.await(() -> RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE) != null);
        // The ring at position 1 is expected to be served as ring-2.wav.
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE).getPath().endsWith("ring-2.wav"));

        openDialog(1).closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ring.getChildFragmentManager().findFragmentByTag("ring"));
        controller.destroy();
    }
}
