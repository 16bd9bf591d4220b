/*
 * Confirm handler that flags the VipDialog and its host BecomeVipNewActivity, starts payment there
 * and closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.activity.VipDialogHost;

public class VipConfirmClickListener implements View.OnClickListener {
    public final VipDialog dialog;

    public VipConfirmClickListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set before dismiss so VipDismissListener sees it and leaves the host activity open; the
        // listener must be a VipDialogHost for the cast below.
        dialog.vipConfirmed = true;
        BecomeVipNewActivity activity = ((VipDialogHost) dialog.listener).activity;
        activity.dialogConfirmed = true;
        activity.discountApplied = true;
        activity.startPay();
        dialog.dialog.dismiss();
    }
}
