// Stand-in for OkHttpUtils of the okhttputils library (com.zhy.http.okhttp), on okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

/** Entry point: {@code OkHttpUtils.get()/post().url(..).addParams(..).build().execute(callback)}. */
public class OkHttpUtils {

    private static OkHttpClient client;
    private static Handler mainHandler;

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    /** One client for all calls; it keeps OkHttp's default proxy selection (the JVM proxy properties). */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Callbacks are delivered on the Android main thread. */
    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
