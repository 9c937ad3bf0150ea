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
        JsonObject u = data.authenticate(req);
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
        for (JsonObject c : req.page(mine, 10)) {
            JsonObject item = c.deepCopy();
            item.remove("user");
            info.add(item);
        }
        return Reply.of(200, "info", info);
    }

    private static long time(JsonObject c) {
        try {
            return Long.parseLong(Data.str(c, "favorite_time"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply delCollection(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        if (data.removeCollection(u, req.param("collection_id", ""), req.param("label", ""))) {
            return Reply.of(200, "info", "删除收藏成功");
        }
        return refusal("该收藏不存在");
    }

    private static Reply myHelps(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return Reply.of("414", "info", "账号或密码错误");
        }
        List<JsonObject> helped = new ArrayList<>();
        for (JsonObject h : data.objects("households")) {
            if (!Data.str(u, "mid").isEmpty() && Data.str(u, "mid").equals(Data.str(h, "helper"))) {
                helped.add(h);
            }
        }
        return ObjectsApi.helpRows(data, helped);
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
        return Reply.of(414, "info", msg);
    }
}
