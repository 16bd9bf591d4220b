/*
 * Cancels and drops the owning LoadingDialog's timeout timer on dismiss; the null check lets a
 * second dismiss pass without touching the cleared timer.
 */
package app.dialog;

import android.content.DialogInterface;

public class LoadingDismissListener implements DialogInterface.OnDismissListener {
    public final LoadingDialog owner;

    public LoadingDismissListener(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.owner.timeoutTimer != null) {
            this.owner.timeoutTimer.cancel();
            this.owner.timeoutTimer = null;
        }
    }
}
