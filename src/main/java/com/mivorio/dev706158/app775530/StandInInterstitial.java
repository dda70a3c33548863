package com.mivorio.dev706158.app775530;

import android.app.Activity;

/**
 * Stand-in for an ad network's interstitial: there is no ad network here, so a load finds no ad
 * and every show fails, which lets InterstitialHelperBase run the caller's action at once.
 */
final class StandInInterstitial extends InterstitialHelperBase {
    private int showState = ShowStates.IDLE;

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean isReadyFor(final Activity activity) {
        return false;
    }

    @Override
    protected void load() {
        showState = ShowStates.FAILED;
    }

    @Override
    protected boolean tryShow() {
        return false;
    }

    @Override
    protected int getShowState() {
        return showState;
    }
}
