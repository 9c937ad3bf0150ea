/*
 * Converts between objects and JSON with one shared Gson instance, catching every exception so
 * that failure shows only as a printed stack trace and a null result.
 */
package com.example.user.poverty2_1.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 使用google gson组件
 * 实现转换
 *
 */
public class JSONHelper{
    public static final Gson gson = new Gson();

    /**
     * 将对象序列化为 json 字符串，失败时返回 null
     */
    public static String toJSONString(Object data) {
        String json = null;
        try {
            // Gson writes a null argument as the text "null" rather than failing.
            json = gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Taking a Type lets generic targets work, such as the type of a TypeToken for
     * List<RenInfoMap>; a null input and a failed parse both return null.
     */
    public static <T> T fromJSONObject(String json, Type typeOfT) {
        T t = null;
        try {
            t = gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Use this for plain classes; the caller cannot tell a bad document from a null input, since
     * both give null.
     */
    public static <T> T fromJSONObject(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
