/*
 * Stand-in for the remote analytics SDK, under the names that the app calls. No analytics service
 * is reached from here: the session lives in this process and every call is written to the log
 * (tag "Analytics"), so a run can read what the app sends.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
    private static final String TAG = "Analytics";
    private static boolean sessionActive = false;

    private a() {
    }

    /**
     * Starts the session for the app, then tells the listener that it has started.
     */
    public static void a(final Context context, final b listener) {
        sessionActive = true;
        Log.i(TAG, "session started: " + context.getPackageName());
        listener.a();
    }

    /**
     * Whether a session is active.
     */
    public static boolean a() {
        return sessionActive;
    }

    /**
     * Logs an event with its parameters.
     */
    public static void a(final String event, final Map<String, String> parameters) {
        Log.i(TAG, "event " + event + " " + parameters);
    }

    /**
     * Sets a property of the session.
     */
    public static void a(final String name, final String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }

    /**
     * Ends the session.
     */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }
}
