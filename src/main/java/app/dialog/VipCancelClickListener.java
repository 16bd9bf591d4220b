/*
 * Close-button handler for VipDialog; vipConfirmed stays false, so VipDismissListener finishes the
 * host activity.
 */
package app.dialog;

import android.view.View;

public class VipCancelClickListener implements View.OnClickListener {
    public final VipDialog dialog;

    public VipCancelClickListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
