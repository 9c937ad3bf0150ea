// Stand-in for RequestCall of the okhttputils library (com.zhy.http.okhttp): runs one built request.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the request off the main thread and reports to the callback on the main thread. */
public class RequestCall {

    private final Request request;
    private final Exception buildError;

    public RequestCall(Request request, Exception buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public void execute(final StringCallback callback) {
        // Every call reports id 0, since this stub's builder has no id(..) setter like the
        // okhttputils request builders.
        final int id = 0;
        if (request == null) {
            deliverError(callback, null, buildError, id);
            return;
        }
        Call call = OkHttpUtils.client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("HTTP " + response.code() + " for " + request.url()), id);
                        return;
                    }
                    final String body = response.body() == null ? "" : response.body().string();
                    OkHttpUtils.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(body, id);
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final StringCallback callback, final Call call, final Exception e, final int id) {
        OkHttpUtils.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
