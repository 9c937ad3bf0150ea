/*
 * Application subclass that publishes its application context through a static getter once
 * onCreate runs, and holds one process-wide image cache.
 */
package cn.ml.base;

import android.app.Application;
import android.content.Context;

import cn.ml.base.utils.MLImageCache;

/**
 * Application 基类：保存应用上下文（供网络状态、数据库、本地缓存等工具类使用）和图片缓存。
 */
public class MLApplication extends Application {
    /** 图片缓存，Activity 销毁时由 BaseAct 保存 */
    public static MLImageCache IMAGE_CACHE = new MLImageCache();

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so keeping it in a static field
        // holds no Activity.
        sContext = getApplicationContext();
    }

    /**
     * @return 应用上下文；Application.onCreate 之前为 null
     */
    public static Context getContext() {
        return sContext;
    }
}
