// Stand-in for the ad SDK's banner (no network, no real ad): its view is a plain view, and the
// listener hears onAdShow once that view is on screen.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the slot, so no banner size applies; the real SDK sizes its banner from the slot.
     */
    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        load(() -> {
            TextView view = new TextView(activity);
            view.setText("AD");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x3A, 0x5F, 0xCD));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            bannerView = view;
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return isReady() ? bannerView : null;
    }
}
