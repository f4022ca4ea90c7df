// Stand-in for the ad SDK's reward item, which the stand-in never hands out (no network, no real ad).
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
