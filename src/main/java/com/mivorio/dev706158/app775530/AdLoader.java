package com.mivorio.dev706158.app775530;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Fills the screens' ad slots and keeps the app's interstitial. With no ad network here a banner
 * goes straight to the fallback chain of AdFallbackManager.
 */
final class AdLoader {
    private static InterstitialHelperBase interstitial = null;

    private AdLoader() {
    }

    /**
     * The slot names which of the screen's ad places the layout is; each screen has one.
     */
    static void loadBanner(final Activity activity, final LinearLayout layout, final ViewFinder.Slot slot) {
        final AdFallbackManager fallbackManager = new AdFallbackManager();
        fallbackManager.resetFallbackIndex();
        fallbackManager.loadNextFallback(activity, layout);
    }

    /**
     * The interstitial, created and loaded on first use.
     */
    static InterstitialHelperBase getInterstitial() {
        if (interstitial == null) {
            interstitial = new StandInInterstitial();
            interstitial.load();
        }
        return interstitial;
    }

    /**
     * Loads the interstitial again after it was shown or could not be.
     */
    static void reload() {
        getInterstitial().load();
    }
}
