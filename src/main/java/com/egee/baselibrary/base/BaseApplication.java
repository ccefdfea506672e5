package com.egee.baselibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for the library's classes that have none handed in.
 */
public class BaseApplication extends Application {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }
}
