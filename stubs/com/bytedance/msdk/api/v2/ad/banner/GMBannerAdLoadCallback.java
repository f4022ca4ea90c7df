// Stand-in for the ad SDK's banner load callback (no network, no real ad).
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdLoadCallback {
    void onAdLoaded();
    void onAdFailedToLoad(AdError adError);
}
