package cn.ml.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取服务端返回数据的工具类。
 */
public class MLJsonParser {

    /**
     * 把流读成 UTF-8 字符串并关闭它。
     *
     * @param is 可以为 null（服务端没有返回 200 时），此时返回空字符串
     * @return 读到的内容；读取出错时返回已读到的部分
     */
    public static String getStringFromInputStream(InputStream is) {
        if (is == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            MLLogUtil.d("MLJsonParser", e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // nothing left to do with a stream that will not close
            }
        }
        try {
            return out.toString("UTF-8");
        } catch (IOException e) {
            return out.toString();
        }
    }
}
