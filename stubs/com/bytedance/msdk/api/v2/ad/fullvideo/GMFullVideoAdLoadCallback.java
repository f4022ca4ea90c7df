// Stand-in for the ad SDK's full-screen video load callback (no network, no real ad).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdLoadCallback {
    void onFullVideoAdLoad();
    void onFullVideoLoadFail(AdError adError);
    void onFullVideoCached();
}
