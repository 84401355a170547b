/*
 * Application subclass that publishes itself in a static field once onCreate runs.
 */
package com.appx.core;

import android.app.Application;

/**
 * The application; its instance lets code without a Context reach resources and settings.
 */
public class Appx extends Application {
    public static Appx instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after super.onCreate, so any read of instance before this point sees null.
        instance = this;
    }
}
