// Stand-in for the ad SDK's banner slot (no network, no real ad).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public static class Builder extends GMAdSlotBuilder<Builder, GMAdSlotBanner> {
        @Override
        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
