/*
 * Immutable name-value pair. Either part may be null, and MLHttpRequestMessage encodes a null part
 * as an empty string.
 */
package cn.ml.base.http;

/**
 * 一个请求参数（名称和值）。
 */
public class MLHttpParam {
    private final String paramName;
    private final String paramValue;

    public MLHttpParam(String paramName, String paramValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }
}
