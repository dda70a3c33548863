/*
 * Compares two ints by value with ==, so no boxing is involved.
 */
package com.mivorio.dev706158.app775530;

/**
 * Comparisons of numbers.
 */
final class NumberUtil {
    private NumberUtil() {
    }

    static boolean areEqual(final int first, final int second) {
        return first == second;
    }
}
