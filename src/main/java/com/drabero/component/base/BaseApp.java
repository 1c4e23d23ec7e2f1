package com.drabero.component.base;

import android.app.Application;

/**
 * Keeps the application object for static callers, then runs the app's own init.
 */
public abstract class BaseApp extends Application {

    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        init();
    }

    /** Start-up of the concrete application; getApplication() already answers. */
    protected abstract void init();
}
