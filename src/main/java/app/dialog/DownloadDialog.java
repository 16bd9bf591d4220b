/*
 * Shows a non-cancelable, full-width download dialog and resolves a URL to a local file path for
 * the caller. A value not starting with "http" goes straight back through onDownloaded and the
 * dialog closes. Otherwise the name after the last slash is looked up in the download directory,
 * and an existing file is returned at once. Only when no such file exists is a DownloadRunnable
 * posted to the UI thread, which reports later through the same callback; that post needs the
 * context to be an Activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import com.jaltaren.wuyou.R;

import app.util.StorageUtil;

public class DownloadDialog {
    public String url;
    public Context context;
    public Dialog dialog;
    public View contentView;
    public TextView percentText;
    public ProgressBar progressBar;
    public DownloadCallback callback;


    public DownloadDialog(Context context, String url, DownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;

        dialog = new Dialog(this.context, R.style.DialogTheme);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.item_popup_download_new, null);
        //获得dialog的window窗口
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);

        percentText = contentView.findViewById(R.id.tv_download_percent);
        progressBar = contentView.findViewById(R.id.pb_download_progress);
        // The dialog is shown first and the layout is set on the visible dialog right after.
        dialog.show();//显示对话框

        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Anything without the http prefix is passed back unchanged as the path; no file check is
        // made for it.
        if (!this.url.startsWith("http")) {
            this.callback.onDownloaded(this.url);
            dialog.dismiss();
        } else {
            String fileName = "";
            if (this.url.lastIndexOf("/") > 0) {
                fileName = this.url.substring(this.url.lastIndexOf("/") + 1);
            }

            String destPath = StorageUtil.getDownloadDir();
            if (!new File(destPath).exists()) {
                new File(destPath).mkdir();
            }
            destPath = destPath + "/" + fileName;
            // A same-named file already in the download directory counts as downloaded, so the URL
            // is not fetched again.
            if (new File(destPath).isFile()) {
                this.callback.onDownloaded(destPath);
                dialog.dismiss();
            } else {
                ((Activity) this.context).runOnUiThread(new DownloadRunnable(this, fileName));
            }
        }
    }

    public interface DownloadCallback {
        void onDownloaded(String path);

        void error(String msg);
    }
}
