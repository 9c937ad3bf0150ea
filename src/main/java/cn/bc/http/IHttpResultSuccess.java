package cn.bc.http;

/**
 * 请求成功的回调（在主线程调用）。
 */
public interface IHttpResultSuccess {
    /**
     * @param type     请求类型
     * @param response 服务解析出的结果对象（服务端返回空内容时为 null）
     */
    void success(MLHttpType.RequestType type, Object response);
}
