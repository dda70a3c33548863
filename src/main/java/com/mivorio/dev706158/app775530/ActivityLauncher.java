package com.mivorio.dev706158.app775530;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen as the pending action of the interstitial, which runs it exactly once: after the
 * ad, or at once when there is none to show.
 */
final class ActivityLauncher {
    private ActivityLauncher() {
    }

    static void launch(final Activity activity, final Intent intent) {
        AdLoader.getInterstitial().show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
