package cn.bc.http;

/**
 * 请求失败的回调（在主线程调用）。没有设置时，MLHttpRequestUtils 以提示框显示错误信息。
 */
public interface IHttpResultError {
    /**
     * @param type     请求类型
     * @param errorMsg 错误信息（String）
     */
    void error(MLHttpType.RequestType type, Object errorMsg);
}
