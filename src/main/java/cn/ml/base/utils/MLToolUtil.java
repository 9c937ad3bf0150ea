/*
 * Gathers stateless helpers for hashing, the soft keyboard, the installed version code and
 * connectivity. None of them keeps state between calls. The network check takes the application
 * context from MLApplication instead of from a parameter.
 */
package cn.ml.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ml.base.MLApplication;

/**
 * 常用工具类。
 */
public class MLToolUtil {

    /**
     * MD5 摘要，32 位小写十六进制（与 MLStrUtil.MD5 相同）。
     */
    public static String MD5(String str) {
        return MLStrUtil.MD5(str);
    }

    /**
     * 关闭软键盘（context 是 Activity 时才有窗口可关）。
     */
    public static void closeSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || activity.getWindow() == null) {
            return;
        }
        // With nothing focused, the decor view still supplies the window token, so the keyboard is
        // hidden anyway.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @return 清单里的 versionCode（字符串形式），读不到时为空字符串
     */
    public static String getVersionCode(Context context) {
        // Flag 0 asks only for basic package info, which is enough for versionCode.
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 当前是否有可用的网络连接（用 MLApplication 保存的应用上下文）。
     * 应用还没创建、无从判断时返回 true，让请求自己去试。
     */
    public static boolean isNetworkConnected() {
        Context context = MLApplication.getContext();
        if (context == null) {
            // Returning true here and below lets a request go ahead when connectivity cannot be
            // checked.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network yields null, which counts as disconnected.
        return info != null && info.isConnected();
    }
}
