/*
 * Runs on OkHttp's background thread, streams the response into a file, and posts every UI change
 * to the activity that owns the holder's dialog.
 */
package app.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialog.DownloadRunnable;
import app.dialog.ProgressUpdater;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes a download's body to dirPath/name, showing the percent on the dialog as bytes arrive,
 * then reports the file or the failure to the holder on the UI thread.
 */
public class DownloadResponseCallback implements Callback {
    public final HttpManager manager;
    public final DownloadRunnable.DownloadProgressHolder holder;
    public final String dirPath;
    public final String name;

    public DownloadResponseCallback(HttpManager manager, DownloadRunnable.DownloadProgressHolder holder, String dirPath, String name) {
        this.manager = manager;
        this.holder = holder;
        this.dirPath = dirPath;
        this.name = name;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        final File file = new File(dirPath, name);
        try {
            if (!response.isSuccessful()) {
                throw new IOException("下载失败：" + response.code());
            }
            // contentLength is -1 when the size is unknown, and then progress stays 0 until the
            // download completes.
            long total = response.body().contentLength();
            long done = 0;
            // Starting at -1 means the first chunk always posts an update, even at 0%.
            int shown = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done * 100 is computed as a long, so files larger than about 21 MB don't
                    // overflow the way an int would.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // An update is posted only when the whole percent changes. With total
                    // 1,000,000, reads ending at 8,192, 16,384 and 24,576 bytes give 0, 1 and 2.
                    if (progress != shown) {
                        shown = progress;
                        activity().runOnUiThread(new ProgressUpdater(holder, progress));
                    }
                }
            }
            // Completion is reported only after both streams have closed, so the file is fully
            // written when the holder sees it.
            activity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.onComplete(file);
                }
            });
        } catch (IOException e) {
            // A part file would count as downloaded next time, so it goes.
            file.delete();
            fail(e);
        } finally {
            // Closing in finally releases the connection on both success and failure.
            response.close();
        }
    }

    public void fail(final Exception e) {
        activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.onFailure(e);
            }
        });
    }

    public Activity activity() {
        // The dialog's context must be an Activity, because the cast fails otherwise and
        // runOnUiThread needs one.
        return (Activity) holder.runnable.dialog.context;
    }
}
