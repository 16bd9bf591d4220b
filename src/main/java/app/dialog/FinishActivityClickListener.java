package app.dialog;

import android.app.Activity;
import android.view.View;

import com.jaltaren.wuyou.SplashLaunchHolder;

public class FinishActivityClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;

    public FinishActivityClickListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.context must be an Activity. It and the launch holder's activity are both
        // finished before the dialog is dismissed.
        Activity activity = (Activity) holder.context;
        activity.finish();
        SplashLaunchHolder _holder = (SplashLaunchHolder) holder.listener;
        _holder.activity.finish();
        holder.dialog.dismiss();
    }
}
