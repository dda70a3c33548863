package com.mivorio.dev706158.app775530;

import android.app.Activity;

/**
 * The optional helper that the wallpaper actions may hand over to. This app ships none, so the
 * chooser path depends on the platform alone, and the last resort when no activity takes the
 * chooser is the direct WallpaperManager write.
 */
final class MivorioHelper {
    private MivorioHelper() {
    }

    /**
     * Whether a helper lets a platform older than Gingerbread use the chooser path.
     */
    static boolean isAvailable() {
        return false;
    }

    /**
     * Whether a helper offers its own chooser when no activity takes the system one.
     */
    static boolean hasChooserFallback() {
        return false;
    }

    /**
     * Shows the helper's chooser; with no helper there is none to show.
     */
    static void showChooserFallback(final Activity activity) {
    }
}
