// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.http.client.multipart.content;

import java.nio.charset.Charset;

import org.apache.http.entity.ContentType;

public class StringBody extends org.apache.http.entity.mime.content.StringBody implements ContentBody {

    public StringBody(String text, Charset charset) {
        super(text, ContentType.create("text/plain", charset));
    }
}
