// Stand-in for the ad SDK's entry point (no network, no real ad): initialising marks the config
// loaded and posts each registered config callback to the main thread.
package com.bytedance.msdk.api.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static boolean configLoaded;

    public static void initialize(Context context) {
        configLoaded = true;
        Handler main = new Handler(Looper.getMainLooper());
        for (GMSettingConfigCallback callback : new ArrayList<>(configCallbacks)) {
            main.post(callback::configLoad);
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }

    /**
     * Asks an Activity for the phone-state, location and storage permissions that ads use.
     */
    public static void requestPermissionIfNecessary(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
}
