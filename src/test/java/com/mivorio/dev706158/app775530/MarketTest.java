/*
 * Runs Market239802.runIntent on the Robolectric application and reads back which store address it
 * opened. The cases show the outcomes: the market address when it can be started, the Play Store
 * web page when only a browser handles that, an Amazon address on Amazon devices, and a toast when
 * nothing can open either.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private static final String PACKAGE = "com.mivorio.dev706158.app775530";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the data URI of the activity runIntent started, or null when it started none.
     */
    private String runAndGetOpened() {
        new Market239802().runIntent(app);
        final Intent opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? null : opened.getData().toString();
    }

    @Test
    public void withoutPlayStoreOpensMarketAddressElseWebPage() {
        // Until checkActivities(true) is called, the shadow application records a started intent
        // without asking whether any activity resolves it.
        assertEquals("market://details?id=" + PACKAGE, runAndGetOpened());

        shadowOf(app).checkActivities(true);
        final String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        final ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered only for this exact web intent, so the market intent still has
        // no handler and the web address is what gets opened.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        assertEquals(web, runAndGetOpened());
    }

    @Test
    public void playStoreAppOpensMarketAddress() {
        final PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        assertEquals("market://details?id=" + PACKAGE, runAndGetOpened());
    }

    @Test
    public void amazonDeviceOpensAmazonStore() {
        ShadowBuild.setManufacturer("Amazon");
        assertEquals("amzn://apps/android?p=" + PACKAGE, runAndGetOpened());
    }

    @Test
    public void toastWhenNothingCanOpenTheLink() {
        // With activity checks on and no handler registered, the store intents cannot start, so no
        // activity is recorded.
        shadowOf(app).checkActivities(true);
        assertNull(runAndGetOpened());
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }
}
