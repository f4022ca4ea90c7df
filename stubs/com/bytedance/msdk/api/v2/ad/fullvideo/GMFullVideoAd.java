// Stand-in for the ad SDK's full-screen video (no network, no real ad): shown, it is watched
// through and closed.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotFullVideo adSlot, GMFullVideoAdLoadCallback callback) {
        load(callback::onFullVideoAdLoad, callback::onFullVideoLoadFail);
    }

    public void showFullAd(Activity activity) {
        show(error -> listener.onFullVideoAdShowFail(error), () -> listener.onFullVideoAdShow(),
                () -> listener.onVideoComplete(), () -> listener.onFullVideoAdClosed());
    }
}
