/*
 * Runs requests off the main thread and delivers their outcome on it. loadData submits a task to a
 * shared pool, and the task calls the message's service. Any exception is sorted into a
 * user-facing message, a silent no-change result or a generic error. The task then posts one
 * runnable to the main looper, which calls the success callback, the error callback or a toast.
 * When the service reports that the result equals the disk cache, nothing is delivered.
 */
package cn.bc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.bc.http.IHttpResultError;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.IWebService;
import cn.bc.http.MLHttpRequestMessage;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.MLToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 发送请求消息：在后台线程调用消息的服务（IWebService.httpPost），
 * 再回到主线程调用成功或失败回调；没有失败回调时以提示框显示错误信息。
 */
public class MLHttpRequestUtils {
    private static final String TAG = "MLHttpRequestUtils";
    /** BaseHttpService 在数据与磁盘缓存相同时抛出的信息，表示没有新数据，不是错误 */
    private static final String SAME_AS_CACHE = "SUCCESS";
    private static final String DEFAULT_ERROR = "请求服务器异常";

    /**
     * A cached pool makes a new thread when all are busy and reuses idle ones, so concurrent
     * requests do not queue behind each other. The pool is static and is never shut down here.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MLHttpRequest");
            // a request still running must not keep the process alive
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * @param context        当前上下文（用于显示错误提示）
     * @param postParam      参数内容（不使用，参数都在请求消息里）
     * @param requestMessage 请求消息，带着服务和回调
     */
    public static void loadData(final Context context, Object postParam, final MLHttpRequestMessage requestMessage) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                String error = null;
                // done stays true for every outcome that must reach the main thread; only the
                // same-as-cache signal clears it.
                boolean done = true;
                try {
                    IWebService service = requestMessage.getWebService();
                    // A null service throws NullPointerException here, which the RuntimeException
                    // branch turns into the generic message.
                    result = service.httpPost(requestMessage);
                } catch (MLHttpException e) {
                    // The text is compared exactly. Any other MLHttpException message is shown to
                    // the user as it stands.
                    if (SAME_AS_CACHE.equals(e.getMessage())) {
                        done = false;
                    } else {
                        error = message(e);
                    }
                } catch (MLParserException e) {
                    error = message(e);
                } catch (RuntimeException e) {
                    // e.g. a service that meets a body it did not expect; its text is not for the user
                    Log.e(TAG, "request " + requestMessage.getHttpType() + " failed", e);
                    error = DEFAULT_ERROR;
                }
                if (!done) {
                    return;
                }
                final Object response = result;
                final String errorMsg = error;
                // A new Handler on the main looper makes the callbacks and the toast run on the UI
                // thread, whichever pool thread ran the request.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // errorMsg alone decides the branch. A null result with no error, for
                        // example from an empty reply, still goes to success.
                        if (errorMsg == null) {
                            IHttpResultSuccess success = requestMessage.getHttpResultSuccess();
                            if (success != null) {
                                success.success(requestMessage.getHttpType(), response);
                            }
                        } else {
                            IHttpResultError resultError = requestMessage.getHttpResultError();
                            if (resultError != null) {
                                resultError.error(requestMessage.getHttpType(), errorMsg);
                            } else {
                                // The message's own context is preferred over the one passed to
                                // loadData.
                                MLToastUtils.showMessageError(
                                        requestMessage.mContext != null ? requestMessage.mContext : context, errorMsg);
                            }
                        }
                    }
                });
            }
        });
    }

    private static String message(Exception e) {
        // A message that MLStrUtil.isEmpty rejects falls back to DEFAULT_ERROR, so the prompt is
        // never blank.
        return MLStrUtil.isEmpty(e.getMessage()) ? DEFAULT_ERROR : e.getMessage();
    }
}
