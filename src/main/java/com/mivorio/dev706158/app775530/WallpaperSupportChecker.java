package com.mivorio.dev706158.app775530;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Device checks: whether the app may set a wallpaper, and which app store the device has, with
 * the store addresses that Market239802 opens.
 */
final class WallpaperSupportChecker {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";
    private static final String DETAILS_PREFIX = "details?id=";

    private WallpaperSupportChecker() {
    }

    /**
     * True where the device has no wallpaper or its policy keeps the app from setting one.
     */
    static boolean isRestricted() {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !wallpaperManager.isWallpaperSupported();
    }

    static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The Amazon store's id of the package that a Play Store sublink such as
     * "details?id=com.example" names, "android?p=com.example"; "" when it names no package.
     */
    static String extractAmazonId(final String sublink) {
        if (sublink == null || !sublink.startsWith(DETAILS_PREFIX)) {
            return "";
        }
        String packageName = sublink.substring(DETAILS_PREFIX.length());
        final int end = packageName.indexOf('&');
        if (end >= 0) {
            packageName = packageName.substring(0, end);
        }
        return packageName.length() > 0 ? "android?p=" + packageName : "";
    }

    static boolean isPlayStoreAvailable() {
        try {
            MivorioApplication.getInstance().getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The Play Store app's address for a sublink.
     */
    static String resolveStoreId(final Context context, final String sublink) {
        return "market://" + sublink;
    }

    /**
     * Opens the first address, else the second, else tells the user that neither can be opened.
     */
    static void threeWaySendIntent(final Context context, final String first, final String second) {
        if (!startView(context, first) && !startView(context, second)) {
            Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean startView(final Context context, final String address) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (final ActivityNotFoundException e) {
            return false;
        }
    }
}
