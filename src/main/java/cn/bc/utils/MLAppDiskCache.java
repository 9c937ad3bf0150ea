/*
 * Stores the signed-in user as one JSON string in private preferences. setUser writes it, and each
 * getUser parses a fresh copy. Both go through prefs, which needs MLApplication's context, so
 * before Application.onCreate reads return null and writes do nothing.
 */
package cn.bc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ml.base.MLApplication;

import com.example.user.poverty2_1.model.UserInfo;
import com.google.gson.Gson;

/**
 * 本地保存的登录用户（SharedPreferences "ml_app_disk_cache" 中的 JSON），应用重启后仍在。
 * 每次都从存储读出，不另留内存副本。
 */
public class MLAppDiskCache {
    private static final String PREF_NAME = "ml_app_disk_cache";
    private static final String KEY_USER = "user";
    private static final Gson GSON = new Gson();

    /**
     * @return 登录的用户（新的对象，改动它不会保存）；未登录（或已退出）时返回 null
     */
    public static UserInfo getUser() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return null;
        }
        String json = sp.getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            // Stored JSON that Gson cannot parse into UserInfo is treated as no user rather than
            // thrown to the caller.
            return GSON.fromJson(json, UserInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 保存登录的用户；传 null 表示退出登录，清除保存的用户。
     */
    public static void setUser(UserInfo user) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        if (user == null) {
            // commit writes synchronously, so a getUser right after setUser sees the change.
            sp.edit().remove(KEY_USER).commit();
        } else {
            sp.edit().putString(KEY_USER, GSON.toJson(user)).commit();
        }
    }

    private static SharedPreferences prefs() {
        Context context = MLApplication.getContext();
        return context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
