package app.util;

import android.os.Environment;

/**
 * Where downloads are kept: a folder of the app on the shared storage.
 */
public class StorageUtil {
    public static String getDownloadDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/wuyou";
    }
}
