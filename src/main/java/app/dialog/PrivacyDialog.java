package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jaltaren.wuyou.R;

/**
 * The privacy-consent dialog of the splash: a check, agree and disagree. It cannot be cancelled,
 * so one of the two answers closes it.
 */
public class PrivacyDialog {
    public Context context;
    public ConsentListener listener;
    public Dialog dialog;
    public View contentView;
    public ImageView checkView;

    public PrivacyDialog(Context context, ConsentListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context, R.style.DialogTheme);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        checkView = contentView.findViewById(R.id.iv_check);
        checkView.setOnClickListener(new SelectToggleListener(this));
        contentView.findViewById(R.id.tv_agree).setOnClickListener(new StartSplashClickListener(this));
        contentView.findViewById(R.id.tv_disagree).setOnClickListener(new FinishActivityClickListener(this));
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The instance passed in must be a SplashLaunchHolder, because the answers cast to it.
     */
    public interface ConsentListener {
    }
}
