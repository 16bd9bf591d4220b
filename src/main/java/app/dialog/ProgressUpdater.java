/*
 * Writes one download percentage into the dialog's text and progress bar through the holder's
 * outer DownloadRunnable; since it touches views it has to run on the UI thread. E.g. 42 shows
 * "42%".
 */
package app.dialog;

public class ProgressUpdater implements Runnable {
    public final DownloadRunnable.DownloadProgressHolder downloadHolder;
    public final int progress;

    public ProgressUpdater(DownloadRunnable.DownloadProgressHolder downloadHolder, int progress) {
        this.downloadHolder = downloadHolder;
        this.progress = progress;
    }

    @Override
    public void run() {
        downloadHolder.runnable.dialog.percentText.setText(progress + "%");
        downloadHolder.runnable.dialog.progressBar.setProgress(progress);
    }
}
