// Stand-in for the ad SDK's config callback, run once the SDK is initialised (no network, no real ad).
package com.bytedance.msdk.api.v2;


public interface GMSettingConfigCallback {
    void configLoad();
}
