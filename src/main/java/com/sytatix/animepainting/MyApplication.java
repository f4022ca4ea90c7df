package com.sytatix.animepainting;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: holds the channel this build is for and the flags that the activities
 * share for the whole process.
 */
public class MyApplication extends Application {
    /**
     * Set by SplashActivity once the ad SDK is initialised, so it is initialised once per process.
     */
    public static boolean isSdkInit = false;
    /**
     * Selects the ad unit ids: 0, 1 or 2. Only channel 0 honours "showSplash": false.
     */
    public static int channelFlag = 0;
    /**
     * Names the folder of the channel's remote config.
     */
    public static String channel = "honor";
    /**
     * Overwritten by "isRealName" from the remote config.
     */
    public static boolean isRealName = false;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
