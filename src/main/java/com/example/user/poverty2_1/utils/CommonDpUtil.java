package com.example.user.poverty2_1.utils;

import android.content.Context;

public class CommonDpUtil {

    /**
     * dp to whole pixels for this screen, rounded, e.g. 15dp at density 3 gives 45.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
