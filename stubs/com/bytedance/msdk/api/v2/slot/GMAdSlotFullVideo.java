// Stand-in for the ad SDK's full-screen video slot (no network, no real ad).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    public static class Builder extends GMAdSlotBuilder<Builder, GMAdSlotFullVideo> {
        @Override
        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo();
        }
    }
}
