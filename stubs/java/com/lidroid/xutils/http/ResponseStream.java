// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.http;

/** The answer of HttpUtils.sendSync; the body is read in full before it is returned. */
public class ResponseStream {

    private final String body;

    public ResponseStream(String body) {
        this.body = body;
    }

    public String readString() {
        return body;
    }
}
