// Stand-in for the ad SDK's rewarded video slot (no network, no real ad).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public static class Builder extends GMAdSlotBuilder<Builder, GMAdSlotRewardVideo> {
        @Override
        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
