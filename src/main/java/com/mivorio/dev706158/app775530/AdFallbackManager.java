/*
 * Keeps static references to eleven ad handlers and forwards activity start, pause and stop to
 * each one that is non-null, always in the same fixed order; resume, create and destroy do
 * nothing. As a FallbackListener it walks numbered fallback positions through one shared static
 * index. resetFallbackIndex rewinds that index to zero. Each loadNextFallback advances the index,
 * picks a network for a position, makes this manager the network's listener, and asks the network
 * to load an ad into a view found inside the given container. Because the index and handlers are
 * static, every instance of the manager shares them.
 */
package com.mivorio.dev706158.app775530;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements FallbackListener {
    private final static boolean isDebug = false;
    private static final boolean isTestMode = false;
    /**
     * Each handler stays null until assigned, and every lifecycle call skips the null ones; in
     * this class only fallbackAdHandler is created, lazily, in loadNextFallback.
     */
    private static PrimaryAdHandler primaryHandler;
    private static AdLifecycleHandler lifecycleHandler;
    private static BannerAd bannerHandler;
    private static InterstitialAd interstitialHandler;
    private static VideoAd videoHandler;
    private static FallbackAd fallbackAdHandler;
    private static SplashAd splashHandler;
    private static RewardAd rewardHandler;
    private static PopupAd popupHandler;
    private static OverlayAd overlayHandler;
    private static ExitAd exitHandler;
    private static int fallbackSlot1 = -1;
    private static int fallbackSlot2 = -1;
    private static int fallbackSlot3 = -1;
    private static int fallbackSlot4 = -1;
    private static int fallbackSlot5 = -1;
    private static int fallbackSlot6 = 0;
    private static int fallbackSlot7 = -1;
    private static int fallbackSlot8 = -1;
    private static int fallbackSlot9 = -1;
    private static int fallbackSlot10 = -1;
    private static int fallbackSlot11 = -1;
    private static int fallbackSlot12 = -1;
    private static int fallbackSlot13 = -1;
    private static int fallbackSlot14 = -1;
    private static int fallbackSlot15 = -1;
    private static int fallbackSlot16 = -1;
    private static int fallbackSlot17 = -1;
    private static int fallbackSlot18 = -1;
    private static int fallbackSlot19 = -1;
    private static int fallbackSlot20 = -1;
    private static int fallbackSlot21 = -1;
    private static int fallbackSlot22 = -1;
    /**
     * Starts at zero, is set back to zero by resetFallbackIndex, and only grows inside
     * loadNextFallback, so successive calls move further along the fallback positions until a
     * reset.
     */
    private static int fallbackIndex;
    /**
     * With isDebug false this is max(0, 9) = 9, the last position the scan in loadNextFallback
     * will try.
     */
    private static final int maxFallbackCount = Math.max(isDebug ? 1 : 0, 9);
    private static boolean isLoading = false;
    /**
     * Calls the handlers in a fixed order, primary handler first and exit handler last, passing
     * the same activity to each non-null one.
     */
    static void onActivityStart(final Activity activity) {
        {
            if (primaryHandler != null) {
                primaryHandler.onActivityStart(activity);
            }
        }
        {
            if (lifecycleHandler != null) {
                lifecycleHandler.onActivityStart(activity);
            }
        }
        {
            if (bannerHandler != null) {
                bannerHandler.onActivityStart(activity);
            }
        }
        {
            if (interstitialHandler != null) {
                interstitialHandler.onActivityStart(activity);
            }
        }
        {
            if (videoHandler != null) {
                videoHandler.onActivityStart(activity);
            }
        }
        {
            if (fallbackAdHandler != null) {
                fallbackAdHandler.onActivityStart(activity);
            }
        }
        {
            if (splashHandler != null) {
                splashHandler.onActivityStart(activity);
            }
        }
        {
            if (rewardHandler != null) {
                rewardHandler.onActivityStart(activity);
            }
        }
        {
            if (popupHandler != null) {
                popupHandler.onActivityStart(activity);
            }
        }
        {
            if (overlayHandler != null) {
                overlayHandler.onActivityStart(activity);
            }
        }
        {
            if (exitHandler != null) {
                exitHandler.onActivityStart(activity);
            }
        }
    }
    /**
     * Intentionally empty; no handler is told about resume.
     */
    static void onActivityResume() {
    }
    /**
     * Forwards the pause in the same handler order as onActivityStart.
     */
    static void onActivityPause(final Activity activity) {
        {
            if (primaryHandler != null) {
                primaryHandler.onActivityPause(activity);
            }
        }
        {
            if (lifecycleHandler != null) {
                lifecycleHandler.onActivityPause(activity);
            }
        }
        {
            if (bannerHandler != null) {
                bannerHandler.onActivityPause(activity);
            }
        }
        {
            if (interstitialHandler != null) {
                interstitialHandler.onActivityPause(activity);
            }
        }
        {
            if (videoHandler != null) {
                videoHandler.onActivityPause(activity);
            }
        }
        {
            if (fallbackAdHandler != null) {
                fallbackAdHandler.onActivityPause(activity);
            }
        }
        {
            if (splashHandler != null) {
                splashHandler.onActivityPause(activity);
            }
        }
        {
            if (rewardHandler != null) {
                rewardHandler.onActivityPause(activity);
            }
        }
        {
            if (popupHandler != null) {
                popupHandler.onActivityPause(activity);
            }
        }
        {
            if (overlayHandler != null) {
                overlayHandler.onActivityPause(activity);
            }
        }
        {
            if (exitHandler != null) {
                exitHandler.onActivityPause(activity);
            }
        }
    }
    static void onActivityDestroy() {
    }
    /**
     * Forwards the stop in the same handler order as onActivityStart and onActivityPause.
     */
    static void onActivityStop(final Activity activity) {
        {
            if (primaryHandler != null) {
                primaryHandler.onActivityStop(activity);
            }
        }
        {
            if (lifecycleHandler != null) {
                lifecycleHandler.onActivityStop(activity);
            }
        }
        {
            if (bannerHandler != null) {
                bannerHandler.onActivityStop(activity);
            }
        }
        {
            if (interstitialHandler != null) {
                interstitialHandler.onActivityStop(activity);
            }
        }
        {
            if (videoHandler != null) {
                videoHandler.onActivityStop(activity);
            }
        }
        {
            if (fallbackAdHandler != null) {
                fallbackAdHandler.onActivityStop(activity);
            }
        }
        {
            if (splashHandler != null) {
                splashHandler.onActivityStop(activity);
            }
        }
        {
            if (rewardHandler != null) {
                rewardHandler.onActivityStop(activity);
            }
        }
        {
            if (popupHandler != null) {
                popupHandler.onActivityStop(activity);
            }
        }
        {
            if (overlayHandler != null) {
                overlayHandler.onActivityStop(activity);
            }
        }
        {
            if (exitHandler != null) {
                exitHandler.onActivityStop(activity);
            }
        }
    }
    static void onActivityCreate() {
    }
    @Override
    public void resetFallbackIndex() {
        // The next loadNextFallback will then scan from position 1 again.
        fallbackIndex = 0;
    }
    @Override
    public void loadNextFallback(final Activity activity,
            final View fallbackContainerView) {
        // Without a container there is nowhere to place an ad, so the call ends before the index
        // is advanced.
        if (fallbackContainerView == null) {
            return;
        }
        AdNetwork fallbackAdNetwork = null;
        int i;
        // the index advances before the search for the next network starts
        fallbackIndex = fallbackIndex + 1;
        // Scans from the new index up to 9 inclusive. After a reset, the first call scans 1..9.
        // Once the index has passed 9, for example reaching 10 after ten calls with no reset, the
        // loop body never runs, no network is chosen, and the method returns at the null check
        // below.
        for (i = fallbackIndex; i <= maxFallbackCount; i++) {
            if ((isDebug && i == -1)) {
                // Storing the matched position makes the next call resume the scan just after it.
                // When nothing matches, the index keeps the value it was advanced to.
                fallbackIndex = i;
                // Builds the FallbackAd on first use and reuses the same instance on later calls,
                // so the static field and the local refer to one object.
                fallbackAdNetwork = fallbackAdHandler == null ? fallbackAdHandler = new FallbackAd() : fallbackAdHandler;
                break;
            }
        }
        if (fallbackAdNetwork != null) {
            // Routes the chosen network's listener callbacks to this manager before any load
            // starts.
            fallbackAdNetwork.listener = this;
            fallbackAdNetwork.mEnabled = true;
        }
        if (fallbackAdNetwork == null) {
            return;
        }
        // Looks up the network's own view id under the container through ViewFinder. If that gives
        // null, no ad is loaded, but the index stays advanced.
        View adContainer = ViewFinder.findView(fallbackContainerView, fallbackAdNetwork.getViewId());
        if (adContainer != null) {
            fallbackAdNetwork.loadAd(activity, adContainer);
        }
    }
}
