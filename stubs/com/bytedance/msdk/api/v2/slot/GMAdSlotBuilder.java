// Stand-in for the ad SDK's slot builders (no network, no real ad): the stand-in requests no real
// ad, so a slot keeps none of the sizes and options set on it.
package com.bytedance.msdk.api.v2.slot;

@SuppressWarnings("unchecked")
public abstract class GMAdSlotBuilder<B extends GMAdSlotBuilder<B, S>, S> {
    public B setImageAdSize(int width, int height) { return (B) this; }
    public B setTimeOut(int timeOut) { return (B) this; }
    public B setSplashButtonType(int type) { return (B) this; }
    public B setDownloadType(int type) { return (B) this; }
    public B setBannerSize(int size) { return (B) this; }
    public B setAllowShowCloseBtn(boolean allow) { return (B) this; }
    public B setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return (B) this; }
    public B setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return (B) this; }
    public B setVolume(float volume) { return (B) this; }
    public B setMuted(boolean muted) { return (B) this; }
    public B setUserID(String userId) { return (B) this; }
    public B setOrientation(int orientation) { return (B) this; }
    public B setRewardName(String name) { return (B) this; }
    public B setRewardAmount(int amount) { return (B) this; }
    public B setUseSurfaceView(boolean use) { return (B) this; }

    public abstract S build();
}
