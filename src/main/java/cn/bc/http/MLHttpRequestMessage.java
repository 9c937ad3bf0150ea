/*
 * Bundles everything one request needs: its type, its ordered parameters, the class to parse the
 * reply into, the service that performs it, optional result callbacks, and memory and disk cache
 * settings. A caller builds it, sets callbacks and cache flags, then hands it to
 * MLHttpRequestUtils.loadData. loadData passes it to the service on a background thread and reads
 * the callbacks back on the main thread. getParamsEncrypt turns the type and parameters into one
 * deterministic string.
 */
package cn.bc.http;

import android.content.Context;

import cn.ml.base.http.MLHttpParam;
import cn.ml.base.http.MLRequestParams;

import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 请求消息：请求类型、参数、结果对象所属类、处理它的服务，以及回调和缓存设置。
 * 默认用 GET 发送（参数放在地址后面），不缓存。
 */
public class MLHttpRequestMessage {
    // 当前上下文（BaseAct.loadData 设置）
    public Context mContext;

    private final MLHttpType.RequestType httpType;
    private final MLRequestParams requestParams;
    private final Class<?> clsResult;
    private final IWebService webService;

    private HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.GET;
    private IHttpResultSuccess httpResultSuccess;
    private IHttpResultError httpResultError;

    // 缓存设置。过期时间都是以秒计的绝对时间（System.currentTimeMillis() / 1000），0 表示永不过期
    private boolean configMemoryHttpCache = false;
    private long configMemoryHttpCacheExpiry = 0;
    private boolean configDiskHttpCache = false;
    private boolean configDiskHttpCacheRepeat = false;
    private long configDiskHttpCacheExpiry = 0;

    /**
     * @param httpType      请求类型
     * @param requestParams 请求参数，可为 null
     * @param clsResult     结果对象所属类
     * @param webService    处理请求的服务
     */
    public MLHttpRequestMessage(MLHttpType.RequestType httpType, MLRequestParams requestParams,
                                Class<?> clsResult, IWebService webService) {
        this.httpType = httpType;
        // A null argument becomes an empty parameter set, so getPostParamList and the other
        // parameter methods never meet a null collection.
        this.requestParams = requestParams == null ? new MLRequestParams() : requestParams;
        this.clsResult = clsResult;
        this.webService = webService;
    }

    public MLHttpType.RequestType getHttpType() {
        return httpType;
    }

    public Class<?> getClsResult() {
        return clsResult;
    }

    public IWebService getWebService() {
        return webService;
    }

    public HttpRequest.HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(HttpRequest.HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public IHttpResultSuccess getHttpResultSuccess() {
        return httpResultSuccess;
    }

    public void setHttpResultSuccess(IHttpResultSuccess httpResultSuccess) {
        this.httpResultSuccess = httpResultSuccess;
    }

    public IHttpResultError getHttpResultError() {
        return httpResultError;
    }

    public void setHttpResultError(IHttpResultError httpResultError) {
        this.httpResultError = httpResultError;
    }

    /**
     * @return 全部请求参数，按加入的顺序
     */
    public List<MLHttpParam> getPostParamList() {
        return requestParams.getParamList();
    }

    /**
     * @return 第一个名为 name 的参数的值，没有时返回 null
     */
    public String getPostParams(String name) {
        // This is a linear scan in insertion order. With duplicate names the first added value
        // wins, and a null name matches a parameter whose name is null.
        for (MLHttpParam param : requestParams.getParamList()) {
            if (name == null ? param.getParamName() == null : name.equals(param.getParamName())) {
                return param.getParamValue();
            }
        }
        return null;
    }

    /**
     * 请求类型和全部参数拼成的表单字符串，如 "type=LOGIN&user=a&password=b"（UTF-8 URL 编码）。
     * 同样的请求总是得到同样的字符串，用作缓存的键，也是加密请求的内容。
     */
    public String getParamsEncrypt() {
        StringBuilder sb = new StringBuilder();
        // The type comes first and is written unencoded through the enum's toString, e.g.
        // "type=LOGIN". Parameters follow in insertion order, so adding the same parameters in a
        // different order gives a different string and therefore a different cache key.
        sb.append("type=").append(httpType);
        for (MLHttpParam param : requestParams.getParamList()) {
            // Each name and value is encoded on its own, so an "&" or "=" inside a value cannot
            // split it: the value "a b&c" becomes "a+b%26c".
            sb.append('&').append(encode(param.getParamName()))
                    .append('=').append(encode(param.getParamValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        // A null name or value is written as an empty string, so ("k", null) and ("k", "") both
        // produce "&k=" and the same cache key.
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // text is not expected to run.
            return s;
        }
    }

    public boolean isConfigMemoryHttpCache() {
        return configMemoryHttpCache;
    }

    public long getConfigMemoryHttpCacheExpiry() {
        return configMemoryHttpCacheExpiry;
    }

    /**
     * 内存缓存结果。
     *
     * @param expiry 以秒计的绝对过期时间，0 表示永不过期
     */
    public void setConfigMemoryHttpCache(boolean memoryHttpCache, long expiry) {
        // The expiry is stored as given, and it is absolute. A ten-minute lifetime is
        // System.currentTimeMillis() / 1000 + 600, not 600; a bare 600 lies long in the past.
        this.configMemoryHttpCache = memoryHttpCache;
        this.configMemoryHttpCacheExpiry = expiry;
    }

    public boolean isConfigDiskHttpCache() {
        return configDiskHttpCache;
    }

    public boolean isConfigDiskHttpCacheRepeat() {
        return configDiskHttpCacheRepeat;
    }

    public long getConfigDiskHttpCacheExpiry() {
        return configDiskHttpCacheExpiry;
    }

    /**
     * 磁盘缓存结果。
     *
     * @param repeat 为 true 时即使有缓存也重新请求，结果与缓存相同时 BaseHttpService 抛出 "SUCCESS"
     * @param expiry 以秒计的绝对过期时间，0 表示永不过期
     */
    public void setConfigDiskHttpCache(boolean diskHttpCache, boolean repeat, long expiry) {
        // All three values are set together, so a call that only meant to change one flag must
        // pass the other two again.
        this.configDiskHttpCache = diskHttpCache;
        this.configDiskHttpCacheRepeat = repeat;
        this.configDiskHttpCacheExpiry = expiry;
    }
}
