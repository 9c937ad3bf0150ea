/*
 * Stores and reads single values in one private preferences file. On write, the runtime class of
 * the value picks the typed setter; on read, the runtime class of the default picks the getter. A
 * value should be read back with a default of the same type it was written with.
 */
package cn.bc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences（文件 "share_data"）读写工具类，值的类型由传入的值或默认值决定：
 * String、Integer、Boolean、Float、Long，其他类型按 toString() 存成字符串。
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Putting null deletes the key, so a later get returns the default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as a string: a Double 1.5 becomes "1.5" and must be read
            // back with a String default.
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    /**
     * @return 保存的值，没有时返回 defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default picks the getter. If the key was saved under a different type,
        // SharedPreferences throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // String, null and all other defaults land here; a null default returns null for a
            // missing key.
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }
}
