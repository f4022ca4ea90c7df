// Stand-in for the ad SDK's interstitial load callback (no network, no real ad).
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdLoadCallback {
    void onInterstitialLoad();
    void onInterstitialLoadFail(AdError adError);
}
