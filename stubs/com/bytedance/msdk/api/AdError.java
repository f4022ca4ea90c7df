// Stand-in for the ad SDK's error (no network, no real ad): the stand-in is its own third-party
// network, so both pairs of fields hold the same code and message.
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;
    public final int thirdSdkErrorCode;
    public final String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }
}
