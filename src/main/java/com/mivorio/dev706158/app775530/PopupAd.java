package com.mivorio.dev706158.app775530;

/**
 * Stand-in for a pop-up ad network; the ad services are not rebuilt here.
 */
final class PopupAd extends AdNetwork {
}
