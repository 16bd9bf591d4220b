/*
 * Shows a cancelable, full-width offer dialog with a ten-minute countdown drawn as mm:ss. The
 * confirm button goes to VipConfirmClickListener and the close view to VipCancelClickListener.
 * When the dialog closes, VipDismissListener finishes the host activity unless vipConfirmed is
 * set, then cancels and clears the timer. The listener passed in is cast to VipDialogHost by those
 * handlers.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaltaren.wuyou.R;

public class VipDialog {
    //关闭倒计时
    public CountDownTimer countDownTimer;
    public Dialog dialog;
    public View contentView;
    // 倒计时文本
    public TextView countdownText, vipButton;
    public VipDialogListener listener;
    public Context context;
    /**
     * Stays false unless the confirm button is pressed; the dismiss listener reads it.
     */
    public boolean vipConfirmed = false;

    public VipDialog(Context context, VipDialogListener listener) {
        this.listener = listener;
        this.context = context;

        // 600000 ms is ten minutes, ticking once a second to refresh the countdown text.
        countDownTimer = new CountDownTimer(600000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // countdownText is looked up below before the timer starts, so it is set by the
                // first tick.
                countdownText.setText(getStrTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        dialog = new Dialog(context, R.style.DialogTheme);
        contentView = LayoutInflater.from(context).inflate(R.layout.item_popup_animation, null);
        countdownText = contentView.findViewById(R.id.countdown_text);

        //获得dialog的window窗口
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);

        vipButton = contentView.findViewById(R.id.vip);
        vipButton.setOnClickListener(new VipConfirmClickListener(this));
        contentView.findViewById(R.id.close).setOnClickListener(new  VipCancelClickListener(this));
        // Fires on every close path: close button, back, outside touch and timer end. It reads
        // vipConfirmed to decide whether the host is finished.
        dialog.setOnDismissListener(new VipDismissListener(this));
        dialog.show();//显示对话框
        dialog.setContentView(contentView);
        // Unlike the loading and download dialogs, back and an outside touch may close this one,
        // which also triggers the dismiss listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        countDownTimer.start();
    }

    public interface VipDialogListener {
    }

    /**
     * 转化为时间
     */
    private String getStrTime(long mss) {
        // Truncates to whole seconds, then splits into minutes and seconds and pads each below 10
        // with a zero; e.g. 125999 ms gives 125 s, 2 min 5 s, "02:05". Minutes are not capped, so
        // 600000 gives "10:00".
        long seconds = mss / 1000;
        int minutes = (int) (seconds / 60);
        int remainingSeconds = (int) (seconds % 60);
        StringBuilder builder = new StringBuilder();
        builder.append((minutes > 9 ? minutes + "" : "0" + minutes) + ":");
        builder.append(remainingSeconds > 9 ? remainingSeconds + "" : "0" + remainingSeconds);
        return builder.toString();
    }


}
