// Stand-in for the ad SDK's interstitial listener (no network, no real ad).
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialShow();
    void onInterstitialAdClick();
    void onInterstitialShowFail(AdError adError);
    void onInterstitialClosed();
    void onAdLeftApplication();
    void onAdOpened();
}
