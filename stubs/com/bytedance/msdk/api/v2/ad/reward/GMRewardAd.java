// Stand-in for the ad SDK's rewarded video (no network, no real ad): shown, it is watched through
// and closed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(callback::onRewardVideoAdLoad, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity) {
        show(error -> listener.onRewardedAdShowFail(error), () -> listener.onRewardedAdShow(),
                () -> listener.onVideoComplete(), () -> listener.onRewardedAdClosed());
    }
}
