/*
 * Shows a long-duration Toast built from either a message string or a string resource id.
 */
package com.example.user.poverty2_1.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void alert(final Context context, final String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void alert(final Context context, final int resid) {
        Toast.makeText(context, resid, Toast.LENGTH_LONG).show();
    }

}
