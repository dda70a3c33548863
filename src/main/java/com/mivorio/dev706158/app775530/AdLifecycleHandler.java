package com.mivorio.dev706158.app775530;

/**
 * Stand-in for the ad network that follows the activity lifecycle; the ad services are not rebuilt here.
 */
final class AdLifecycleHandler extends AdNetwork {
}
