package app.util;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * The HTTP client that downloads share.
 */
public class HttpManager {
    public static HttpManager instance;
    public final OkHttpClient client = new OkHttpClient();

    /**
     * How a download ended; called on the UI thread.
     */
    public interface DownloadListener {
        void onFailure(Exception e);

        void onComplete(File file);
    }
}
