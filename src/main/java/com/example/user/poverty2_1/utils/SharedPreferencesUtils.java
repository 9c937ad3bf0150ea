/*
 * Stores and reads strings in one private SharedPreferences file named by DATA_NAME, opened from
 * the first Context passed in and cached in a static field for all later calls.
 */
package com.example.user.poverty2_1.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static SharedPreferences sharedPreferences;
    private static final String DATA_NAME = "POVERTY";

    public static boolean put(Context context, String key, String value){
        if (sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(DATA_NAME,Context.MODE_PRIVATE);
        }
        // commit writes synchronously and returns whether the write succeeded.
        return sharedPreferences.edit().putString(key,value).commit();
    }
    public static String get(Context context,String key){
        if (sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(DATA_NAME,Context.MODE_PRIVATE);
        }
        // A missing key yields "", the same result as a stored empty string.
        return sharedPreferences.getString(key, "");
    }
}
