/*
 * Holds one Singleton, built on first access to InstanceHolder.INSTANCE.
 */
package com.mivorio.dev706158.app775530;

final public class Singleton {
    private Singleton() {
    }
    static final class InstanceHolder {
        public static final Singleton INSTANCE = new Singleton();
    }
}
