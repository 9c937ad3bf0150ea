/*
 * Sends the app's server requests and caches their responses. The typed post picks the URL and
 * keys the request by an MD5 of its parameter string. It then tries the static memory cache and
 * the database cache before calling request, which sends a GET or form POST through xUtils with a
 * shared cookie store; fresh results are written back to both caches. Separate senders handle
 * plain form posts, AES-encrypted string posts with cookie handling, and multipart image upload.
 * Each of these reads the body through getResponseInputStream, and only for a 200 status.
 */
package cn.bc.base;

import cn.bc.http.CookieManage;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpResponseDiskCahe;
import cn.bc.http.MLHttpResponseModel;
import cn.bc.http.MLHttpType;
import cn.bc.http.MLHttpUrl;
import cn.bc.utils.AES;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;
import cn.ml.base.http.MLHttpCache;
import cn.ml.base.http.MLHttpCacheEntity;
import cn.ml.base.http.MLHttpParam;
import cn.ml.base.http.MyHttpClient;
import cn.ml.base.utils.MLDBUtils;
import cn.ml.base.utils.MLJsonParser;
import cn.ml.base.utils.MLLogUtil;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.MLToolUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ContentBody;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础服务类
 */
public class BaseHttpService {
    /**
     * A single HttpUtils for the class; its client supplies the cookie store that every request()
     * call reuses.
     */
    private static HttpUtils http = new HttpUtils();
    /**
     * Assigned only in the constructor, so this stays null until a BaseHttpService has been
     * constructed. Each later construction assigns the same store again from the shared client.
     */
    private static CookieStore cookieStore;
    /**
     * In-memory response cache shared by all instances and keyed by the MD5 request key. post
     * writes to it with either the memory expiry or the disk expiry.
     */
    public static final MLHttpCache sHttpCache = new MLHttpCache();



    public BaseHttpService() {
        cookieStore = ((DefaultHttpClient) http.getHttpClient()).getCookieStore();
    }

    /**
     * 服务端发送请求方法
     *
     * @param messageRequest 请求消息
     * @param clsResult      结果集对象所属类
     * @return 服务端返回的数据
     * @throws MLParserException
     * @throws MLHttpException
     */
    protected <T> String post(MLHttpRequestMessage messageRequest, Class<T> clsResult) throws MLParserException, MLHttpException {
        // Uses the JSON response type by default.
        return post(messageRequest, clsResult, MLHttpType.ResponseType.JSON);
    }

    /**
     * 服务端发送请求方法
     *
     * @param messageRequest 请求消息
     * @param clsResult      结果集对象所属类
     * @param responseType   返回数据结果类型
     * @return 服务端返回的数据
     * @throws MLParserException
     * @throws MLHttpException
     */
    protected <T> String post(MLHttpRequestMessage messageRequest, Class<T> clsResult, MLHttpType.ResponseType responseType) throws MLParserException, MLHttpException {

        boolean isConfigMemoryHttpCache = messageRequest.isConfigMemoryHttpCache();
        long configMemoryHttpCacheExpiry = messageRequest.getConfigMemoryHttpCacheExpiry();
        boolean isConfigDiskHttpCache = messageRequest.isConfigDiskHttpCache();
        boolean isConfigDiskHttpCacheRepeat = messageRequest.isConfigDiskHttpCacheRepeat();
        long configDiskHttpCacheExpiry = messageRequest.getConfigDiskHttpCacheExpiry();
        String strResult = "";
        String strUrl = "";
        // A non-empty "url" post parameter overrides the address mapped from the request's http
        // type.
        if (!MLStrUtil.isEmpty(messageRequest.getPostParams("url"))) {
            strUrl = messageRequest.getPostParams("url");
        } else {
            strUrl = MLHttpUrl.getUrl(messageRequest.getHttpType());
        }
        // The key depends only on the string from getParamsEncrypt, so two requests with identical
        // parameters share one entry in both caches.
        String key = MLToolUtil.MD5(messageRequest.getParamsEncrypt());

        // 内存和磁盘都不允许缓存时，直接跳过缓存提取
        if (isConfigMemoryHttpCache || isConfigDiskHttpCache) {
            // Memory is checked whenever either cache is enabled, because disk-cached results are
            // also put into memory after a network call.
            strResult = getResponseFromMemory(key, messageRequest, configMemoryHttpCacheExpiry);
        }
        if (MLStrUtil.isEmpty(strResult)) {
            // 允许磁盘缓存，则直接走磁盘提取数据
            if (isConfigDiskHttpCache) {
                // Without repeat, a live disk entry ends the call here. With repeat,
                // getResponseFromDisk always returns null, so the network is still called.
                strResult = getResponseFromDisk(isConfigDiskHttpCacheRepeat, configDiskHttpCacheExpiry, key, messageRequest, clsResult, responseType);
                if (!MLStrUtil.isEmpty(strResult) && !isConfigDiskHttpCacheRepeat) {

                    return strResult;

                }
            }
        } else {
            // 提取内存缓存成功后，直接返回结果，跳过网络请求
            return strResult;
        }
        if (MLStrUtil.isEmpty(strResult)) {

            // Reached on a cache miss, or always in repeat mode.
            strResult = request(strUrl, messageRequest);

            // With memory caching off, the key is removed so that an entry left by an earlier
            // cached call is not served later.
            if (isConfigMemoryHttpCache) {
                sHttpCache.put(key, strResult, configMemoryHttpCacheExpiry);
            } else {
                sHttpCache.remove(key);
            }
            if (isConfigDiskHttpCache) {
                // 比较磁盘数据是否和请求数据相同
                if (compareDiskCache(strResult, key)) {
                    // When the fresh result matches the live disk copy, the call ends with an
                    // MLHttpException whose message is "SUCCESS" instead of a return value. A
                    // caller using disk caching sees that exception for an unchanged result.
                    throw new MLHttpException("SUCCESS");
                } else {
                    // 不同则重新磁盘缓存
                    sHttpCache.put(key, strResult, configDiskHttpCacheExpiry);
                    // A changed result goes into memory with the disk expiry and is saved or
                    // updated in the database row for this key.
                    MLDBUtils.saveOrUpdate(new MLHttpCacheEntity(key, strResult, configDiskHttpCacheExpiry));
                }

            }
        }

        return strResult;
    }

    /**
     * Returns false when no row exists for the key, when the row has expired, or when either
     * string fails JSON parsing. Otherwise it compares only the "res" objects, so differences
     * outside "res" do not count.
     */
    private boolean compareDiskCache(String strResult, String key) {
        MLHttpCacheEntity httpCacheEntity = (MLHttpCacheEntity) MLDBUtils.getFirst(Selector.from(MLHttpCacheEntity.class).where(WhereBuilder.b("key", "=", key)));
        String stringDB = "";
        if (httpCacheEntity == null) {

            return false;

        } else if ((System.currentTimeMillis() / 1000) > httpCacheEntity.expiry && httpCacheEntity.expiry != 0) {

            // Expiry is in epoch seconds, and 0 means no expiry. With expiry 1000 and the clock at
            // 1001 s the row is stale, while expiry 0 never goes stale.
            return false;

        } else {

            stringDB = httpCacheEntity.value;

            // 转化为json字符串

            try {
                // If "res" is absent, the whole string is compared. If "res" is present but not an
                // object, getJSONObject throws and the catch returns false.
                if (strResult != null && !new JSONObject(strResult).isNull("res")) {

                    strResult = new JSONObject(strResult).getJSONObject("res").toString();

                }
                if (stringDB != null && !new JSONObject(stringDB).isNull("res")) {

                    stringDB = new JSONObject(stringDB).getJSONObject("res").toString();

                }
            } catch (Exception e) {

                return false;
            }
            return MLStrUtil.compare(strResult, stringDB) ;
        }


    }

    /**
     * 从内存中读取缓存
     *
     * @param key
     * @param messageRequest
     * @param expiry
     * @return
     * @throws MLHttpException
     * @throws MLParserException
     */
    private String getResponseFromMemory(String key, MLHttpRequestMessage messageRequest, long expiry) throws MLHttpException, MLParserException {

        // Only the key is looked up; messageRequest and expiry are not used here.
        return sHttpCache.get(key);
    }

    /**
     * 从磁盘中读取缓存
     *
     * @param isConfigDiskHttpCacheRepeat
     * @param configDiskHttpCacheExpiry
     * @param key
     * @param messageRequest
     * @param clsResult
     * @param responseType
     * @return
     * @throws MLParserException
     * @throws MLHttpException
     */
    private <T> String getResponseFromDisk(boolean isConfigDiskHttpCacheRepeat, long configDiskHttpCacheExpiry, String key, MLHttpRequestMessage messageRequest, Class<T> clsResult, MLHttpType.ResponseType responseType) throws MLParserException, MLHttpException {

        // Returns the stored value only when a live row exists and repeat is off. In repeat mode
        // with a live row, the cached string is parsed through MLHttpResponseDiskCahe, and an
        // MLHttpResponseModel is constructed from any data it yields. null is then returned so the
        // caller still goes to the network.
        MLHttpCacheEntity httpCacheEntity = (MLHttpCacheEntity) MLDBUtils.getFirst(Selector.from(MLHttpCacheEntity.class).where(WhereBuilder.b("key", "=", key)));
        String stringDB = "";
        if (httpCacheEntity == null) {

            stringDB = null;

        } else if ((System.currentTimeMillis() / 1000) > httpCacheEntity.expiry && httpCacheEntity.expiry != 0) {

            stringDB = null;

        } else {
            stringDB = httpCacheEntity.value;

        }

        if (MLStrUtil.isEmpty(stringDB) || isConfigDiskHttpCacheRepeat) {

            if (!MLStrUtil.isEmpty(stringDB) && isConfigDiskHttpCacheRepeat) {
                Object obj = MLHttpResponseDiskCahe.getData(messageRequest, stringDB);
                if (obj != null) {
                    new MLHttpResponseModel(messageRequest.getHttpType(), obj);
                }
            }
            return null;
        }

        return stringDB;
    }


    /**
     * 服务端发送请求方法
     *
     * @param strUrl         请求地址
     * @param messageRequest 请求消息
     * @return 服务端返回的数据
     * @throws MLParserException
     * @throws MLHttpException
     */
    protected String post(String strUrl, MLHttpRequestMessage messageRequest) throws MLHttpException, MLParserException {

        // Fails fast when offline, before any request is built.
        if (!MLToolUtil.isNetworkConnected()) {
            throw new MLHttpException("网络未连接,请重试!");
        }
        HttpResponse response = null;

        String strResult = "";
        InputStream is = null;
        HttpPost post = new HttpPost(strUrl);
        MLLogUtil.d("request", "begin================================================");
        MLLogUtil.d("request", String.format("请求的url：%s", strUrl));
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Each parameter is logged and added as a name/value pair; the body is form-URL-encoded in
        // UTF-8.
        for (MLHttpParam httpParam : messageRequest.getPostParamList()) {

            MLLogUtil.d("request", String.format("请求的参数{%s:%s}", httpParam.getParamName(), httpParam.getParamValue()));
            params.add(new BasicNameValuePair(httpParam.getParamName(),
                    httpParam.getParamValue()));
        }

        try {

            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // A client is obtained from MyHttpClient on each call. Any failure while building the
            // entity or executing is rethrown as MLHttpException carrying the original message,
            // which may be null.
            response = MyHttpClient.getNewInstance(APP.getInstance()).execute(post);
        } catch (Exception e) {

            String msg = (e != null) ? e.getMessage() : null;
            throw new MLHttpException(msg);
        }
        is = getResponseInputStream(response);
        // is is null whenever the status is not 200.
        strResult = MLJsonParser.getStringFromInputStream(is);
        MLLogUtil.d("request", String.format("请求的结果：%s", strResult));
        MLLogUtil.d("request", "end================================================");
        return strResult;

    }

    /**
     * 服务端发送加密请求方法
     *
     * @param strUrl         请求地址
     * @param messageRequest 请求消息
     * @return 服务端返回的解密后数据
     * @throws MLParserException
     * @throws MLHttpException
     */
    protected String postString(String strUrl, MLHttpRequestMessage messageRequest) throws MLHttpException, MLParserException {

        if (!MLToolUtil.isNetworkConnected()) {
            throw new MLHttpException("网络未连接,请重试!");
        }
        String strResult = "";
        HttpPost post = new HttpPost(strUrl);

        // param is kept only for the log lines at the end.
        String param = messageRequest.getParamsEncrypt();


        String strAES = "";
        try {
            // The parameter string is AES-encrypted with a fixed key and sent as the raw body; an
            // encryption failure is reported as "参数错误!".
            strAES = AES.encrypt2Str(messageRequest.getParamsEncrypt(), "<AES_ENCRYPT_KEY>");
        } catch (Exception e) {

            throw new MLHttpException("参数错误!");
        }
        try {
            // Saved cookies are attached before sending, and the client's cookies are stored back
            // after the response. This carries session cookies from one encrypted call to the
            // next.
            CookieManage.setCookie(post);
            post.addHeader("User-Agent", "android");
            HttpResponse response = null;
            InputStream is = null;
            // This sets the hostname verifier on the shared default SSLSocketFactory, so it
            // applies to anything else using that factory, not just this request.
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(
                    SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            post.setEntity(new StringEntity(strAES));
            DefaultHttpClient myClient = MyHttpClient.getNewInstance(APP.getInstance());
            response = myClient.execute(post);
            CookieManage.add(myClient.getCookieStore().getCookies());
            is = getResponseInputStream(response);
            strResult = MLJsonParser.getStringFromInputStream(is);
            // The body is decrypted with a separate key. Any failure from cookie handling through
            // decryption is logged and reported as "请求服务器异常".
            strResult = AES.decrypt2Str(strResult, "<AES_DECRYPT_KEY>");
        } catch (Exception e) {
            MLLogUtil.d("ERROR", e == null ? "" : "" + e.getMessage());
            throw new MLHttpException("请求服务器异常");
        }

        // These log lines are written only after a successful exchange; they show the plaintext
        // parameters and the decrypted result.
        MLLogUtil.d("request", "begin================================================");
        MLLogUtil.d("request", String.format("请求的url：%s", strUrl));
        MLLogUtil.d("request", String.format("请求的参数：%s", param));
        MLLogUtil.d("request", String.format("请求的结果：%s", strResult));
        MLLogUtil.d("request", "end================================================");
        return strResult;

    }

    /**
     * 服务端发送请求方法
     *
     * @param strUrl         请求地址
     * @param messageRequest 请求消息
     * @return 服务端返回的数据
     * @throws MLParserException
     * @throws MLHttpException
     */
    protected <T> String request(String strUrl, MLHttpRequestMessage messageRequest) throws MLHttpException, MLParserException {

        if (!MLToolUtil.isNetworkConnected()) {
            throw new MLHttpException("网络未连接,请重试!");
        }
        RequestParams params = new RequestParams();
        // A fresh HttpUtils is created on each call; it shares only the class-wide cookie store.
        // Its per-request cache expiry is set to 10 * 1000 = 10,000 ms, or ten seconds.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(cookieStore);
        // 当前请求的定制缓存时间
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);


        try {
            MLLogUtil.d("request", "begin================================================");
            MLLogUtil.d("request", String.format("请求的url：%s", strUrl));
            HttpRequest.HttpMethod httpMethod = messageRequest.getHttpMethod();
            // GET puts the parameters in the query string; every other method sends them as body
            // parameters.
            if (httpMethod == HttpRequest.HttpMethod.GET) {
                for (MLHttpParam httpParam : messageRequest.getPostParamList()) {
                    MLLogUtil.d("request", String.format("请求的参数{%s:%s}", httpParam.getParamName(), httpParam.getParamValue()));
                    params.addQueryStringParameter(httpParam.getParamName(), httpParam.getParamValue());
                }
            } else {


                for (MLHttpParam httpParam : messageRequest.getPostParamList()) {
                    MLLogUtil.d("request", String.format("请求的参数{%s:%s}", httpParam.getParamName(), httpParam.getParamValue()));
                    params.addBodyParameter(httpParam.getParamName(), httpParam.getParamValue());
                }

            }
            // sendSync blocks the calling thread until the response arrives.
            ResponseStream responseStream = httpUtils.sendSync(httpMethod, strUrl, params);
            MLLogUtil.d("request", String.format("请求的结果：%s", responseStream.readString()));
            MLLogUtil.d("request", "end================================================");
            return responseStream.readString();

        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            // Any failure after the connectivity check is logged and reported with one generic
            // message, so the caller does not receive the original cause.
            throw new MLHttpException("请求服务器异常");

        }


    }

    /**
     * 上传图片
     *
     * @param strUrl
     * @param files
     * @return
     * @throws MLHttpException
     * @throws MLParserException
     */
    protected List<String> postAttach(String strUrl, List<String> files) throws MLHttpException, MLParserException {

        // Each path that exists is uploaded as a "file" part, and paths that do not exist are
        // skipped without error. An "is300" field set to "0" is added. With no usable files, the
        // request still goes out carrying only "is300".
        HttpResponse response = null;

        InputStream is = null;
        HttpPost post = new HttpPost(strUrl);

        MLLogUtil.d("", "begin====上传文件============================================");
        // 新建一个MultipartEntity用来装入表单
        MultipartEntity mpEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
        try {
            for (String filePath : files) {
                File file = new File(filePath);
                if (file.exists()) {
                    ContentBody body = new FileBody(file);// 流文件
                    mpEntity.addPart("file", body);// file为请求后台字段
                    MLLogUtil.d("文件", filePath);
                }
            }
            StringBody sb = new StringBody("0", Charset.forName("UTF-8"));
            mpEntity.addPart("is300", sb);
            post.setEntity(mpEntity);

            response = MyHttpClient.getNewInstance(APP.getInstance()).execute(post);

        } catch (Exception e) {

            String msg = (e != null) ? e.getMessage() : null;
            throw new MLHttpException(msg);
        }
        is = getResponseInputStream(response);
        String responseStr = MLJsonParser.getStringFromInputStream(is);
        MLLogUtil.d("", String.format("请求的结果：%s", responseStr));
        MLLogUtil.d("", "end================================================");
        List<String> list = new ArrayList<String>();
        try {
            JSONObject jo = new JSONObject(responseStr);
            // For example, the reply {"res":{"data":["a","b"]}} gives the list [a, b]. A missing
            // res or data, or a body that is not JSON, raises "请检查图片是否正确".
            JSONArray JA = jo.getJSONObject("res").getJSONArray("data");
            for (int i = 0; i < JA.length(); i++) {
                String string = (String) JA.get(i);
                list.add(string);
            }
        } catch (JSONException e) {

            throw new MLHttpException("请检查图片是否正确");

        }
        return list;
    }

    /**
     * 新开一个数据流
     *
     * @param response
     * @return
     * @throws MLHttpException
     */
    private InputStream getISFromRespone(HttpResponse response) throws MLHttpException {
        // Wraps the entity's content stream in a BufferedInputStream; any failure reading the
        // entity becomes an MLHttpException.
        InputStream is = null;

        try {
            HttpEntity entity = response.getEntity();
            InputStream instreams = entity.getContent();
            is = new BufferedInputStream(instreams);
        } catch (Exception e) {

            String msg = (e != null) ? e.getMessage() : null;
            throw new MLHttpException(msg);
        }
        return is;
    }

    /**
     * 获取服务器响应内容
     *
     * @param response
     * @return
     * @throws MLHttpException
     */
    private InputStream getResponseInputStream(HttpResponse response) throws MLHttpException {
        // Returns null both for a null response and for any status other than 200, so callers get
        // null rather than an exception for non-200 replies.
        InputStream is = null;
        if (response != null) {
            try {
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                if (statusCode == 200) {
                    is = getISFromRespone(response);
                }

            } catch (Exception e) {

                String msg = (e != null) ? e.getMessage() : null;
                throw new MLHttpException(msg);
            }
        }
        return is;
    }

    @SuppressWarnings("unchecked")
    protected <T> Object getCommentResponse(MLHttpRequestMessage requestMessage)
            throws MLParserException, MLHttpException {
        // Uses the result class stored in the message, with the JSON response type.
        return post(requestMessage, requestMessage.getClsResult());
    }


}
