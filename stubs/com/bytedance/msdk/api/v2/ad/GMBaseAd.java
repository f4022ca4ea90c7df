// Stand-in for what the ad SDK's ads share (no network, no real ad). Answers are posted to the
// main thread, as an answer from the network would arrive: a load with an empty unit id fails,
// any other loads, and the ad is ready until shown or destroyed.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class GMBaseAd {
    public static final int ERROR_NO_AD_UNIT = 40001;
    public static final int ERROR_NOT_READY = 40002;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    private final String adUnitId;
    private final List<String> adLoadInfoList = new ArrayList<>();
    private boolean ready;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    protected void load(Runnable loaded, Consumer<AdError> failed) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                AdError error = new AdError(ERROR_NO_AD_UNIT, "no ad unit id");
                adLoadInfoList.add("load failed: " + error.code + " " + error.message);
                failed.accept(error);
            } else {
                ready = true;
                adLoadInfoList.add("loaded " + adUnitId);
                loaded.run();
            }
        });
    }

    /**
     * Shows a ready ad: its steps run in turn, as for a viewer who watched it through. An ad that
     * isn't ready gets its show failure instead.
     */
    protected void show(Consumer<AdError> showFailed, Runnable... steps) {
        if (!ready) {
            MAIN.post(() -> showFailed.accept(new AdError(ERROR_NOT_READY, "ad not ready")));
            return;
        }
        ready = false;
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }
}
