/*
 * Paints a colored strip behind a translucent status bar. The constructor reads whether the window
 * has FLAG_TRANSLUCENT_STATUS, builds a hidden view as tall as the status bar and attaches it to
 * the top of the decor view right away. setStatusBarTintEnabled can then show that view only when
 * the status bar is translucent. setStatusBarDarkMode separately toggles the light-status-bar
 * system UI flag on API 23 and up.
 */
package cn.ml.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏着色：窗口设了 FLAG_TRANSLUCENT_STATUS（API 19 起）时，在 DecorView 顶部放一块
 * 与状态栏同高的着色 View。创建时就把它加到窗口上，默认隐藏。
 */
public class SystemBarTintManager {
    private final View statusBarTintView;
    private final boolean translucentStatus;

    public SystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        // The flag is read once, here, so it must be on the window before this constructor runs;
        // if it is set later, the tint stays hidden.
        translucentStatus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        // TOP gravity places the strip at the top of the decor view, over the area the translucent
        // status bar lets through.
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    /**
     * 显示或隐藏着色（状态栏不透明时始终隐藏）。
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled && translucentStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * @param res 颜色资源
     */
    public void setStatusBarTintResource(int res) {
        // getColor(int) resolves the resource id to an ARGB value before it is set as the
        // background.
        statusBarTintView.setBackgroundColor(statusBarTintView.getResources().getColor(res));
    }

    /**
     * 状态栏文字和图标：darkmode 为 true 时深色（浅色背景用），false 时浅色。需要 API 23。
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkmode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this one bit leaves the other system UI flags as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimen is looked up by name; if it is not found, the height is 0 and the strip
        // covers nothing even when shown.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
