/*
 * Hands the dialog's current track to the host's onSetRing, then dismisses the dialog, so each
 * click reaches the host once.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

public class RingSetClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    public RingSetClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onSetRing(dialog.musicBean);
        dialog.dismiss();
    }
}
