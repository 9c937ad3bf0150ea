// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * Login, change password and the update check (RequestType LOGIN, CHANGEPWD, UPDATE of cn.bc.http.MLHttpUrl).
 * <ul>
 * <li>LOGIN, params user, password (MD5 hex): the whole model.LoginData, {"code":"200","msg","mid","mark","group",
 * "pid","name","pcode","pname","accid","token"}; or a refusal {"code":"414","msg":…}.</li>
 * <li>CHANGEPWD, params code (login name; else mid), oldpwd, pwd, repwd (MD5 hex): stores pwd and answers
 * model.ChangePwdRes {"code":"200","data":"…","pwd","oldpwd","info"}; a refusal has code "414" and the reason in
 * "data" and "info" ("data" is never null).</li>
 * <li>UPDATE: model.UpdateData {"code":"200","version","url"} from the data's "version" and "apk".</li>
 * </ul>
 */
final class AccountApi {

    static final String MOD = "UserVerTwo";
    static final String LOGIN = "login";
    static final String CHANGE_PWD = "changePwd";
    static final String UPDATE_MOD = "VersionVerTwo";
    static final String UPDATE = "update";

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.api(MOD, LOGIN, AccountApi::login);
        s.api(MOD, CHANGE_PWD, AccountApi::changePwd);
        s.api(UPDATE_MOD, UPDATE, (req, data) -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", "200");
            o.addProperty("version", data.string("version"));
            o.addProperty("url", data.string("apk"));
            return Reply.json(o);
        });
    }

    private static Reply login(Request req, Data data) {
        String login = req.param("user", req.param("code", ""));
        String password = req.param("password", "");
        if (login.isEmpty() || password.isEmpty()) {
            return refusal("账号和密码不能为空");
        }
        JsonObject u = data.user(login);
        if (u == null) {
            return refusal("账号不存在");
        }
        if (data.authenticate(login, password) == null) {
            return refusal("账号或密码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "登录成功");
        for (String field : new String[]{"mid", "mark", "group", "pid", "name", "pcode", "pname"}) {
            o.addProperty(field, Data.str(u, field));
        }
        o.addProperty("accid", Data.str(u, "user"));
        o.addProperty("token", Data.md5(Data.str(u, "user") + ":" + Data.str(u, "password")));
        return Reply.json(o);
    }

    private static Reply changePwd(Request req, Data data) {
        JsonObject u = req.param("code", "").isEmpty()
                ? data.find("users", "mid", req.param("mid"))
                : data.user(req.param("code"));
        String oldpwd = req.param("oldpwd", "");
        String pwd = req.param("pwd", "");
        String repwd = req.param("repwd", "");
        String why = null;
        if (u == null) {
            why = "账号不存在";
        } else if (!oldpwd.equalsIgnoreCase(Data.str(u, "password"))) {
            why = "原密码不正确";
        } else if (pwd.isEmpty()) {
            why = "新密码不能为空";
        } else if (!pwd.equalsIgnoreCase(repwd)) {
            why = "新密码与重复密码不一致";
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", why == null ? "200" : "414");
        o.addProperty("pwd", pwd);
        o.addProperty("oldpwd", oldpwd);
        if (why == null) {
            u.addProperty("password", pwd.toLowerCase());
            why = "密码修改成功";
        }
        o.addProperty("data", why);
        o.addProperty("info", why);
        return Reply.json(o);
    }

    private static Reply refusal(String msg) {
        return Reply.of("414", "msg", msg);
    }
}
