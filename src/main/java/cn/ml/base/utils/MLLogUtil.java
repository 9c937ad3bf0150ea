package cn.ml.base.utils;

import android.util.Log;

/**
 * 日志工具类，DEBUG 为 false 时不输出。
 */
public class MLLogUtil {
    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            // Log.d rejects a null message
            Log.d(tag, String.valueOf(msg));
        }
    }
}
