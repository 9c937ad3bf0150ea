/*
 * Maps each request type to a fixed endpoint built on HttpConst.API_DEFAULT_HOST. getUrl is the
 * lookup from a RequestType to its address.
 */
package cn.bc.http;

import com.example.user.poverty2_1.HttpConst;

/**
 * 请求类型对应的服务端地址。
 */
public class MLHttpUrl {
    /** 登录：user, password(MD5) → LoginData */
    public static final String LOGIN = HttpConst.API_DEFAULT_HOST + "api.php?app=api&mod=UserVerTwo&act=login";
    /** 修改密码：mid, oldpwd, pwd, repwd, code, password（密码都是 MD5）→ ChangePwdRes */
    public static final String CHANGEPWD = HttpConst.API_DEFAULT_HOST + "api.php?app=api&mod=UserVerTwo&act=changePwd";
    /** 版本更新 → UpdateData */
    public static final String UPDATE = HttpConst.API_DEFAULT_HOST + "api.php?app=api&mod=VersionVerTwo&act=update";
    /** 顶级区域 → {"code":…,"info":{…}} */
    public static final String TOPAREA = HttpConst.API_DEFAULT_HOST + "api.php?app=api&mod=AreaVerTwo&act=topArea";

    /**
     * @return 该请求类型的地址；没有对应地址时返回 null
     */
    public static String getUrl(MLHttpType.RequestType type) {
        // A null type returns null instead of throwing, since switching on a null enum raises
        // NullPointerException.
        if (type == null) {
            return null;
        }
        switch (type) {
            case LOGIN:
                return LOGIN;
            case CHANGEPWD:
                return CHANGEPWD;
            case UPDATE:
                return UPDATE;
            case TOPAREA:
                return TOPAREA;
            // Each of the four shown constants has its own case, so this branch only catches a
            // type without an endpoint.
            default:
                return null;
        }
    }
}
