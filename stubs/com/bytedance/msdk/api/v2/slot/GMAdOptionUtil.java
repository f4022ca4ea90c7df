// Stand-in for the ad SDK's per-network slot options (no network, no real ad): empty options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static Option.Builder getGMAdSlotGDTOption() {
        return new Option.Builder();
    }

    public static Option.Builder getGMAdSlotBaiduOption() {
        return new Option.Builder();
    }

    public static class Option {
        public static class Builder {
            public Option build() {
                return new Option();
            }
        }
    }
}
