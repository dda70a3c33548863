/*
 * Reads what Analytics sends from the log lines tagged "Analytics" that Robolectric's ShadowLog
 * keeps, and matches each one against a regular expression. The tests check the launch property
 * and event, one page view for each screen type, and that nothing more is logged after endSession.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static List<String> sent() {
        final List<String> messages = new ArrayList<String>();
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static boolean wasSent(final String pattern) {
        for (final String message : sent()) {
            // String.matches must match the whole message, hence the .* around the activity_type
            // part of the page-view patterns.
            if (message.matches(pattern)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchAndEachScreenAreSent() {
        // No launch call is made here: the application is created before each test, and its start
        // logs these lines.
        assertTrue(wasSent("property package_name=com.mivorio.dev706158.app775530"));
        assertTrue(wasSent("event app_launch \\{package_name=com.mivorio.dev706158.app775530}"));

        Robolectric.buildActivity(Gallery142388.class).setup();
        // [,}] ends the value, so "Photo Index" cannot satisfy the "Photo" check that follows.
        assertTrue(wasSent("event page_view .*activity_type=Photo Index[,}].*"));
        Robolectric.buildActivity(Gallery142388_Content.class).setup();
        assertTrue(wasSent("event page_view .*activity_type=Photo[,}].*"));
    }

    @Test
    public void bannerAdIsSentUntilTheSessionEnds() {
        Analytics.trackBannerAd();
        assertTrue(wasSent("event banner_ad \\{package_name=com.mivorio.dev706158.app775530}"));
        assertTrue(Analytics.isAnalyticsEnabled());

        Analytics.endSession();
        assertFalse(Analytics.isAnalyticsEnabled());
        // The count is taken after endSession, so an unchanged size shows that the later page view
        // and banner calls logged nothing.
        final int count = sent().size();
        Analytics.trackPageView("Photo");
        Analytics.trackBannerAd();
        assertEquals(count, sent().size());
    }
}
