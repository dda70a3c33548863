/*
 * Stand-in for the analytics SDK's session listener, under the name that the app implements.
 */
package com.flurry.android;

public interface b {
    /**
     * Called once the session has started.
     */
    void a();
}
