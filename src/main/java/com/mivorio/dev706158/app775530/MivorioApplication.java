package com.mivorio.dev706158.app775530;

import android.app.Application;

/**
 * The running application. Its start opens the analytics session, whose listener sends
 * app_launch once a launch.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance = null;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.flurry.android.a.a(this, new AppLaunchListener());
    }
}
