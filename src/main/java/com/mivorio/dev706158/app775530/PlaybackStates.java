/*
 * Groups the package-private PlaybackState enum of four playback states.
 */
package com.mivorio.dev706158.app775530;

public final class PlaybackStates {
    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
