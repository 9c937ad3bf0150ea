// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.http;

/** The answer handed to RequestCallBack.onSuccess. */
public class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
