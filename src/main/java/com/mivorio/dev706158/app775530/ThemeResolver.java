package com.mivorio.dev706158.app775530;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Tells which theme an activity runs with: its own from the manifest, else the application's.
 */
final class ThemeResolver {
    private ThemeResolver() {
    }

    static int resolve(final Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (final PackageManager.NameNotFoundException e) {
            return activity.getApplicationInfo().theme;
        }
    }
}
