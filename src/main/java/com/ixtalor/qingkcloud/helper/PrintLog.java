/*
 * Log wrappers; String.valueOf turns a null message into the text null.
 */
package com.ixtalor.qingkcloud.helper;

import android.util.Log;

public class PrintLog {
    public static void printError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
