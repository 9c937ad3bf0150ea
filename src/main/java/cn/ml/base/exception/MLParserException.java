/*
 * Checked exception that carries only a message; MLHttpRequestUtils shows that text to the user.
 */
package cn.ml.base.exception;

/**
 * 数据解析异常：服务端返回的数据无法转成结果对象，或返回了一个错误说明时抛出。
 */
public class MLParserException extends Exception {

    public MLParserException(String message) {
        super(message);
    }
}
