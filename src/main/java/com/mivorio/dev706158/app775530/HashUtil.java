package com.mivorio.dev706158.app775530;

import java.lang.reflect.Array;

/**
 * Builds hash codes field by field: each call folds one value into the seed.
 */
final class HashUtil {
    private static final int PRIME = 37;

    private HashUtil() {
    }

    static int hash(final int seed, final int value) {
        return seed * PRIME + value;
    }

    /**
     * An array is folded in element by element, so equal arrays hash alike; null counts as 0.
     */
    static int hash(final int seed, final Object value) {
        if (value == null) {
            return hash(seed, 0);
        }
        if (!value.getClass().isArray()) {
            return hash(seed, value.hashCode());
        }
        int result = seed;
        for (int i = 0; i < Array.getLength(value); i++) {
            result = hash(result, Array.get(value, i));
        }
        return result;
    }
}
