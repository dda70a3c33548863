package com.mivorio.dev706158.app775530;

/**
 * Stand-in for the primary ad network; the ad services are not rebuilt here.
 */
final class PrimaryAdHandler extends AdNetwork {
}
