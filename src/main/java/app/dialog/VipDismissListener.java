/*
 * Runs whenever a VipDialog is dismissed: unless the user confirmed, it finishes the host activity
 * from the VipDialogHost listener, then cancels and nulls the countdown timer.
 */
package app.dialog;

import android.content.DialogInterface;

import com.jaltaren.wuyou.activity.VipDialogHost;

public class VipDismissListener implements DialogInterface.OnDismissListener {
    public final VipDialog dialog;

    public VipDismissListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.dialog.vipConfirmed) {
            ((VipDialogHost) this.dialog.listener).activity.finish();
        }
        // Cancelling stops the timer from ticking or dismissing again after the dialog is gone.
        this.dialog.countDownTimer.cancel();
        this.dialog.countDownTimer = null;
    }
}
