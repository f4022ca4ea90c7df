// Stand-in for the ad SDK's interstitial (no network, no real ad): shown, it opens and closes.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial adSlot, GMInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    /**
     * Ignores the activity, just posting show then close; the real SDK displays its ad there.
     */
    public void showAd(Activity activity) {
        show(error -> listener.onInterstitialShowFail(error), () -> listener.onInterstitialShow(),
                () -> listener.onInterstitialClosed());
    }
}
