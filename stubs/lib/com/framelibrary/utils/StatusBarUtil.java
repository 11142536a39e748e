// Stand-in for the framelibrary module (com.framelibrary), which no registry serves.
package com.framelibrary.utils;

import android.app.Activity;
import android.os.Build;

public class StatusBarUtil {

    /** Paints the status bar with the colour resource colorId (Android 5.0 and later). */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
