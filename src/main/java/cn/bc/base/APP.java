/*
 * Application subclass that stores itself in static fields so other code can reach the
 * process-wide instance and context. It installs the crash handler at startup and keeps static
 * location, place and session values that screens share.
 */
package cn.bc.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.bc.utils.MLCrashHandler;
import cn.ml.base.MLApplication;

import com.example.user.poverty2_1.model.PlaceInfo;

public class APP extends MLApplication {
    public final String PREF_USERNAME = "username";
    public static String currentUserNick = "";
    public static String out_trade_no = "";

    public static String City_Name = "";
    public static String latitude = "";
    public static String longitude = "";
public static PlaceInfo pointsCUN;
    public static PlaceInfo pointsZHEN;
    public static PlaceInfo pointsXIAN;
    private static APP instance;
    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is only set here, so getInstance returns null if called before the
        // application's onCreate.
        instance = this;
        applicationContext = this;

        MLCrashHandler.getInstance().init(getApplicationContext());
        initBugly();
    }

    private void initBugly() {
    }

    public static APP getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate runs, so classes in
        // secondary dex files can load for anything onCreate touches.
        MultiDex.install(this);
    }

}
