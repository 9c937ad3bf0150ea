// Stand-in for the GET and POST-form request builders of the okhttputils library (com.zhy.http.okhttp).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** Collects a URL and parameters; GET puts the parameters in the query, POST in a form body. */
public class RequestBuilder {

    private final boolean post;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestCall build() {
        // A null or unparsable URL is not thrown here, as okhttputils does for a null one, but
        // kept in the call so that execute reports it through onError.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return new RequestCall(null, new IllegalArgumentException("bad url: " + url));
        }
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            request.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder withQuery = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                withQuery.addQueryParameter(e.getKey(), e.getValue());
            }
            request.url(withQuery.build()).get();
        }
        return new RequestCall(request.build(), null);
    }
}
