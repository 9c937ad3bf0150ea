/*
 * Turns a cached JSON string back into the request's result class through the same parser used for
 * live replies. A parse failure is logged and gives null.
 */
package cn.bc.http;

import cn.ml.base.exception.MLParserException;
import cn.ml.base.utils.MLLogUtil;

/**
 * 磁盘缓存中的数据。
 */
public class MLHttpResponseDiskCahe {

    /**
     * 把磁盘缓存的内容解析成请求的结果对象。
     *
     * @return 结果对象；无法解析时返回 null
     */
    public static Object getData(MLHttpRequestMessage requestMessage, String json) {
        try {
            return ZMParserResponse.parserResponse(MLHttpType.ResponseType.JSON, json,
                    requestMessage.getClsResult());
        } catch (MLParserException e) {
            // A null here cannot be told apart from an empty cached body, which the parser also
            // maps to null.
            MLLogUtil.d("MLHttpResponseDiskCahe", e.getMessage());
            return null;
        }
    }
}
