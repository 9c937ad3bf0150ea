package com.example.user.poverty2_1.utils;

import android.app.Activity;

public class ScreenUtil {

    private final Activity activity;

    public ScreenUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The display height in pixels that the activity can use.
     */
    public int getDisplayHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The status bar height in pixels from the system dimension, 0 if the system has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
