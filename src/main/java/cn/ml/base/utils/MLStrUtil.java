package cn.ml.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具类。
 */
public class MLStrUtil {

    /**
     * @return str 为 null 或只含空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 比较两个字符串是否相同，两者都为 null 时也算相同。
     */
    public static boolean compare(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * MD5 摘要（UTF-8 字节），32 位小写十六进制；str 为 null 时返回 null。
     * MLToolUtil.MD5 和 fragment.dynamic.MLStrUtil.MD5 都用这里，三者结果相同。
     */
    public static String MD5(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java and Android runtime has MD5
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            // every runtime has UTF-8
            throw new IllegalStateException(e);
        }
    }
}
