package cn.bc.http;

/**
 * 请求类型和返回数据类型。
 */
public class MLHttpType {

    /**
     * 请求类型，每种对应 MLHttpUrl 中的一个地址。
     */
    public enum RequestType {
        /** 登录 */
        LOGIN,
        /** 检查版本更新 */
        UPDATE,
        /** 顶级区域 */
        TOPAREA,
        /** 修改密码 */
        CHANGEPWD
    }

    /**
     * 返回数据类型。
     */
    public enum ResponseType {
        JSON
    }
}
