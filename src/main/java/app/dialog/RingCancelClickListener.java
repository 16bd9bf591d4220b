/*
 * Closes the ring-setting dialog without calling its callback, so neither the like nor the
 * set-ring action runs.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

public class RingCancelClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    public RingCancelClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
