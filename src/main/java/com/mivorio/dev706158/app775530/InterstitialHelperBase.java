/*
 * Base for interstitial helpers: subclasses report availability, readiness and a show state and
 * try to show, while show and the onShow callbacks decide when the caller's follow-up Runnable
 * runs and when AdLoader reloads. The static fields, shared by every helper, let a nested receiver
 * record the audio item that was playing when a requested pause took effect.
 */
package com.mivorio.dev706158.app775530;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    /**
     * Static, so every helper instance and the receiver share these values.
     */
    static Context appContext = null;
    static boolean audioPausePending = false;
    static AudioItem lastAudioItem = null;
    static AudioServiceReceiver audioReceiver = null;

    /**
     * Caller's follow-up action, run at most once per show call because runPendingAction clears it
     * after running.
     */
    private Runnable pendingAction = null;

    boolean canShow = true;

    protected abstract boolean isAvailable();

    protected abstract boolean isReadyFor(final Activity activity);

    protected abstract void load();

    protected abstract boolean tryShow();

    protected abstract int getShowState();

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected void onDismissed() {}

    /**
     * Runs the pending action only when the state is CLOSED or FINISHED, and always asks AdLoader
     * to reload.
     */
    protected final void onShowClosed() {
        if (getShowState() == ShowStates.CLOSED || getShowState() == ShowStates.FINISHED) {
            runPendingAction();
        }
        AdLoader.reload();
    }

    /**
     * Runs the pending action only when the state is FINISHED or FAILED, and always asks AdLoader
     * to reload.
     */
    protected final void onShowFailed() {
        final int showState = getShowState();
        if (showState == ShowStates.FINISHED || showState == ShowStates.FAILED) {
            runPendingAction();
        }
        AdLoader.reload();
    }

    /**
     * Stores the action first; in the IDLE state it runs right away, and a failed tryShow or a
     * FAILED state also runs it, otherwise it waits for onShowClosed or onShowFailed.
     */
    public final boolean show(final Runnable pendingAction) {
        boolean success = false;
        this.pendingAction = pendingAction;
        final int showState = getShowState();
        if (showState == ShowStates.IDLE) {
            runPendingAction();
            AdLoader.reload();
        }
        success = tryShow();
        if (!success || getShowState() == ShowStates.FAILED) {
            runPendingAction();
            AdLoader.reload();
        }
        return success;
    }

    /**
     * When the broadcast reports the Paused playback state while a pause is pending, stores the
     * item extra as lastAudioItem and clears the flag; other states are ignored.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && "".equals(intent.getAction())) {
                final String playbackState = intent.getStringExtra("");
                switch(PlaybackStates.PlaybackState.valueOf(playbackState)) {
                    case Paused :
                        if (audioPausePending) {
                            lastAudioItem = intent.getParcelableExtra("");
                            audioPausePending = false;
                        }
                        break;
                    default :
                        break;
                }
            }
        }
    }
}
