// Stand-in for the ad SDK's toast helper: a short Toast.
package com.bytedance.msdk.adapter;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
