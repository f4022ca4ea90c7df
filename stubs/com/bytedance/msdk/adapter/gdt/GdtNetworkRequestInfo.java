// Stand-in for the ad SDK's gdt adapter request info (no network).
package com.bytedance.msdk.adapter.gdt;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class GdtNetworkRequestInfo extends GMNetworkRequestInfo {
    public GdtNetworkRequestInfo(String appId, String adUnitId) {
        super(appId, adUnitId);
    }
}
