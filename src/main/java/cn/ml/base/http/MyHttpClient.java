/*
 * Builds a new configured Apache DefaultHttpClient on each call: UTF-8 content charset, equal
 * connect and read timeouts, and the JVM proxy properties as the default route.
 */
package cn.ml.base.http;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 创建 HttpClient 的工具类。
 */
public class MyHttpClient {
    /** 连接和读取超时（毫秒） */
    private static final int TIMEOUT = 20 * 1000;

    /**
     * 每次返回一个新的 DefaultHttpClient（各自的 cookie），编码 UTF-8，超时 20 秒。
     * DefaultHttpClient 不会自己读取 JVM 的 http.proxyHost / http.proxyPort，这里把它们设为默认代理。
     */
    public static DefaultHttpClient getNewInstance(Context context) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && proxyHost.length() > 0) {
            // Port 80 applies both when http.proxyPort is absent and when it is not a number, e.g.
            // "abc".
            int proxyPort = 80;
            try {
                proxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
            } catch (NumberFormatException e) {
                // keep port 80, the default of the http.proxyPort property
            }
            // The proxy is set only when http.proxyHost is non-empty; otherwise connections go
            // direct.
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxyHost, proxyPort));
        }
        // Each client has its own cookie store, so cookies received through one instance are not
        // sent by the next.
        return new DefaultHttpClient(params);
    }
}
