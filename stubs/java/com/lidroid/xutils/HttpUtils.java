// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP over Apache HttpClient. The client follows the JVM proxy properties (http.proxyHost, http.proxyPort).
 * send/download run on a small thread pool and call back on the main thread. Replies are never cached.
 */
public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static ClientConnectionManager connectionManager;

    private final DefaultHttpClient httpClient;

    public HttpUtils() {
        this(DEFAULT_TIMEOUT);
    }

    public HttpUtils(int connTimeout) {
        HttpParams params = new BasicHttpParams();
        DefaultHttpClient.setDefaultHttpParams(params);
        HttpConnectionParams.setConnectionTimeout(params, connTimeout);
        HttpConnectionParams.setSoTimeout(params, connTimeout);
        // No retry handler or gzip handling is set up here; xUtils 2 adds both to its client.
        httpClient = new ProxyAwareClient(params);
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /** Kept for the callers; this stand-in does not cache replies. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
        return this;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
        return this;
    }

    /**
     * send and download return nothing here, while in xUtils 2 they return an HttpHandler that can
     * cancel the request.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /** Runs the request off the main thread; the result is the body as a String. */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseInfo<String> info = fetchString(method, url, params);
                    @SuppressWarnings("unchecked")
                    ResponseInfo<T> result = (ResponseInfo<T>) (ResponseInfo<?>) info;
                    postSuccess(main, callBack, result);
                } catch (HttpException e) {
                    postFailure(main, callBack, e);
                }
            }
        });
    }

    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        return new ResponseStream(fetchString(method, url, params).result);
    }

    /** GETs url into the file target; the result is that file. */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    postSuccess(main, callBack, fetchFile(main, url, new File(target), callBack));
                } catch (HttpException e) {
                    postFailure(main, callBack, e);
                }
            }
        });
    }

    private ResponseInfo<String> fetchString(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws HttpException {
        HttpUriRequest request = buildRequest(method, url, params);
        try {
            HttpResponse response = httpClient.execute(request);
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
            checkStatus(response);
            return new ResponseInfo<String>(status, body);
        } catch (IOException e) {
            request.abort();
            throw new HttpException(e);
        } catch (RuntimeException e) {
            request.abort();
            throw new HttpException(e);
        }
    }

    private ResponseInfo<File> fetchFile(final Handler main, String url, File target, final RequestCallBack<File> callBack)
            throws HttpException {
        HttpUriRequest request = buildRequest(HttpRequest.HttpMethod.GET, url, null);
        try {
            HttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();
            if (response.getStatusLine().getStatusCode() / 100 != 2 || entity == null) {
                EntityUtils.consume(entity);
                checkStatus(response);
                throw new HttpException("empty answer");
            }
            final long total = entity.getContentLength();
            InputStream in = entity.getContent();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (total > 0) {
                        final long done = current;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, done, false);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return new ResponseInfo<File>(response.getStatusLine().getStatusCode(), target);
        } catch (IOException e) {
            request.abort();
            target.delete();
            throw new HttpException(e);
        } catch (RuntimeException e) {
            request.abort();
            throw new HttpException(e);
        }
    }

    private static HttpUriRequest buildRequest(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws HttpException {
        try {
            if (method == HttpRequest.HttpMethod.GET) {
                return new HttpGet(params == null ? url : params.buildUrl(url, true));
            }
            HttpPost post = new HttpPost(params == null ? url : params.buildUrl(url, false));
            if (params != null) {
                post.setEntity(params.buildEntity());
            }
            return post;
        } catch (IllegalArgumentException e) {
            throw new HttpException(e);
        }
    }

    /** A non-2xx answer becomes an HttpException carrying the status code. */
    private static void checkStatus(HttpResponse response) throws HttpException {
        int status = response.getStatusLine().getStatusCode();
        if (status / 100 != 2) {
            String reason = response.getStatusLine().getReasonPhrase();
            throw new HttpException(status, reason == null || reason.isEmpty() ? "HTTP " + status : reason);
        }
    }

    private static <T> void postSuccess(Handler main, final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static <T> void postFailure(Handler main, final RequestCallBack<T> callBack, final HttpException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    /** One pool for all clients, plain http only (every request goes to the proxy). */
    private static synchronized ClientConnectionManager connectionManager() {
        if (connectionManager == null) {
            SchemeRegistry registry = new SchemeRegistry();
            // Only http is registered, so an https URL fails here; xUtils 2 also registers https
            // on port 443.
            registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
            PoolingClientConnectionManager manager = new PoolingClientConnectionManager(registry);
            manager.setMaxTotal(20);
            manager.setDefaultMaxPerRoute(10);
            connectionManager = manager;
        }
        return connectionManager;
    }

    /** A DefaultHttpClient (callers cast to it) whose routes follow the JVM proxy settings. */
    private static class ProxyAwareClient extends SystemDefaultHttpClient {

        ProxyAwareClient(HttpParams params) {
            super(params);
        }

        @Override
        protected ClientConnectionManager createClientConnectionManager() {
            return connectionManager();
        }
    }
}
