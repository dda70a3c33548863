package com.mivorio.dev706158.app775530;

/**
 * Where an interstitial stands: nothing loaded or shown yet, closed by the user, shown to the
 * end, or failed to load or show.
 */
final class ShowStates {
    static final int IDLE = 0;
    static final int CLOSED = 1;
    static final int FINISHED = 2;
    static final int FAILED = 3;

    private ShowStates() {
    }
}
