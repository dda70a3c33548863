/*
 * Sends page-view and banner events, each carrying the app's package name, through the
 * com.flurry.android class a; every method acts only when a.a() returns true.
 */
package com.mivorio.dev706158.app775530;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    public static void trackPageView(final String label) {
        if (a.a()) {
            final Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706158.app775530");
            // A null or empty label leaves out the activity_type key, so only the package name is
            // sent.
            if (label != null && !label.equals("")) {
                params.put("activity_type", label);
            }
            a.a("page_view", params);
        }
    }
    public static boolean isAnalyticsEnabled() {
        return a.a();
    }
    public static void endSession() {
        if (a.a()) {
            a.b();
        }
    }
    public static void trackBannerAd() {
        if (a.a()) {
            final Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706158.app775530");
            a.a("banner_ad", params);
        }
    }
}
