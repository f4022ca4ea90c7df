// Stand-in for the ad SDK's rewarded video load callback (no network, no real ad).
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoCached();
    void onRewardVideoLoadFail(AdError adError);
    void onRewardVideoAdLoad();
}
