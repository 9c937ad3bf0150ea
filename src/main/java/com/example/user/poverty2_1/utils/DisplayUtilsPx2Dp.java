package com.example.user.poverty2_1.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

public class DisplayUtilsPx2Dp {

    /**
     * dp to whole pixels for this screen, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        return CommonDpUtil.dip2px(context, dpValue);
    }

    /**
     * The height of the bar above the activity's content (the title bar, 0 without one): the top
     * of the content view within the window. It is 0 before the first layout.
     */
    public static int getTopBarHeight(Activity activity) {
        return activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
    }
}
