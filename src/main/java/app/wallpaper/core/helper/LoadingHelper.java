/*
 * Wraps an activity for two kinds of feedback: a loading dialog, and a download dialog whose
 * finished file is handled according to an action code.
 */
package app.wallpaper.core.helper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;

import java.io.IOException;

import app.dialog.DownloadDialog;
import app.dialog.LoadingDialog;
import app.wallpaper.core.util.ToastUtil;

/**
 * The loading dialog, and downloads with their progress dialog. A downloaded image becomes the
 * desktop (action 2) or lock-screen (3) wallpaper; for 4 and 5 the file is kept and its place told.
 */
public class LoadingHelper {
    public Activity activity;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new LoadingDialog(activity);
    }

    public void download(int id, String url, final int action, int type) {
        new DownloadDialog(activity, url, new DownloadDialog.DownloadCallback() {
            @Override
            public void onDownloaded(String path) {
                if (action == 2 || action == 3) {
                    try {
                        // The decoded bitmap goes in with no crop hint and with backup allowed.
                        // The flag picks the screen: action 2 gives FLAG_SYSTEM and action 3 gives
                        // FLAG_LOCK.
                        WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeFile(path), null, true,
                                action == 2 ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK);
                        ToastUtil.showToast(action == 2 ? "桌面壁纸设置成功" : "锁屏壁纸设置成功");
                    } catch (IOException e) {
                        ToastUtil.showToast("设置失败：" + e.getMessage());
                    }
                } else {
                    // Any other action, such as 4 or 5, only reports where the file was saved.
                    ToastUtil.showToast("已保存到：" + path);
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast("下载失败：" + msg);
            }
        });
    }
}
