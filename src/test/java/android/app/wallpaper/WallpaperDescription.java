package android.app.wallpaper;

import android.util.SparseArray;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the SDK 35 jar lacks;
 * without it WallpaperManager cannot load in tests.
 */
public class WallpaperDescription {
    public SparseArray<?> getCropHints() {
        return null;
    }
}
