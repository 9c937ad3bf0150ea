// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The "me" tab (我的): my collection, my helped households, the help documents and the WPS package.
 * Every api call checks {@code code} (login name) + {@code password} (MD5 hex); a refusal is {"code":414,"info":"…"}.
 * <ul>
 * <li>MineVerTwo/myCollection, params page, limit (10 when absent): the user's collections, newest favorite_time
 * first, as wodeshoucang.model.shoucang_data {"code":200,"info":[shoucang_data_info]} (an empty page has an empty
 * info).</li>
 * <li>MineVerTwo/searchMyCollection, params keyWord (in title, content or from), or status (the label: "0" dynamic,
 * "1" article, "2" five-ten) and cid (an article category, "" for all), page, limit: the same shape.</li>
 * <li>MineVerTwo/delMyCollection, params collection_id, label: removes the user's collection,
 * {"code":200|414,"info":"…"} (WuShi_erro).</li>
 * <li>PostVerTwo/getMyHelps (HttpConst.HELP_PEOPLE_LIST): the households whose "helper" is the user's mid, as
 * model.HelpPeopleJson {"code":"200","info":[{Address, HuZhuId, HuZhuName, guid, cunCode, tel}]}.</li>
 * <li>files.example/downloads/help/&lt;file&gt;: a help document of the data's "helpDocs" (its text), else 404.</li>
 * <li>www.app.example/data/upload/version/WPS.apk (HttpConst.WPS_DOWNLOAD_URL): a few placeholder bytes.</li>
 * </ul>
 * A collection in the data ("collections") is a shoucang_data_info plus "user" (the login name of who collected it)
 * and, for articles, "cid", "post_id", "weiba_id", "post_uid"; other screens' collect calls add such entries.
 */
final class MineApi {

    static final String MOD = "MineVerTwo";

    private MineApi() {
    }

    static void register(BackendServer s) {
        s.api(MOD, "myCollection", (req, data) -> collections(req, data, false));
        s.api(MOD, "searchMyCollection", (req, data) -> collections(req, data, true));
        s.api(MOD, "delMyCollection", MineApi::delCollection);
        s.api("PostVerTwo", "getMyHelps", MineApi::myHelps);
        s.url("files.example/downloads/help/", MineApi::helpDoc);
        s.url("www.app.example/data/upload/version/WPS.apk", (req, data) -> new Reply(200,
                "application/vnd.android.package-archive",
                "stand-in WPS Office package\n".getBytes(StandardCharsets.UTF_8)));
    }

    private static Reply collections(Request req, Data data, boolean search) {
        JsonObject u = data.authenticate(req.param("code"), req.param("password"));
        if (u == null) {
            return refusal("账号或密码错误");
        }
        String keyWord = req.param("keyWord", "");
        String status = req.param("status", "");
        String cid = req.param("cid", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : data.objects("collections")) {
            if (!Data.str(c, "user").equals(Data.str(u, "user"))) {
                continue;
            }
            if (search && !keyWord.isEmpty() && !(Data.str(c, "title").contains(keyWord)
                    || Data.str(c, "content").contains(keyWord) || Data.str(c, "from").contains(keyWord))) {
                continue;
            }
            if (search && !status.isEmpty() && !status.equals(Data.str(c, "label"))) {
                continue;
            }
            if (search && !cid.isEmpty() && !cid.equals(Data.str(c, "cid"))) {
                continue;
            }
            mine.add(c);
        }
        mine.sort((a, b) -> Long.compare(time(b), time(a)));
        JsonArray info = new JsonArray();
        for (JsonObject c : Data.page(mine, req.intParam("page", 1), req.intParam("limit", 10))) {
            JsonObject item = c.deepCopy();
            item.remove("user");
            info.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("info", info);
        return Reply.json(o);
    }

    private static long time(JsonObject c) {
        try {
            return Long.parseLong(Data.str(c, "favorite_time"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply delCollection(Request req, Data data) {
        JsonObject u = data.authenticate(req.param("code"), req.param("password"));
        if (u == null) {
            return refusal("账号或密码错误");
        }
        JsonArray all = data.list("collections");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (Data.str(c, "collection_id").equals(req.param("collection_id", ""))
                    && Data.str(c, "user").equals(Data.str(u, "user"))
                    && Data.str(c, "label").equals(req.param("label", Data.str(c, "label")))) {
                all.remove(i);
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("info", "删除收藏成功");
                return Reply.json(o);
            }
        }
        return refusal("该收藏不存在");
    }

    private static Reply myHelps(Request req, Data data) {
        JsonObject u = data.authenticate(req.param("code"), req.param("password"));
        if (u == null) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "414");
            o.addProperty("info", "账号或密码错误");
            return Reply.json(o);
        }
        JsonArray info = new JsonArray();
        for (JsonObject h : data.objects("households")) {
            if (Data.str(u, "mid").isEmpty() || !Data.str(u, "mid").equals(Data.str(h, "helper"))) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("Address", address(data, Data.str(h, "village")));
            m.addProperty("HuZhuId", Data.str(h, "guid"));
            m.addProperty("HuZhuName", Data.str(h, "name"));
            m.addProperty("guid", Data.str(h, "guid"));
            m.addProperty("cunCode", Data.str(h, "village"));
            m.addProperty("tel", Data.str(h, "tel"));
            info.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("info", info);
        return Reply.json(o);
    }

    /** The names from the county down to the area, e.g. 滨城区东风镇张家村. */
    private static String address(Data data, String code) {
        StringBuilder out = new StringBuilder();
        JsonObject a = data.area(code);
        while (a != null && Data.level(Data.str(a, "code")) > 1) {
            out.insert(0, Data.str(a, "name"));
            a = data.area(Data.str(a, "parent"));
        }
        return out.toString();
    }

    private static Reply helpDoc(Request req, Data data) {
        String file = req.path.substring(req.path.lastIndexOf('/') + 1);
        JsonObject doc = data.find("helpDocs", "file", file);
        if (doc == null) {
            return Reply.error(404, "no such document: " + file);
        }
        return new Reply(200, "application/msword", Data.str(doc, "text").getBytes(StandardCharsets.UTF_8));
    }

    private static Reply refusal(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 414);
        o.addProperty("info", msg);
        return Reply.json(o);
    }
}
