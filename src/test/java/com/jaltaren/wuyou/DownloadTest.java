/*
 * Robolectric tests for DownloadDialog and LoadingDialog on top of a SettingActivity. download
 * builds a DownloadDialog for a URL, waits until its callback fills either path or error, then
 * checks that the dialog has closed. The served file is fetched a second time through the app's
 * HTTP client so the written bytes can be compared with it. The loading dialog is checked for its
 * cancel flag, its timer cleanup on dismiss and its self-closing timeout.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltaren.wuyou.activity.SettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.remote.api.ApiClient;
import app.dialog.DownloadDialog;
import app.dialog.LoadingDialog;
import app.util.StorageUtil;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    SettingActivity activity;
    String path, error;

    @Before
    public void open() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Both results are cleared first so a value left from an earlier download can't end the wait
     * early.
     */
    DownloadDialog download(String url) throws Exception {
        path = error = null;
        DownloadDialog dialog = new DownloadDialog(activity, url, new DownloadDialog.DownloadCallback() {
            public void onDownloaded(String p) { path = p; }
            public void error(String msg) { error = msg; }
        });
        Backend.await(() -> path != null || error != null);
        // Idling after the callback lets the dialog's dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.dialog.isShowing());
        return dialog;
    }

    @Test
    public void aDownloadWritesTheServedBytesAndShowsItsProgress() throws Exception {
        String url = ApiClient.baseUrl + "files/test-cover.png";
        DownloadDialog dialog = download(url);
        assertEquals(StorageUtil.getDownloadDir() + "/test-cover.png", path);
        // Fetching the same URL again gives the exact bytes the backend serves, to compare with
        // the written file.
        byte[] served = ApiClient.client.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(new File(path).toPath()));
        assertEquals("100%", dialog.percentText.getText().toString());
        assertEquals(100, dialog.progressBar.getProgress());
    }

    @Test
    public void localPathsAndKeptFilesAnswerAtOnceAndFailuresReachError() throws Exception {
        // A local path comes straight back through onDownloaded unchanged.
        download("/sdcard/a.png");
        assertEquals("/sdcard/a.png", path);
        // A file already in the download directory under the URL's file name is returned even
        // though nothing listens on port 1.
        new File(StorageUtil.getDownloadDir()).mkdir();
        File kept = new File(StorageUtil.getDownloadDir(), "kept.png");
        Files.write(kept.toPath(), new byte[]{1});
        download("http://127.0.0.1:1/kept.png");
        assertEquals(kept.getPath(), path);

        // A file the backend lacks must end in error and leave no file of that name behind.
        download(ApiClient.baseUrl + "files/nothing.zip");
        assertNotNull(error);
        assertFalse(new File(StorageUtil.getDownloadDir(), "nothing.zip").exists());
        download("http://127.0.0.1:1/gone.png");
        assertNotNull(error);
    }

    @Test
    public void theLoadingDialogHoldsUntilDismissedOrTenSeconds() {
        // The loading dialog is not cancelable; dismissing it must clear timeoutTimer.
        LoadingDialog loading = new LoadingDialog(activity);
        assertFalse(shadowOf(loading.dialog).isCancelable());
        loading.dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loading.timeoutTimer);

        LoadingDialog waiting = new LoadingDialog(activity);
        // It still shows after 9 seconds and has closed itself by 11, so its timeout falls between
        // the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(waiting.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(waiting.dialog.isShowing());
        assertSame(waiting.dialog, ShadowDialog.getLatestDialog());
    }
}
