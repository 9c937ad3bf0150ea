package cn.bc.http;

import cn.ml.base.exception.MLParserException;

import com.google.gson.Gson;

/**
 * 把服务端返回的数据解析成结果对象。
 */
public class ZMParserResponse {
    private static final Gson GSON = new Gson();

    /**
     * @param responseType 返回数据类型（只有 JSON）
     * @param json         服务端返回的内容
     * @param cls          结果对象所属类；为 null 或 String 时原样返回 json
     * @return cls 的实例（JSON 的键对应同名字段）；json 为空时返回 null
     * @throws MLParserException json 不是 cls 能接收的 JSON 时
     */
    public static Object parserResponse(MLHttpType.ResponseType responseType, String json, Class<?> cls)
            throws MLParserException {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        if (cls == null || cls == String.class) {
            return json;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            // JsonSyntaxException and the other Gson failures are all unchecked
            throw new MLParserException("数据解析错误");
        }
    }
}
