package com.example.user.poverty2_1.fragment.dynamic;

/**
 * 字符串工具类（与 cn.ml.base.utils.MLStrUtil 相同的结果）。
 */
public class MLStrUtil {

    /**
     * MD5 摘要，32 位小写十六进制。
     */
    public static String MD5(String str) {
        return cn.ml.base.utils.MLStrUtil.MD5(str);
    }

    /**
     * @return str 为 null 或只含空白时为 true
     */
    public static boolean isEmpty(String str) {
        return cn.ml.base.utils.MLStrUtil.isEmpty(str);
    }
}
