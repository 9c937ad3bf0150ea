// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/** Query and body parameters of one request; text is sent as UTF-8. */
public class RequestParams {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    /** A file makes the body multipart/form-data. */
    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    /** The url with the query parameters added; on GET the body parameters go there too (a GET has no body). */
    public String buildUrl(String url, boolean withBody) {
        List<NameValuePair> params = new ArrayList<NameValuePair>(queryParams);
        if (withBody) {
            params.addAll(bodyParams);
        }
        if (params.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(params, UTF_8);
    }

    /** The request body: form-urlencoded, or multipart when a file was added. */
    public HttpEntity buildEntity() {
        if (fileParams.isEmpty()) {
            return new UrlEncodedFormEntity(bodyParams, UTF_8);
        }
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        for (NameValuePair param : bodyParams) {
            entity.addPart(param.getName(), new StringBody(param.getValue() == null ? "" : param.getValue(), UTF_8));
        }
        for (Map.Entry<String, File> file : fileParams.entrySet()) {
            entity.addPart(file.getKey(), new FileBody(file.getValue()));
        }
        return entity;
    }
}
