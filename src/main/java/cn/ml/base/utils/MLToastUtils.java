/*
 * Shows toasts from any thread. Every public method goes through show, which drops a null context
 * or message and otherwise shows String.valueOf(message). It does this directly on the main
 * thread, or through a Handler posted to the main looper from any other thread. The variants
 * differ only in duration: success, error and warning use LENGTH_LONG, and plain and smile use
 * LENGTH_SHORT.
 */
package cn.ml.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示框工具类。可在任何线程调用，提示总是在主线程显示。
 * 五种样式都显示 message 本身（String.valueOf），成功、失败、警告三种显示时间较长。
 */
public class MLToastUtils {

    public static void showMessage(Context context, Object message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessageSuccess(Context context, Object message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessageError(Context context, Object message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessageWarning(Context context, Object message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessageSmile(Context context, Object message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final Object message, final int duration) {
        if (context == null || message == null) {
            return;
        }
        // Toasts need a thread with a looper; posting to the main looper covers background
        // callers.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, String.valueOf(message), duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, String.valueOf(message), duration).show();
                }
            });
        }
    }
}
