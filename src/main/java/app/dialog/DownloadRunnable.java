/*
 * Starts the network fetch for a DownloadDialog and routes the outcome back to it. run creates the
 * shared HttpManager on first use, builds a request for the dialog's URL and enqueues it with a
 * DownloadResponseCallback that targets the download directory and fileName. The inner
 * DownloadProgressHolder is the listener that callback reports to: a failure sends the exception
 * message to the dialog's error callback, a finished file sends its path to onDownloaded, and both
 * then dismiss the dialog.
 */
package app.dialog;

import java.io.File;

import app.util.DownloadResponseCallback;
import app.util.HttpManager;
import app.util.StorageUtil;
import okhttp3.Request;

public class DownloadRunnable implements Runnable {
    public final DownloadDialog dialog;
    public final String fileName;

    public DownloadRunnable(DownloadDialog dialog, String fileName) {
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (HttpManager.instance == null) {
            HttpManager.instance = new HttpManager();
        }
        HttpManager manager = HttpManager.instance;
        String url = this.dialog.url;
        String dirPath = StorageUtil.getDownloadDir();
        DownloadProgressHolder downloadHolder = new DownloadProgressHolder();
        Request request = new Request.Builder().url(url).build();
        manager.client.newCall(request).enqueue(new DownloadResponseCallback(manager, downloadHolder, dirPath, fileName));
    }

    public class DownloadProgressHolder implements HttpManager.DownloadListener {
        /**
         * Exposes the outer runnable so ProgressUpdater can reach the dialog's percent text and
         * progress bar.
         */
        public final DownloadRunnable runnable = DownloadRunnable.this;

        @Override
        public void onFailure(Exception e) {
            dialog.callback.error(e.getMessage());
            dialog.dialog.dismiss();
        }

        @Override
        public void onComplete(File file) {
            dialog.callback.onDownloaded(file.getPath());
            dialog.dialog.dismiss();
        }
    }
}
