// Stand-in for the ad SDK's splash slot (no network, no real ad).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder extends GMAdSlotBuilder<Builder, GMAdSlotSplash> {
        @Override
        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
