/*
 * Singleton that records live Activities in a stack and finishes them on request. A static helper
 * starts another Activity with optional data and an optional request code.
 */
package cn.ml.base.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Stack;

/**
 * Activity 管理类：记录打开的 Activity，并负责页面跳转。
 */
public class MLAppManager {
    private static final MLAppManager INSTANCE = new MLAppManager();
    /**
     * Guarded by the instance lock. addActivity keeps each Activity at most once, so remove finds
     * the only copy.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static MLAppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从记录中移除该 Activity，还没结束的同时结束它。
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        // An Activity that is already finishing is only dropped from the record, not finished
        // again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 转向其他Act
     *
     * @param from        当前Act
     * @param to          转向的Act所属的类
     * @param data        携带的对象数据（Serializable），以 extra "Data" 传递，BaseAct 从那里读出
     * @param requestCode 不为 -1 时以 startActivityForResult 启动
     */
    public static void startActivity(Activity from, Class to, Object data, int requestCode) {
        Intent intent = new Intent(from, to);
        // Data that is null or not Serializable is silently not passed, so the target finds no
        // "Data" extra.
        if (data instanceof Serializable) {
            intent.putExtra("Data", (Serializable) data);
        }
        // Any code other than -1, including 0, goes through startActivityForResult.
        if (requestCode != -1) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
