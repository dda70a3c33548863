package com.mivorio.dev706158.app775530;

/**
 * Stand-in for the fallback ad network; the ad services are not rebuilt here.
 */
final class FallbackAd extends AdNetwork {
}
