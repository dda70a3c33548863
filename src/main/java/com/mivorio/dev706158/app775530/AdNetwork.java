package com.mivorio.dev706158.app775530;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in base of the ad networks: the ad services are not rebuilt here, so a network has no
 * view of its own, loads nothing and ignores the activity lifecycle.
 */
class AdNetwork {
    FallbackListener listener;
    boolean mEnabled;

    int getViewId() {
        return View.NO_ID;
    }

    void loadAd(final Activity activity, final View view) {
    }

    void onActivityStart(final Activity activity) {
    }

    void onActivityPause(final Activity activity) {
    }

    void onActivityStop(final Activity activity) {
    }
}
