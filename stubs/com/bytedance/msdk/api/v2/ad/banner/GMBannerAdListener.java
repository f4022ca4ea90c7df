// Stand-in for the ad SDK's banner listener (no network, no real ad).
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdClosed();
    void onAdLeftApplication();
    void onAdOpened();
    void onAdClicked();
    void onAdShow();
    void onAdShowFail(AdError adError);
}
