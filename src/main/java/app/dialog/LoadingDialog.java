/*
 * Shows a full-width, non-cancelable loading dialog as soon as it is constructed and closes it by
 * itself after ten seconds. The timer's onFinish dismisses the dialog, and the
 * LoadingDismissListener cancels and clears that timer when the dialog closes, so an earlier
 * dismiss stops the countdown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltaren.wuyou.R;

public class LoadingDialog {
    public Context context;
    public CountDownTimer timeoutTimer;
    public Dialog dialog;
    public View contentView;

    public LoadingDialog(Context context) {
        this.context = context;

        // 10000 ms in total with 1000 ms ticks; ticks do nothing, only the end matters.
        timeoutTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        dialog = new Dialog(this.context, R.style.DialogTheme);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.item_popup_loading_new, null);
        //获得dialog的window窗口
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new LoadingDismissListener(this));
        // Started after the dismiss listener is set, so a dismiss during the countdown cancels it.
        timeoutTimer.start();
    }
}
