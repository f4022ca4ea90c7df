// Stand-in for the NativeGallery plug-in's Android side, which can't be had here: a small working
// replacement for the two calls the game screen makes.
package com.yasirkula.unity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class NativeGallery {
    /**
     * 1 when writing to storage is granted, else 0.
     */
    public static int CheckPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /**
     * Opens this app's settings screen, where the user can grant the permission.
     */
    public static void OpenSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
