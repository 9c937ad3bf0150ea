/*
 * Static wrappers around one shared Gson instance; unlike JSONHelper, parse errors reach the
 * caller, and fromGson returns a plain Object that must be cast.
 */
package com.example.user.poverty2_1.utils;

import com.google.gson.Gson;

public class GsonHelper {
    public static Gson gson = new Gson();

    /**
     * 将json字符串转换成java对象
     *
     * @param json
     * @param cls
     * @return
     */
    public static Object fromGson(String json, Class cls) {
        Object obj = gson.fromJson(json, cls);
        return obj;
    }

    /**
     * 将java对象转换成josn
     *
     * @param obj
     * @return
     */
    public static String toGson(Object obj) {
        String jsonString = gson.toJson(obj);
        return jsonString;
    }
}
