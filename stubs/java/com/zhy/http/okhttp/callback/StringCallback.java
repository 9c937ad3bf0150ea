// Stand-in for StringCallback of the okhttputils library (com.zhy.http.okhttp): the response body as text.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Both methods are called on the Android main thread; {@code id} is the request id (0 here). */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
