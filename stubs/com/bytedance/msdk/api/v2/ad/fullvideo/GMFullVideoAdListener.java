// Stand-in for the ad SDK's full-screen video listener (no network, no real ad).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdListener {
    void onFullVideoAdShow();
    void onFullVideoAdClick();
    void onFullVideoAdShowFail(AdError adError);
    void onFullVideoAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
}
