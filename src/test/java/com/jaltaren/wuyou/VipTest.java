/*
 * Exercises BecomeVipNewActivity's pay button and its leave-offer dialog; each test gets a fresh
 * activity from open, and leave() presses back and returns the dialog that then shows. The first
 * test checks that a payment answers unpaid and that confirming the offer keeps the screen open.
 * The second checks that closing the offer, or letting its countdown run out (09:59 after one
 * second, so ten minutes), finishes the screen.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    BecomeVipNewActivity vip;

    @Before
    public void open() {
        vip = Robolectric.buildActivity(BecomeVipNewActivity.class).setup().get();
    }

    Dialog leave() {
        vip.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void payAnswersUnpaidAndTheConfirmedOfferKeepsTheScreen() {
        vip.findViewById(R.id.tv_pay).performClick();
        assertEquals("未支付", vip.payResult.getText().toString());
        // Cleared so that the later check shows the confirmed offer writes the unpaid result
        // again.
        vip.payResult.setText("");

        Dialog dialog = leave();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("09:59", ((TextView) dialog.findViewById(R.id.countdown_text)).getText().toString());
        dialog.findViewById(R.id.vip).performClick();
        assertTrue(vip.dialogConfirmed && vip.discountApplied);
        assertEquals("未支付", vip.payResult.getText().toString());
        assertFalse(dialog.isShowing());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void closingTheOfferOrItsEndFinishesTheScreen() {
        leave().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.isFinishing());

        // open() is called again because the first activity is finishing; the fresh activity shows
        // a new dialog.
        open();
        Dialog dialog = leave();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(dialog.isShowing());
        assertTrue(vip.isFinishing());
    }
}
