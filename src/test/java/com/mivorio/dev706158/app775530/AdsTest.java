/*
 * Checks the pending-action rules of InterstitialHelperBase and the ad paths that run without a
 * network, under Robolectric. A shown ad runs the caller's action once, when it closes or when it
 * fails. A screen's ad slot stays empty through a full activity lifecycle. The audio receiver
 * clears its pending-pause flag only on a paused state.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** An interstitial that shows an ad and reports its state as the ad network would. */
    private static final class ShownInterstitial extends InterstitialHelperBase {
        /**
         * Starts as CLOSED so that a close report finds a finished show; the failure test sets
         * FAILED before it reports.
         */
        int state = ShowStates.CLOSED;

        @Override protected boolean isAvailable() { return true; }
        @Override protected boolean isReadyFor(final Activity activity) { return true; }
        @Override protected void load() { }
        @Override protected boolean tryShow() { return true; }
        @Override protected int getShowState() { return state; }
    }

    @Test
    public void pendingActionRunsOnceWhenTheShownAdCloses() {
        final int[] runs = {0};
        final ShownInterstitial interstitial = new ShownInterstitial();
        assertTrue(interstitial.show(new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        }));
        // tryShow returned true, so the action waits for the ad to end instead of running at once.
        assertEquals(0, runs[0]);
        interstitial.onShowClosed();
        // A second close report must not run the action again, so the count stays at one.
        interstitial.onShowClosed();
        assertEquals(1, runs[0]);
    }

    @Test
    public void pendingActionRunsWhenTheShownAdFails() {
        final boolean[] ran = {false};
        final ShownInterstitial interstitial = new ShownInterstitial();
        interstitial.show(new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        interstitial.state = ShowStates.FAILED;
        interstitial.onShowFailed();
        assertTrue(ran[0]);
    }

    @Test
    public void screenAdSlotStaysEmptyWithoutAdNetwork() {
        // Setup, pause, stop and destroy pass each lifecycle step to AdFallbackManager, and the
        // fallback chain still adds no view to the slot.
        final Activity grid = Robolectric.buildActivity(Gallery142388.class).setup().pause().stop().destroy().get();
        assertEquals(0, ((LinearLayout) grid.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void audioReceiverRecordsOnlyPendingPause() {
        final InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // The flag is set first so that each broadcast shows whether it clears it.
        InterstitialHelperBase.audioPausePending = true;
        receiver.onReceive(null, new Intent("").putExtra("", "Playing"));
        assertTrue(InterstitialHelperBase.audioPausePending);
        receiver.onReceive(null, new Intent("").putExtra("", "Paused"));
        assertFalse(InterstitialHelperBase.audioPausePending);
    }
}
