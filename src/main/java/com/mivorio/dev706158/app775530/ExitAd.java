package com.mivorio.dev706158.app775530;

/**
 * Stand-in for an exit ad network; the ad services are not rebuilt here.
 */
final class ExitAd extends AdNetwork {
}
