// Stand-in for the webelinx Android utils plug-in, which can't be had here: a small working
// replacement for the one call the game screen makes.
package com.webelinx.androidutils;

import android.os.Environment;

public class Utils {
    public static Utils CreateInstance() {
        return new Utils();
    }

    /**
     * The device's public pictures folder, where the game saves its pictures.
     */
    public String returnGalleryFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
