/*
 * Reads values from the app's single private preferences file.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtils {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("qingkcloud", Context.MODE_PRIVATE);
    }

    public static String getPreStringInfo(Context context, String key) {
        // A missing key gives an empty string, never null.
        return getPreferences(context).getString(key, "");
    }

    public static boolean getPreBooleanInfo(Context context, String key) {
        // A missing key gives false.
        return getPreferences(context).getBoolean(key, false);
    }
}
