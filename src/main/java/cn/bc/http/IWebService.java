/*
 * Declares the single call that MLHttpRequestUtils makes on a background thread to turn a request
 * message into a parsed result.
 */
package cn.bc.http;

import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;

/**
 * 服务接口：发出请求消息对应的请求，返回解析后的结果。在后台线程调用。
 */
public interface IWebService {
    Object httpPost(MLHttpRequestMessage request) throws MLParserException, MLHttpException;
}
