/*
 * Singleton uncaught-exception handler. init installs it as the process default and remembers the
 * handler it replaced. On a crash it logs the trace, writes it to a file under the app's files
 * directory, then passes the exception on. Crashes are only recorded after init has run.
 */
package cn.bc.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写到 filesDir/crash/crash-时间.txt，再交给系统原来的处理器。
 */
public class MLCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "MLCrashHandler";
    private static final MLCrashHandler INSTANCE = new MLCrashHandler();
    /**
     * This is the handler that was the default before init. It is null if there was none, and then
     * nothing runs after the crash is logged and saved.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private MLCrashHandler() {
    }

    public static MLCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // a second init must not make this handler its own successor
        if (current != this) {
            // The predecessor is stored only when this handler is not already installed. A second
            // init therefore keeps the first predecessor and does not make the handler delegate to
            // itself forever.
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), "crash");
        // A missing directory is created. If that fails, the crash is still logged and delegated,
        // just not saved.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // File names have one-second resolution and FileWriter truncates, so two crashes in the
        // same second share one file and the later trace replaces the earlier one.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")));
            // PrintWriter hides write errors, so only failing to open the file reaches the catch
            // below.
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "cannot write crash log", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
