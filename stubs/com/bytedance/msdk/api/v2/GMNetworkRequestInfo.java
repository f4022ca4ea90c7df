// Stand-in for the ad SDK's network request info: the app and unit ids of the ad network asked
// first. The stand-in asks no network, so it only keeps them.
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {
    public final String appId;
    public final String adUnitId;

    public GMNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
