/*
 * Immutable pair of a request type and its parsed result; both fields are fixed at construction
 * and read only through getters.
 */
package cn.bc.http;

/**
 * 一次请求的结果：请求类型和解析后的对象。
 */
public class MLHttpResponseModel {
    private final MLHttpType.RequestType httpType;
    private final Object data;

    public MLHttpResponseModel(MLHttpType.RequestType httpType, Object data) {
        this.httpType = httpType;
        this.data = data;
    }

    public MLHttpType.RequestType getHttpType() {
        return httpType;
    }

    public Object getData() {
        return data;
    }
}
