// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The dynamics tab, the article lists and the ranking (fragment.dynamic.DyFragment, DsFragment, UploadActivity,
 * ArticleDetailActivity), from the data's "dynamics" and "articles" (dynamics.json) and "collections" (mine.json).
 * Every call sends code (login name) + password (MD5); a wrong pair gets {"code":414,"msg":…}.
 * <ul>
 * <li>Lists, params page (from 1), limit (10): {"code":200,"info":[…]} newest first, an empty info past the end.
 * Dynamics (dymodel.JsonDynamic, modelm.Dynamic {feed_id, uid, uname, departname, time (unix s), content, image:[url],
 * is_repost, app_row_table, app, collection_id ("-1" when the user has not collected it), video, video_image}):
 * DynamicVerTwo getFeed the user's own; getFeedOthers the others' inside the user's area (or inside cuncode /
 * xiangcode / xiancode when given and inside it); getFeedOthers2 those of helpers (users of group "1") in the user's
 * county; getFeedsByMark those posted at level {@code mark} (1 city, 2 county, 3 town) inside the user's area.
 * Articles (dymodel.JsonArticle, modelm.Article {title, content, post_time, post_id, weiba_id, post_uid,
 * collection_id, pdf_url}) of category {@code cid} on the user's branch (posted in an area that holds the user's or
 * lies inside it): PostVerTwo getPost_two, leadershipAttention, getArchives.</li>
 * <li>DynamicVerTwo feedRankList, params xian / xiang ("1" counts by county / town inside the user's area), inner
 * ("1": each area followed by its inner areas), timeStart / timeEnd (yyyy-M-d, inclusive; empty: no bound):
 * dymodel.DynamicSortJson {"code":"200","name","info":[{code,name,count}]} or, with inner, DynamicSortJsonInner
 * {"info":[[area, inner areas…],…]}.</li>
 * <li>Writes, answering {"code":"200","msg":…} (or 414 with msg): DynamicVerTwo postFeed (content, files) and
 * addFeed (a helper's record: content, HuZhuID, files); PostVerTwo doPost (cid, title, content, files);
 * ForwardVerTwo getWeiba_repost (post_id: a dynamic of the user that reposts the article); PostVerTwo collectPost
 * (post_id; also "collection_id"), cancelColPost (collection_id; "collection_id":"-1"), delPost (post_id, own
 * articles only). Uploaded pictures are kept and served at files.example/uploads/dynamics/&lt;name&gt;; any other
 * name there gets a plain placeholder picture.</li>
 * </ul>
 */
final class DynamicsApi {

    static final String PICTURES = "files.example/uploads/dynamics/";

    private static final Pictures uploads = new Pictures(PICTURES, new Color(0xCF, 0xD8, 0xDC));

    private DynamicsApi() {
    }

    static void register(BackendServer s) {
        s.api("DynamicVerTwo", "getFeed", (req, data) -> feeds(req, data, "mine"));
        s.api("DynamicVerTwo", "getFeedOthers", (req, data) -> feeds(req, data, "others"));
        s.api("DynamicVerTwo", "getFeedOthers2", (req, data) -> feeds(req, data, "helpers"));
        s.api("DynamicVerTwo", "getFeedsByMark", (req, data) -> feeds(req, data, "mark"));
        s.api("DynamicVerTwo", "feedRankList", DynamicsApi::rank);
        s.api("DynamicVerTwo", "postFeed", (req, data) -> postFeed(req, data, false));
        s.api("DynamicVerTwo", "addFeed", (req, data) -> postFeed(req, data, true));
        s.api("PostVerTwo", "getPost_two", DynamicsApi::articles);
        s.api("PostVerTwo", "leadershipAttention", DynamicsApi::articles);
        s.api("PostVerTwo", "getArchives", DynamicsApi::articles);
        s.api("PostVerTwo", "doPost", DynamicsApi::doPost);
        s.api("PostVerTwo", "collectPost", DynamicsApi::collectPost);
        s.api("PostVerTwo", "cancelColPost", DynamicsApi::cancelColPost);
        s.api("PostVerTwo", "delPost", DynamicsApi::delPost);
        s.api("ForwardVerTwo", "getWeiba_repost", DynamicsApi::repost);
        uploads.register(s);
    }

    // ---- lists ----

    private static Reply feeds(Request req, Data data, String which) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        String mid = Data.str(u, "mid");
        String area = Data.str(u, "pcode");
        String filter = req.param("cuncode", req.param("xiangcode", req.param("xiancode", "")));
        if (Data.inside(filter, area) && !filter.isEmpty()) {
            area = filter;
        }
        String county = Data.level(Data.str(u, "pcode")) >= 2 ? Data.str(u, "pcode").substring(0, 6) + "000000" : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : data.objects("dynamics")) {
            String where = Data.str(d, "area");
            boolean keep;
            switch (which) {
                case "mine":
                    keep = mid.equals(Data.str(d, "uid"));
                    break;
                case "others":
                    keep = !mid.equals(Data.str(d, "uid")) && Data.inside(where, area);
                    break;
                case "helpers":
                    JsonObject poster = data.find("users", "mid", Data.str(d, "uid"));
                    keep = "1".equals(Data.str(poster, "group")) && Data.inside(where, county);
                    break;
                default:
                    keep = String.valueOf(Data.level(where)).equals(req.param("mark", ""))
                            && Data.inside(where, area);
            }
            if (keep) {
                out.add(d);
            }
        }
        out.sort(newest("time"));
        return listed(req, data, u, out, "0", "feed_id");
    }

    private static Reply articles(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        String area = Data.str(u, "pcode");
        String cid = req.param("cid", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : data.objects("articles")) {
            String where = Data.str(a, "area");
            if (cid.equals(Data.str(a, "weiba_id")) && (Data.inside(area, where) || Data.inside(where, area))) {
                out.add(a);
            }
        }
        out.sort(newest("post_time"));
        return listed(req, data, u, out, "1", "post_id");
    }

    /** The request's page of the items, each with the user's collection_id of it (a {@code label} item). */
    private static Reply listed(Request req, Data data, JsonObject u, List<JsonObject> items, String label, String id) {
        JsonArray info = new JsonArray();
        for (JsonObject d : req.page(items, 10)) {
            JsonObject o = d.deepCopy();
            o.addProperty("collection_id", collectionId(data, u, label, Data.str(d, id)));
            info.add(o);
        }
        return Reply.of(200, "info", info);
    }

    // ---- ranking ----

    private static Reply rank(Request req, Data data) throws ParseException {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        String area = Data.str(u, "pcode");
        int level = "1".equals(req.param("xian")) ? 2 : 3;
        long from = day(req.param("timeStart", ""), 0);
        long to = day(req.param("timeEnd", ""), Long.MAX_VALUE - 86400);
        to = to == Long.MAX_VALUE - 86400 ? to : to + 86400;
        boolean inner = "1".equals(req.param("inner"));
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("name", Data.str(data.area(area), "name"));
        JsonArray info = new JsonArray();
        for (JsonObject a : data.areas(level)) {
            String code = Data.str(a, "code");
            if (!Data.inside(code, area) && !Data.inside(area, code)) {
                continue;
            }
            JsonObject row = count(data, a, from, to);
            if (inner) {
                JsonArray group = new JsonArray();
                group.add(row);
                for (JsonObject in : data.areas(level + 1)) {
                    if (code.equals(Data.str(in, "parent"))) {
                        group.add(count(data, in, from, to));
                    }
                }
                info.add(group);
            } else {
                info.add(row);
            }
        }
        o.add("info", info);
        return Reply.json(o);
    }

    private static JsonObject count(Data data, JsonObject area, long from, long to) {
        int n = 0;
        for (JsonObject d : data.objects("dynamics")) {
            long t = Long.parseLong(Data.str(d, "time"));
            if (Data.inside(Data.str(d, "area"), Data.str(area, "code")) && t >= from && t < to) {
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", Data.str(area, "code"));
        o.addProperty("name", Data.str(area, "name"));
        o.addProperty("count", String.valueOf(n));
        return o;
    }

    /** Unix seconds of the start of day "yyyy-M-d" (local time), or {@code otherwise} for an empty text. */
    private static long day(String text, long otherwise) throws ParseException {
        return text.isEmpty() ? otherwise : new SimpleDateFormat("yyyy-M-d").parse(text).getTime() / 1000;
    }

    // ---- writes ----

    private static Reply postFeed(Request req, Data data, boolean record) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return refusal(414, "内容不能为空");
        }
        JsonObject d = newFeed(data, u, content);
        d.add("image", pictures(req));
        d.addProperty("household", record ? req.param("HuZhuID", "") : "");
        data.list("dynamics").add(d);
        return Reply.json(ok("发布成功"));
    }

    private static Reply doPost(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        String content = req.param("content", "").trim();
        String cid = req.param("cid", "");
        if (content.isEmpty() || cid.isEmpty()) {
            return refusal(414, content.isEmpty() ? "内容不能为空" : "没有文章分类");
        }
        StringBuilder html = new StringBuilder("<p>").append(content).append("</p>");
        for (com.google.gson.JsonElement p : pictures(req)) {
            html.append("<p><img src=\"").append(p.getAsString()).append("\"/></p>");
        }
        JsonObject a = new JsonObject();
        a.addProperty("post_id", data.nextId("articles", "post_id"));
        a.addProperty("weiba_id", cid);
        a.addProperty("post_uid", Data.str(u, "mid"));
        a.addProperty("uname", Data.str(u, "name"));
        a.addProperty("from", Data.str(u, "pname"));
        a.addProperty("area", Data.str(u, "pcode"));
        a.addProperty("title", req.param("title", content.length() > 20 ? content.substring(0, 20) : content));
        a.addProperty("content", html.toString());
        a.addProperty("post_time", String.valueOf(System.currentTimeMillis() / 1000));
        a.addProperty("pdf_url", "");
        data.list("articles").add(a);
        return Reply.json(ok("发布成功"));
    }

    private static Reply repost(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        JsonObject a = data.find("articles", "post_id", req.param("post_id"));
        if (a == null) {
            return refusal(414, "文章不存在");
        }
        JsonObject d = newFeed(data, u, "转发文章：" + Data.str(a, "title"));
        d.addProperty("is_repost", "1");
        d.addProperty("app_row_table", "weiba_post");
        d.addProperty("app", "weiba");
        d.addProperty("row_id", Data.str(a, "post_id"));
        data.list("dynamics").add(d);
        return Reply.json(ok("转发成功"));
    }

    private static Reply collectPost(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        JsonObject a = data.find("articles", "post_id", req.param("post_id"));
        if (a == null) {
            return refusal(414, "文章不存在");
        }
        String id = collectionId(data, u, "1", Data.str(a, "post_id"));
        if ("-1".equals(id)) {
            id = data.nextId("collections", "collection_id");
            JsonObject c = new JsonObject();
            c.addProperty("collection_id", id);
            c.addProperty("user", Data.str(u, "user"));
            c.addProperty("label", 1);
            c.addProperty("cid", Data.str(a, "weiba_id"));
            for (String f : new String[]{"post_id", "weiba_id", "post_uid", "title", "content", "from", "pdf_url",
                    "post_time"}) {
                c.addProperty(f, Data.str(a, f));
            }
            c.add("image", new JsonArray());
            c.addProperty("video", "");
            c.addProperty("video_image", "");
            c.addProperty("favorite_time", String.valueOf(System.currentTimeMillis() / 1000));
            data.list("collections").add(c);
        }
        JsonObject o = ok("收藏成功");
        o.addProperty("collection_id", id);
        return Reply.json(o);
    }

    private static Reply cancelColPost(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        if (data.removeCollection(u, req.param("collection_id", ""), "")) {
            JsonObject o = ok("取消收藏成功");
            o.addProperty("collection_id", "-1");
            return Reply.json(o);
        }
        return refusal(414, "没有这条收藏");
    }

    private static Reply delPost(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal(414, "账号或密码错误");
        }
        JsonArray all = data.list("articles");
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (Data.str(a, "post_id").equals(req.param("post_id"))) {
                if (!Data.str(a, "post_uid").equals(Data.str(u, "mid"))) {
                    return refusal(414, "只能删除自己发布的文章");
                }
                all.remove(i);
                return Reply.json(ok("删除成功"));
            }
        }
        return refusal(414, "文章不存在");
    }

    // ---- helpers ----

    private static JsonObject newFeed(Data data, JsonObject u, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("feed_id", data.nextId("dynamics", "feed_id"));
        d.addProperty("uid", Data.str(u, "mid"));
        d.addProperty("uname", Data.str(u, "name"));
        d.addProperty("departname", Data.str(u, "pname"));
        d.addProperty("area", Data.str(u, "pcode"));
        d.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("content", content);
        d.add("image", new JsonArray());
        d.addProperty("is_repost", "0");
        d.addProperty("app_row_table", "feed");
        d.addProperty("app", "public");
        d.addProperty("row_id", "0");
        d.addProperty("video", "");
        d.addProperty("video_image", "");
        d.addProperty("household", "");
        return d;
    }

    /** Keeps the uploaded files and gives their urls. */
    private static JsonArray pictures(Request req) {
        JsonArray urls = new JsonArray();
        for (Request.Part p : req.files) {
            String name = "up" + (uploads.size() + 1) + "_" + p.filename.replaceAll("[^A-Za-z0-9._-]", "");
            urls.add(uploads.keep(name, p.bytes));
        }
        return urls;
    }

    /** The user's collection of that dynamic (label "0") or article ("1"), or "-1". */
    private static String collectionId(Data data, JsonObject u, String label, String id) {
        JsonObject c = data.collection(u, label, id);
        return c == null ? "-1" : Data.str(c, "collection_id");
    }

    private static Comparator<JsonObject> newest(String field) {
        return (a, b) -> Long.compare(Long.parseLong(Data.str(b, field)), Long.parseLong(Data.str(a, field)));
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", msg);
        o.addProperty("info", msg);
        return o;
    }

    private static Reply refusal(int code, String msg) {
        return Reply.of(code, "msg", msg);
    }
}
