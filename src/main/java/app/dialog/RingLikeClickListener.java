/*
 * Hands the dialog's current track to the host's onLike, then dismisses the dialog, so the host
 * acts before it closes.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

public class RingLikeClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    public RingLikeClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onLike(dialog.musicBean);
        dialog.dismiss();
    }
}
