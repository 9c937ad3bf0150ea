// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * 五通十有 (five links, ten haves), from the data of wushi.json: "fiveTenIndicators" (the 15 names, app ids "1".."15"),
 * "fiveTenValues" ({village, values: 15 × 1|0}) and "fiveTenDynamics" ({id, village, indicator, content, datetime,
 * postperson, projectid, projectname, standard, image}). Every api call but searchRegion checks {@code code} (login
 * name) + {@code password} (MD5 hex); a refusal is {"code":414,"info":"…"}. An indicator is "1".."15", or the older
 * screens' "l0".."l14" (l0 通路, l1 通电, then lN = N+1).
 * <ul>
 * <li>PostVerTwo/getFiveLinksTen, lookAreaCode: for a village its own values, {"code":200,"count":1,
 * "info":[{"通电":"1"},…]}; for a larger area the number of its villages meeting each indicator, {"code":200,
 * "count":&lt;villages&gt;,"info":[{"通电":5},…]}.</li>
 * <li>FiveTenVerTwo/getFiveTenColumns, lookAreaCode, id (or li), status ("0" its counties, "1" its towns): the share of
 * each one's villages meeting the indicator, {"code":200,"name":"&lt;area&gt;","info":[{name,code,dabiaobili}]}
 * (a percentage, one decimal).</li>
 * <li>FiveTenVerTwo/detailFiveTen, cuncode (or lookAreaCode), id, limit (10), ftime ("-1" the newest, else only those
 * older than that unix time): the dynamics of the villages in that area for the indicator, newest first,
 * {"code":200,"info":[{id,content,datetime,postperson,projectid,projectname,standard,collection_id,image}]}
 * (collection_id: the caller's collection of it, or ""); no info when none is left. With id "" the first
 * {@code limit} of each indicator, "info":{"1":[…],…,"15":[…]}; with no id at all those of every indicator.</li>
 * <li>FiveTenVerTwo/fiveTenPost, cuncode, id, content, files image0… (multipart): a village user's new dynamic of
 * their village, {"code":200,"info":"发布成功"}.</li>
 * <li>FiveTenVerTwo/fiveTenCollect, id: adds the dynamic to the caller's collections (the shared "collections" list,
 * label 2, post_id = the dynamic's id), {"code":200,"info":&lt;collection_id as a number&gt;,"msg":"收藏成功"}.</li>
 * <li>DynamicVerTwo/cancelColFeed, collection_id: removes that collection of the caller (any label),
 * {"code":200,"info":"取消收藏成功"}.</li>
 * <li>FiveTenVerTwo/delFiveTen, id: a user of the dynamic's village deletes it, {"code":200,"info":"删除成功"}.</li>
 * <li>AreaVerTwo/searchRegion, code, NPY: the areas within the user's area whose name contains NPY or whose pinyin
 * initials (PY) start with it, a bare array [{lon,lat,code,name,mark,address}] (mark "0" city, "1" county, "2" town,
 * "3" village; address the names from the county down); the body {@code null} when none.</li>
 * <li>files.example/wushi/&lt;name&gt;: an uploaded picture, else a placeholder PNG.</li>
 * </ul>
 */
final class WushiApi {

    static final String MOD = "FiveTenVerTwo";
    static final String PICTURES = "files.example/wushi/";

    private static final Pictures uploads = new Pictures(PICTURES, new Color(0xC8, 0xDC, 0xB4));

    private WushiApi() {
    }

    static void register(BackendServer s) {
        s.api("PostVerTwo", "getFiveLinksTen", WushiApi::fiveLinksTen);
        s.api(MOD, "getFiveTenColumns", WushiApi::columns);
        s.api(MOD, "detailFiveTen", WushiApi::detail);
        s.api(MOD, "fiveTenPost", WushiApi::post);
        s.api(MOD, "fiveTenCollect", WushiApi::collect);
        s.api("DynamicVerTwo", "cancelColFeed", WushiApi::cancelCollect);
        s.api(MOD, "delFiveTen", WushiApi::delete);
        s.api("AreaVerTwo", "searchRegion", WushiApi::searchRegion);
        uploads.register(s);
    }

    // ---- indicator values ----

    private static Reply fiveLinksTen(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        String area = req.param("lookAreaCode", Data.str(u, "pcode"));
        if (data.area(area) == null) {
            return refusal("没有该地区");
        }
        List<String> names = indicators(data);
        List<JsonArray> values = values(data, area);
        JsonArray info = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject o = new JsonObject();
            if (Data.level(area) == 4) {
                o.addProperty(names.get(i), values.isEmpty() ? "0" : values.get(0).get(i).getAsString());
            } else {
                o.addProperty(names.get(i), met(values, i));
            }
            info.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("count", values.size());
        o.add("info", info);
        return Reply.json(o);
    }

    private static Reply columns(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        String area = req.param("lookAreaCode", Data.str(u, "pcode"));
        int index = indicator(req.param("id", req.param("li", "1")));
        if (data.area(area) == null || index < 0) {
            return refusal(index < 0 ? "没有该指标" : "没有该地区");
        }
        int level = "1".equals(req.param("status", "0")) ? 3 : 2;
        JsonArray info = new JsonArray();
        for (JsonObject a : data.areas(level)) {
            if (Data.inside(Data.str(a, "code"), area)) {
                List<JsonArray> values = values(data, Data.str(a, "code"));
                JsonObject c = new JsonObject();
                c.addProperty("name", Data.str(a, "name"));
                c.addProperty("code", Data.str(a, "code"));
                c.addProperty("dabiaobili", values.isEmpty() ? 0.0
                        : Math.round(met(values, index) * 1000.0 / values.size()) / 10.0);
                info.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("name", Data.str(data.area(area), "name"));
        o.add("info", info);
        return Reply.json(o);
    }

    // ---- dynamics ----

    private static Reply detail(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        String area = req.param("cuncode", req.param("lookAreaCode", Data.str(u, "pcode")));
        int limit = req.intParam("limit", 10);
        String ftime = req.param("ftime", "-1");
        String id = req.param("id");
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        if (id != null && id.isEmpty()) {
            JsonObject byIndicator = new JsonObject();
            for (int i = 0; i < indicators(data).size(); i++) {
                byIndicator.add(String.valueOf(i + 1), dynamics(data, u, area, i, ftime, limit));
            }
            o.add("info", byIndicator);
            return Reply.json(o);
        }
        int index = id == null ? -1 : indicator(id);
        if (id != null && index < 0) {
            return refusal("没有该指标");
        }
        JsonArray info = dynamics(data, u, area, index, ftime, limit);
        if (info.size() > 0) {
            o.add("info", info);
        }
        return Reply.json(o);
    }

    /** The newest {@code limit} dynamics inside {@code area} older than {@code ftime}, of one indicator (or all, -1). */
    private static JsonArray dynamics(Data data, JsonObject u, String area, int index, String ftime, int limit) {
        long before = ftime.equals("-1") ? Long.MAX_VALUE : Long.parseLong(ftime);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : data.objects("fiveTenDynamics")) {
            if (Data.inside(Data.str(d, "village"), area)
                    && (index < 0 || Data.str(d, "indicator").equals(String.valueOf(index + 1)))
                    && time(d) < before) {
                found.add(d);
            }
        }
        found.sort((a, b) -> Long.compare(time(b), time(a)));
        JsonArray out = new JsonArray();
        for (JsonObject d : Data.page(found, 1, limit)) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"id", "content", "datetime", "postperson", "projectid", "projectname",
                    "standard"}) {
                item.addProperty(f, Data.str(d, f));
            }
            JsonObject c = data.collection(u, "2", Data.str(d, "id"));
            item.addProperty("collection_id", c == null ? "" : Data.str(c, "collection_id"));
            item.add("image", d.has("image") ? d.get("image") : new JsonArray());
            out.add(item);
        }
        return out;
    }

    private static Reply post(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        String village = req.param("cuncode", Data.str(u, "pcode"));
        int index = indicator(req.param("id", ""));
        String content = req.param("content", "").trim();
        if (!"3".equals(Data.str(u, "mark")) || !village.equals(Data.str(u, "pcode"))) {
            return refusal("只有本村用户可以发表");
        }
        if (index < 0) {
            return refusal("没有该指标");
        }
        if (content.isEmpty()) {
            return refusal("内容不能为空");
        }
        String id = data.nextId("fiveTenDynamics", "id");
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject d : data.objects("fiveTenDynamics")) {
            now = Math.max(now, time(d) + 1);
        }
        JsonArray images = new JsonArray();
        for (Request.Part p : req.files) {
            String name = "up" + id + "_" + images.size() + ".jpg";
            images.add(uploads.keep(name, p.bytes));
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("village", village);
        d.addProperty("indicator", String.valueOf(index + 1));
        d.addProperty("content", content);
        d.addProperty("datetime", String.valueOf(now));
        d.addProperty("postperson", Data.str(u, "pname"));
        d.addProperty("projectid", "");
        d.addProperty("projectname", "");
        d.addProperty("standard", "");
        d.add("image", images);
        data.list("fiveTenDynamics").add(d);
        return ok("发布成功");
    }

    private static Reply delete(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        JsonArray all = data.list("fiveTenDynamics");
        for (int i = 0; i < all.size(); i++) {
            JsonObject d = all.get(i).getAsJsonObject();
            if (Data.str(d, "id").equals(req.param("id", ""))) {
                if (!Data.str(d, "village").equals(Data.str(u, "pcode"))) {
                    return refusal("只能删除本村的动态");
                }
                all.remove(i);
                return ok("删除成功");
            }
        }
        return refusal("该动态不存在");
    }

    // ---- collections ----

    private static Reply collect(Request req, Data data) {
        JsonObject o = new JsonObject();
        JsonObject u = data.authenticate(req);
        JsonObject d = data.find("fiveTenDynamics", "id", req.param("id", ""));
        String why = u == null ? "账号或密码错误" : d == null ? "该动态不存在"
                : data.collection(u, "2", Data.str(d, "id")) != null ? "已经收藏过了" : null;
        if (why != null) {
            o.addProperty("code", 414);
            o.addProperty("info", 0);
            o.addProperty("msg", why);
            return Reply.json(o);
        }
        String id = data.nextId("collections", "collection_id");
        JsonObject c = new JsonObject();
        c.addProperty("collection_id", id);
        c.addProperty("user", Data.str(u, "user"));
        c.addProperty("label", 2);
        c.addProperty("cid", "");
        c.addProperty("post_id", Data.str(d, "id"));
        c.addProperty("weiba_id", "");
        c.addProperty("post_uid", "");
        int index = indicator(Data.str(d, "indicator"));
        c.addProperty("title", index < 0 ? "" : indicators(data).get(index) + "情况");
        c.addProperty("content", Data.str(d, "content"));
        c.addProperty("from", Data.str(d, "postperson"));
        c.add("image", d.has("image") ? d.get("image").deepCopy() : new JsonArray());
        c.addProperty("video", "");
        c.addProperty("video_image", "");
        c.addProperty("pdf_url", "");
        c.addProperty("post_time", Data.str(d, "datetime"));
        c.addProperty("favorite_time", String.valueOf(System.currentTimeMillis() / 1000));
        data.list("collections").add(c);
        o.addProperty("code", 200);
        o.addProperty("info", Long.parseLong(id));
        o.addProperty("msg", "收藏成功");
        return Reply.json(o);
    }

    private static Reply cancelCollect(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        if (data.removeCollection(u, req.param("collection_id", ""), "")) {
            return ok("取消收藏成功");
        }
        return refusal("该收藏不存在");
    }

    // ---- search ----

    private static Reply searchRegion(Request req, Data data) {
        String npy = req.param("NPY", "").trim();
        JsonObject u = data.user(req.param("code"));
        String within = u == null ? "" : Data.str(u, "pcode");
        JsonArray out = new JsonArray();
        if (!npy.isEmpty()) {
            for (JsonObject a : data.objects("areas")) {
                String code = Data.str(a, "code");
                if (Data.inside(code, within) && (Data.str(a, "name").contains(npy)
                        || Data.str(a, "PY").toUpperCase().startsWith(npy.toUpperCase()))) {
                    JsonObject r = new JsonObject();
                    r.add("lon", a.get("lon"));
                    r.add("lat", a.get("lat"));
                    r.addProperty("code", code);
                    r.addProperty("name", Data.str(a, "name"));
                    r.addProperty("mark", String.valueOf(Data.level(code) - 1));
                    r.addProperty("address", address(data, a));
                    out.add(r);
                }
            }
        }
        return out.size() == 0 ? Reply.text("null") : Reply.json(out);
    }

    /** The names from the county down to the area (the city's name for the city). */
    private static String address(Data data, JsonObject a) {
        String s = Data.str(a, "name");
        for (JsonObject p = data.area(Data.str(a, "parent")); p != null && Data.level(Data.str(p, "code")) > 1;
             p = data.area(Data.str(p, "parent"))) {
            s = Data.str(p, "name") + s;
        }
        return s;
    }

    // ---- helpers ----

    private static List<String> indicators(Data data) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : data.list("fiveTenIndicators")) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** The value lists of the villages inside {@code area}. */
    private static List<JsonArray> values(Data data, String area) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonObject v : data.objects("fiveTenValues")) {
            if (Data.inside(Data.str(v, "village"), area)) {
                out.add(v.getAsJsonArray("values"));
            }
        }
        return out;
    }

    private static int met(List<JsonArray> values, int index) {
        int n = 0;
        for (JsonArray v : values) {
            n += v.get(index).getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }

    /** The 0-based index of an indicator id: "1".."15", or "l0" (通路), "l1" (通电), "l2".."l14"; -1 otherwise. */
    static int indicator(String id) {
        try {
            if (id.startsWith("l")) {
                int n = Integer.parseInt(id.substring(1));
                int i = n == 0 ? 1 : n == 1 ? 0 : n;
                return n >= 0 && n < 15 ? i : -1;
            }
            int n = Integer.parseInt(id);
            return n >= 1 && n <= 15 ? n - 1 : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static long time(JsonObject d) {
        try {
            return Long.parseLong(Data.str(d, "datetime"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply ok(String info) {
        return Reply.of(200, "info", info);
    }

    private static Reply refusal(String info) {
        return Reply.of(414, "info", info);
    }
}
