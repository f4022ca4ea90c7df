// Stand-in for the ad SDK's network request info: names the ad network asked first. The stand-in
// asks no network, so it keeps nothing.
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {
    public GMNetworkRequestInfo(String appId, String adUnitId) {
    }
}
