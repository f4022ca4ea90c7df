// Stand-in for the ad SDK's interstitial slot (no network, no real ad).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder extends GMAdSlotBuilder<Builder, GMAdSlotInterstitial> {
        @Override
        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
