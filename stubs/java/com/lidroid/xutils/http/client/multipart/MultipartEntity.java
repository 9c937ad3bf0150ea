// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.http.client.multipart;

import java.nio.charset.Charset;

/** A multipart/form-data body, handed on to httpmime; addPart comes from there. */
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    public MultipartEntity(HttpMultipartMode mode) {
        super(org.apache.http.entity.mime.HttpMultipartMode.valueOf(mode.name()), null, Charset.forName("UTF-8"));
    }
}
