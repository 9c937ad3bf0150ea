// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "xUtils";

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg == null ? "" : msg, tr);
    }
}
