// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
    BROWSER_COMPATIBLE
}
