/*
 * Checked exception that carries only a message, with no cause attached.
 */
package cn.ml.base.exception;

/**
 * 网络请求异常：请求无法发出或服务端无法访问时抛出，message 是给用户看的提示。
 */
public class MLHttpException extends Exception {

    public MLHttpException(String message) {
        super(message);
    }
}
