package com.mivorio.dev706158.app775530;

/**
 * Stand-in for an overlay ad network; the ad services are not rebuilt here.
 */
final class OverlayAd extends AdNetwork {
}
