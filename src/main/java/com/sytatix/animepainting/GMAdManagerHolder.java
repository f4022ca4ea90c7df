package com.sytatix.animepainting;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Initialises the ad SDK; the ads' config callbacks run once it has its config.
 */
public class GMAdManagerHolder {
    public static void init(Context context) {
        GMMediationAdSdk.initialize(context);
    }
}
