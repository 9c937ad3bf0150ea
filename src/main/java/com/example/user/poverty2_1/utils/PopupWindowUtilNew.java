/*
 * Manages one PopupWindow at a time built around the given content view, showing it anchored to a
 * parent view in several placements: the bottom, a centred menu, an offset from the top, under the
 * anchor at the start or end edge, and under the anchor's on-screen position. Each show method
 * stores the new popup in the shared window field, and most return early while that popup is still
 * showing. Every show method attaches a dismiss listener that resets the activity window alpha to
 * 1 through backgroundAlpha, which undoes any dimming a caller applied. After destroy, isShowing
 * returns false and dismiss does nothing.
 */
package com.example.user.poverty2_1.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.user.poverty2_1.R;

/**
 * 弹出框帮助类
 */
public class PopupWindowUtilNew {
    /**
     * view is the popup content; parentView is the anchor passed to showAtLocation, and some
     * methods also read its height or screen position.
     */
    private View view, parentView;
    /**
     * The most recently created popup, checked by the show methods, dismiss and isShowing.
     */
    private PopupWindow window;
    private Activity activity;

    public PopupWindowUtilNew(Activity activity, View view, View parentView) {
        this.view = view;
        this.parentView = parentView;
        this.activity = activity;
    }

    /**
     * 用于自定义弹出框
     */
    public void showPopupWindow() {
        if (window != null && window.isShowing()) {
            return;
        } else {
            // Full width, content height; a popup that exists but is hidden is reused and gets the
            // settings below applied again.
            window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        window.setFocusable(true);/*使window获取焦点*/
        window.setOutsideTouchable(true);
        // Alpha 0 keeps the background invisible while still giving the window a background
        // drawable.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        // Any exception from showing is printed and swallowed, and the dismiss listener below is
        // still attached.
        try {
            window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 监听window消失的事件
        window.setOnDismissListener(new PopwindowDismissListener());
    }

    /**
     * 自定义Popup弹出菜单
     */
    public void showPopuWindowMenu() {
        // No showing check here: each call replaces the field, so dismiss() and isShowing()
        // afterwards refer only to the newest menu.
        window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.PopupWindowAnimation);
        // Unlike the other show methods, an exception here propagates to the caller.
        window.showAtLocation(parentView, Gravity.CENTER_VERTICAL, 0, 0);
        // 监听window消失的事件
        window.setOnDismissListener(new PopwindowDismissListener());
    }

    /**
     * 隐藏自定义窗口
     */
    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * 设置所在窗口的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha runs from 0 (transparent) to 1 (opaque) for the whole activity window, so 0.5f
        // dims it by half until onDismiss resets it to 1f.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 展示到顶部的自定义popwindow
     */
    public void showPopupWindowOnTop(Context context, Activity activity, View popView) {
        if (window != null && window.isShowing()) {
            return;
        } else {
            window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        window.setFocusable(true); /*使window获取焦点*/
        // Touches outside the popup do not dismiss it here.
        window.setOutsideTouchable(false);
        // ARGB colour with alpha 0x70 out of 0xFF, a black backdrop at about 44% opacity.
        ColorDrawable dw = new ColorDrawable(0x70000000);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            // The y offset is 50dp converted to pixels plus the value getTopBarHeight returns; at
            // density 2 that is 100px plus that value.
            window.showAtLocation(parentView, Gravity.TOP, 0, DisplayUtilsPx2Dp.dip2px(context, 50f) + DisplayUtilsPx2Dp.getTopBarHeight(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 监听window消失的事件
        window.setOnDismissListener(new PopwindowDismissListener());
    }

    /**
     * 展示到控件下方的popwindow
     */
    public void showPopupWindowAtViewTopBottom() {
        if (window != null && window.isShowing()) {
            return;
        } else {
            // Height runs from just below the anchor to the bottom of the screen: for example 1920
            // - 60 status bar - 144 anchor = 1716px.
            int screenHeight = new ScreenUtil(activity).getDisplayHeight();
            window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    screenHeight - ScreenUtil.getStatusBarHeight(activity) - parentView.getHeight());
            // This setup runs only when a new popup is created; a hidden popup that is reused
            // keeps the settings it was given earlier.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(dw);
            // Changes the activity's own soft input mode, and the change stays in place after the
            // popup is dismissed.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }
        try {
            // y is derived from the anchor's height, not its screen position, so the popup sits
            // directly under the anchor only when the anchor starts at the top of the content
            // area.
            window.showAtLocation(parentView, Gravity.START | Gravity.TOP, 0, parentView.getHeight() + ScreenUtil.getStatusBarHeight(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 监听window消失的事件
        window.setOnDismissListener(new PopwindowDismissListener());
    }

    /**
     * 展示到控件正下方的popwindow
     */
    public void showPopupWindowAtViewEndBottom() {
        if (window != null && window.isShowing()) {
            return;
        } else {
            window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        /*使window获取焦点*/
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setAnimationStyle(R.style.popwindow_top_style);
        try {
            // Offset 15dp in from the end edge, with the same y rule as
            // showPopupWindowAtViewTopBottom.
            window.showAtLocation(parentView, Gravity.END | Gravity.TOP,
                    CommonDpUtil.dip2px(activity, 15), parentView.getHeight() + ScreenUtil.getStatusBarHeight(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 监听window消失的事件
        window.setOnDismissListener(new PopwindowDismissListener());
    }

    /**
     * 展示到顶部的自定义popwindow
     */
    public void showPopupWindowOnTop1(Activity activity) {
        // The activity parameter shadows the field for sizing only; the dismiss listener still
        // uses the field.
        if (window != null && window.isShowing()) {
            return;
        }
        // Example: anchor top at 200px and 37dp = 111px at density 3 on a 1920px screen gives a
        // height of 1609 and y = 311, so the popup fills the screen from 37dp below the anchor's
        // top.
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        int popHeight = CommonDpUtil.dip2px(activity, 37);
        int screenHeight = new ScreenUtil(activity).getDisplayHeight();
        window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                screenHeight - popHeight - location[1]);
        /*使window获取焦点*/
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x70000000);   //设置背景色
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            window.showAtLocation(parentView, Gravity.TOP, 0, location[1] + popHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 监听window消失的事件
        window.setOnDismissListener(new PopwindowDismissListener());
    }

    private void setContentView(int layoutResID) {
    }


    /*window消失时恢复窗口透明度*/
    public class PopwindowDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            window.dismiss();
            // Resets the activity to fully opaque, whichever show method opened the popup.
            backgroundAlpha(1f);
        }
    }

    /**
     * 判断window是否正在显示
     */
    public boolean isShowing() {
        // Also false before any show call and after destroy.
        if (window != null) {
            return window.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 销毁window
     */
    public void destroy() {
        // Only clears references; a popup that is still showing is not dismissed here.
        activity = null;
        view = null;
        parentView = null;
        window = null;
    }

}
