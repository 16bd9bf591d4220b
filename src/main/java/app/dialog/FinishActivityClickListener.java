package app.dialog;

import android.app.Activity;
import android.view.View;

import com.jaltaren.wuyou.SplashLaunchHolder;

public class FinishActivityClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public FinishActivityClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dialog.context must be an Activity. It and the launch holder's activity are both
        // finished before the dialog is dismissed.
        Activity activity = (Activity) dialog.context;
        activity.finish();
        ((SplashLaunchHolder) dialog.listener).activity.finish();
        dialog.dialog.dismiss();
    }
}
