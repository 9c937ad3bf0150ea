// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The detail screens of a village, household or person and what hangs off a household (InfoDetailActivity and its
 * fragments, needs, change reports, income, its projects), from data.json's areas, households and people, the facts
 * of statistics.json and objects.json (see its comment). Every call checks {@code code} (login name) + {@code
 * password} (MD5 hex). A household is named by its guid (HuZhuID / guid params; a householder's idcard names it too).
 * <ul>
 * <li>DetailsVerTwo/huDetails, huDetails_2017, guid: {"code":200,"info":{头像信息:{户主,性别,头像}, 贫困户信息:{基本情况,
 * 生产条件, 生活条件, 收入信息, 卫计信息, 易地扶贫搬迁信息: {field: value or null}}, 家庭成员, 帮扶责任人, 帮扶单位: [{姓名,…}],
 * 受益项目:[{name, projectid}], 五全政策:[{name,…}], 困难需求, 信息变化: [content], 帮扶纪实:[{id, shegong, code, time,
 * content, img}] (the help records and the helper's diaries posted for it with DynamicVerTwo/addFeed), 相册视频:[[url]]}}.
 * villageDetails, guid (a village code): {"code":200,"info":{贫困村信息:{基本情况:{…}, 头像信息:{村名称, 村属性}},
 * 相册视频:[[url]]}}. peopleDetails, guid (an idcard): {"code":200,"info":{基本信息:{…}}}. An unknown one, or a refusal:
 * {"code":"404"|"414","info":"…"}.</li>
 * <li>DetailsVerTwo/delHelps, id: deletes the user's own help record (shegong = the user's mid) or diary, {"code":"200"};
 * else 414.</li>
 * <li>DetailsVerTwo/getReqs, guid: {"code":200,"data":[{id, content, uname, ctime, is_chuli, code}]}, 201 when none.
 * getCuoShis, id: {"code":200,"data":{"req":{content, ctime},"bf":[{content, ctime, imgs:[url]}]}}, 201 for no such
 * need. isJiejue, id, status ("1" solved, "0" not) and delReq, id: the user's own needs only (code = the login name),
 * {"code":200}, else 414.</li>
 * <li>PostVerTwo/postRequires (guid, ctime, content) and postInfos (guid, ctime, content, nian): a need / change report
 * by the user, answered {"code":"2","msg":"提交成功"}; empty content or an unknown household {"code":"414","msg":…}.</li>
 * <li>DetailsVerTwo/getInfos, guid: {"code":200,"data":[{id, code, content, ctime}]}, 201 when none. delInfo, id: the
 * user's own only, {"code":200}, else 414.</li>
 * <li>DetailsVerTwo/income, HuZhuID, nian, p (from 1): that year's income records, {@value #INCOME_PAGE} a page, newest
 * first: {"code":200,"nowPage","totalPages","count","data":[{cname, bname, time, name, income, idno, card}]}.
 * income22, HuZhuID, nian: the year's totals, {"code":200,"data":[{explain, value, child:[{explain, value}] | null}]}:
 * the household's total, one line per kind with its records, the number of people and the income per head.</li>
 * <li>ProjectVerTwo/detailProjectTwo, cid: {"code":200,"msg":"","info":[{k,v}],"feed":[{code, content, post_time,
 * img}],"earnings":[{time, jilu}]} (info: 项目名称, the stored rows, 受益户数); {"code":404,…} for no such project.</li>
 * </ul>
 */
final class DetailsApi {

    static final int INCOME_PAGE = 10;

    private DetailsApi() {
    }

    static void register(BackendServer s) {
        s.api("DetailsVerTwo", "huDetails", DetailsApi::huDetails);
        s.api("DetailsVerTwo", "huDetails_2017", DetailsApi::huDetails);
        s.api("DetailsVerTwo", "villageDetails", DetailsApi::villageDetails);
        s.api("DetailsVerTwo", "peopleDetails", DetailsApi::peopleDetails);
        s.api("DetailsVerTwo", "delHelps", DetailsApi::delHelps);
        s.api("DetailsVerTwo", "getReqs", (req, data) -> list(req, data, "needs", new String[]{"id", "content", "uname",
                "ctime", "is_chuli", "code"}));
        s.api("DetailsVerTwo", "getCuoShis", DetailsApi::measures);
        s.api("DetailsVerTwo", "isJiejue", DetailsApi::solved);
        s.api("DetailsVerTwo", "delReq", (req, data) -> deleteOwn(req, data, "needs"));
        s.api("PostVerTwo", "postRequires", (req, data) -> post(req, data, "needs"));
        s.api("PostVerTwo", "postInfos", (req, data) -> post(req, data, "changes"));
        s.api("DetailsVerTwo", "getInfos", (req, data) -> list(req, data, "changes", new String[]{"id", "code", "content",
                "ctime"}));
        s.api("DetailsVerTwo", "delInfo", (req, data) -> deleteOwn(req, data, "changes"));
        s.api("DetailsVerTwo", "income", DetailsApi::income);
        s.api("DetailsVerTwo", "income22", DetailsApi::yearIncome);
        s.api("ProjectVerTwo", "detailProjectTwo", DetailsApi::project);
    }

    // ---- details ----

    private static Reply huDetails(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return refusal("414", "账号或密码错误");
        }
        JsonObject h = household(data, req.param("guid"));
        if (h == null) {
            return refusal("404", "没有这个贫困户");
        }
        String guid = Data.str(h, "guid");
        JsonObject stored = detail(data, "householdDetails", guid);
        JsonObject facts = detail(data, "householdFacts", guid);
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject p : data.objects("people")) {
            if (guid.equals(Data.str(p, "household"))) {
                members.add(p);
            }
        }
        JsonObject head = data.find("people", "idcard", Data.str(h, "idcard"));

        JsonObject info = new JsonObject();
        JsonObject photo = new JsonObject();
        photo.addProperty("户主", Data.str(h, "name"));
        photo.add("性别", valueOrNull(head, "sex"));
        photo.addProperty("头像", Data.str(stored, "头像"));
        info.add("头像信息", photo);

        JsonObject sections = new JsonObject();
        JsonObject basic = new JsonObject();
        basic.addProperty("户主姓名", Data.str(h, "name"));
        basic.addProperty("身份证号", Data.str(h, "idcard"));
        basic.addProperty("家庭人口", String.valueOf(members.size()));
        basic.addProperty("所在村", address(data, Data.str(h, "village")));
        basic.add("联系电话", valueOrNull(h, "tel"));
        basic.add("贫困标准", valueOrNull(facts, "standard"));
        basic.add("贫困户属性", valueOrNull(facts, "property"));
        basic.add("主要致贫原因", valueOrNull(facts, "reason"));
        basic.add("脱贫状态", valueOrNull(facts, "status"));
        basic.add("识别年度", valueOrNull(facts, "year"));
        sections.add("基本情况", basic);
        copy(stored, "生产条件", sections);
        copy(stored, "生活条件", sections);
        JsonObject income = new JsonObject();
        String year = latestIncomeYear(data, guid);
        income.addProperty("年度", year);
        income.addProperty("家庭年收入（元）", year.isEmpty() ? "" : String.valueOf(total(incomes(data, guid, year))));
        income.add("人均纯收入（元）", valueOrNull(facts, "income"));
        sections.add("收入信息", income);
        copy(stored, "卫计信息", sections);
        copy(stored, "易地扶贫搬迁信息", sections);
        info.add("贫困户信息", sections);

        JsonArray family = new JsonArray();
        for (JsonObject p : members) {
            family.add(person(data, p));
        }
        info.add("家庭成员", family);

        JsonArray helpers = new JsonArray();
        JsonObject helper = data.find("users", "mid", Data.str(h, "helper"));
        if (helper != null && !Data.str(h, "helper").isEmpty()) {
            JsonObject m = new JsonObject();
            m.addProperty("姓名", Data.str(helper, "name"));
            m.addProperty("联系电话", Data.str(helper, "user"));
            m.addProperty("所在单位", Data.str(helper, "pname"));
            helpers.add(m);
        }
        info.add("帮扶责任人", helpers);
        info.add("帮扶单位", arrayOf(stored, "帮扶单位"));

        JsonArray projects = new JsonArray();
        for (JsonObject p : data.objects("projects")) {
            if (contains(p.getAsJsonArray("households"), guid)) {
                JsonObject m = new JsonObject();
                m.addProperty("name", Data.str(p, "name"));
                m.addProperty("projectid", Data.str(p, "id"));
                projects.add(m);
            }
        }
        info.add("受益项目", projects);
        info.add("五全政策", arrayOf(stored, "五全政策"));
        info.add("困难需求", contents(data, "needs", guid));
        info.add("信息变化", contents(data, "changes", guid));

        JsonArray records = new JsonArray();
        for (JsonObject r : data.objects("helps")) {
            if (guid.equals(Data.str(r, "household"))) {
                JsonObject m = r.deepCopy();
                m.remove("household");
                records.add(m);
            }
        }
        // a helper's diaries for this household (UploadActivity → DynamicVerTwo/addFeed)
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonObject f : data.objects("dynamics")) {
            String of = Data.str(f, "household");
            if (!of.isEmpty() && h == household(data, of)) {
                JsonObject m = new JsonObject();
                m.addProperty("id", "feed" + Data.str(f, "feed_id"));
                m.addProperty("shegong", Data.str(f, "uid"));
                m.addProperty("code", Data.str(f, "area"));
                m.addProperty("time", minutes.format(new Date(Long.parseLong(Data.str(f, "time")) * 1000)));
                m.addProperty("content", Data.str(f, "content"));
                JsonArray img = f.getAsJsonArray("image");
                m.add("img", img == null || img.size() == 0 ? JsonNull.INSTANCE : img.deepCopy());
                records.add(m);
            }
        }
        info.add("帮扶纪实", records);
        info.add("相册视频", media(stored));
        return ok(info);
    }

    private static Reply villageDetails(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return refusal("414", "账号或密码错误");
        }
        String code = req.param("guid", "");
        JsonObject village = data.area(code);
        if (village == null || Data.level(code) != 4) {
            return refusal("404", "没有这个村");
        }
        JsonObject stored = detail(data, "villageDetails", code);
        int households = 0;
        int people = 0;
        for (JsonObject h : data.objects("households")) {
            if (code.equals(Data.str(h, "village"))) {
                households++;
            }
        }
        for (JsonObject p : data.objects("people")) {
            if (code.equals(Data.str(p, "village"))) {
                people++;
            }
        }
        JsonObject basic = new JsonObject();
        basic.addProperty("所属乡镇", address(data, Data.str(village, "parent")));
        basic.addProperty("贫困户数（户）", String.valueOf(households));
        basic.addProperty("贫困人口（人）", String.valueOf(people));
        JsonObject more = stored == null ? null : stored.getAsJsonObject("基本情况");
        if (more != null) {
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                basic.add(e.getKey(), e.getValue());
            }
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("村名称", Data.str(village, "name"));
        photo.add("村属性", valueOrNull(stored, "村属性"));
        JsonObject sections = new JsonObject();
        sections.add("基本情况", basic);
        sections.add("头像信息", photo);
        JsonObject info = new JsonObject();
        info.add("贫困村信息", sections);
        info.add("相册视频", media(stored));
        return ok(info);
    }

    private static Reply peopleDetails(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return refusal("414", "账号或密码错误");
        }
        JsonObject p = data.find("people", "idcard", req.param("guid", ""));
        if (p == null) {
            return refusal("404", "没有这个人");
        }
        JsonObject basic = person(data, p);
        JsonObject h = household(data, Data.str(p, "household"));
        basic.addProperty("户主", Data.str(h, "name"));
        basic.addProperty("所在村", address(data, Data.str(p, "village")));
        basic.add("联系电话", Data.str(h, "idcard").equals(Data.str(p, "idcard")) ? valueOrNull(h, "tel") : JsonNull.INSTANCE);
        JsonObject more = detail(data, "personDetails", Data.str(p, "idcard"));
        if (more != null) {
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                basic.add(e.getKey(), e.getValue());
            }
        }
        JsonObject info = new JsonObject();
        info.add("基本信息", basic);
        return ok(info);
    }

    /** A person's rows: name, sex, relation, idcard and the facts of statistics.json. */
    private static JsonObject person(Data data, JsonObject p) {
        JsonObject facts = detail(data, "personFacts", Data.str(p, "idcard"));
        JsonObject m = new JsonObject();
        m.addProperty("姓名", Data.str(p, "name"));
        m.addProperty("性别", Data.str(p, "sex"));
        m.addProperty("与户主关系", Data.str(p, "relation"));
        m.addProperty("身份证号", Data.str(p, "idcard"));
        m.add("文化程度", valueOrNull(facts, "education"));
        m.add("健康状况", valueOrNull(facts, "health"));
        m.add("劳动能力", valueOrNull(facts, "labour"));
        m.addProperty("是否外出务工", facts == null ? "" : "1".equals(Data.str(facts, "work")) ? "是" : "否");
        return m;
    }

    // ---- help records ----

    private static Reply delHelps(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return refusal("414", "账号或密码错误");
        }
        String id = req.param("id", "");
        String mid = Data.str(u, "mid");
        boolean feed = id.startsWith("feed");
        Iterator<JsonElement> it = data.list(feed ? "dynamics" : "helps").iterator();
        while (it.hasNext()) {
            JsonObject r = it.next().getAsJsonObject();
            if (feed ? id.equals("feed" + Data.str(r, "feed_id")) && !Data.str(r, "household").isEmpty()
                    : id.equals(Data.str(r, "id"))) {
                if (!mid.equals(Data.str(r, feed ? "uid" : "shegong"))) {
                    return refusal("414", "只能删除自己的帮扶纪实");
                }
                it.remove();
                return done("200", "删除成功");
            }
        }
        return refusal("414", "没有这条帮扶纪实");
    }

    // ---- needs and change reports ----

    /** The needs or change reports of household guid, with the fields named; 201 when it has none. */
    private static Reply list(Request req, Data data, String key, String[] fields) {
        JsonObject u = user(req, data);
        if (u == null) {
            return intCode(414, null);
        }
        JsonObject h = household(data, req.param("guid"));
        JsonArray out = new JsonArray();
        for (JsonObject r : data.objects(key)) {
            if (h != null && Data.str(h, "guid").equals(Data.str(r, "household"))) {
                JsonObject m = new JsonObject();
                for (String f : fields) {
                    m.addProperty(f, Data.str(r, f));
                }
                out.add(m);
            }
        }
        return out.size() == 0 ? intCode(201, null) : intCode(200, out);
    }

    private static Reply measures(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return intCode(414, null);
        }
        JsonObject need = data.find("needs", "id", req.param("id", ""));
        if (need == null) {
            return intCode(201, null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("content", Data.str(need, "content"));
        r.addProperty("ctime", Data.str(need, "ctime"));
        JsonArray bf = new JsonArray();
        for (JsonObject m : data.objects("measures")) {
            if (Data.str(need, "id").equals(Data.str(m, "need"))) {
                JsonObject b = new JsonObject();
                b.addProperty("content", Data.str(m, "content"));
                b.addProperty("ctime", Data.str(m, "ctime"));
                b.add("imgs", m.has("imgs") ? m.get("imgs").deepCopy() : new JsonArray());
                bf.add(b);
            }
        }
        JsonObject d = new JsonObject();
        d.add("req", r);
        d.add("bf", bf);
        return intCode(200, d);
    }

    private static Reply solved(Request req, Data data) {
        JsonObject u = user(req, data);
        JsonObject need = data.find("needs", "id", req.param("id", ""));
        String status = req.param("status", "");
        if (u == null || need == null || !Data.str(u, "user").equals(Data.str(need, "code"))
                || !(status.equals("0") || status.equals("1"))) {
            return intCode(414, null);
        }
        need.addProperty("is_chuli", status);
        return intCode(200, null);
    }

    private static Reply deleteOwn(Request req, Data data, String key) {
        JsonObject u = user(req, data);
        if (u == null) {
            return intCode(414, null);
        }
        Iterator<JsonElement> it = data.list(key).iterator();
        while (it.hasNext()) {
            JsonObject r = it.next().getAsJsonObject();
            if (req.param("id", "").equals(Data.str(r, "id"))) {
                if (!Data.str(u, "user").equals(Data.str(r, "code"))) {
                    return intCode(414, null);
                }
                it.remove();
                if (key.equals("needs")) {
                    Iterator<JsonElement> measures = data.list("measures").iterator();
                    while (measures.hasNext()) {
                        if (Data.str(r, "id").equals(Data.str(measures.next().getAsJsonObject(), "need"))) {
                            measures.remove();
                        }
                    }
                }
                return intCode(200, null);
            }
        }
        return intCode(414, null);
    }

    private static Reply post(Request req, Data data, String key) {
        JsonObject u = user(req, data);
        if (u == null) {
            return refusal("414", "账号或密码错误");
        }
        JsonObject h = household(data, req.param("guid"));
        String content = req.param("content", "").trim();
        if (h == null || content.isEmpty()) {
            return refusal("414", h == null ? "没有这个贫困户" : "内容不能为空");
        }
        String ctime = req.param("ctime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        JsonObject r = new JsonObject();
        r.addProperty("id", data.nextId(key, "id"));
        r.addProperty("household", Data.str(h, "guid"));
        r.addProperty("content", content);
        r.addProperty("ctime", ctime);
        r.addProperty("code", Data.str(u, "user"));
        if (key.equals("needs")) {
            r.addProperty("uname", Data.str(u, "name"));
            r.addProperty("is_chuli", "0");
            r.addProperty("uid", Data.str(u, "mid"));
        } else {
            r.addProperty("nian", req.param("nian", ctime.length() >= 4 ? ctime.substring(0, 4) : ""));
        }
        data.list(key).add(r);
        // the app's success test is the text "code":"2", so code is the string "2" and is not the last key
        return done("2", "提交成功");
    }

    // ---- income ----

    private static Reply income(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return refusal("414", "账号或密码错误");
        }
        JsonObject h = household(data, req.param("HuZhuID"));
        List<JsonObject> all = h == null ? new ArrayList<>() : incomes(data, Data.str(h, "guid"), req.param("nian", ""));
        all.sort((a, b) -> Data.str(b, "time").compareTo(Data.str(a, "time")));
        int page = Math.max(1, req.intParam("p", 1));
        JsonArray rows = new JsonArray();
        for (JsonObject r : Data.page(all, page, INCOME_PAGE)) {
            JsonObject m = new JsonObject();
            for (String f : new String[]{"cname", "bname", "time", "name", "income", "idno", "card"}) {
                m.addProperty(f, Data.str(r, f));
            }
            rows.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("nowPage", page);
        o.addProperty("totalPages", (all.size() + INCOME_PAGE - 1) / INCOME_PAGE);
        o.addProperty("count", all.size());
        o.add("data", rows);
        return Reply.json(o);
    }

    private static Reply yearIncome(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return intCode(414, null);
        }
        JsonObject h = household(data, req.param("HuZhuID"));
        JsonArray out = new JsonArray();
        if (h != null) {
            String guid = Data.str(h, "guid");
            List<JsonObject> year = incomes(data, guid, req.param("nian", ""));
            year.sort((a, b) -> Data.str(a, "time").compareTo(Data.str(b, "time")));
            if (!year.isEmpty()) {
                long total = total(year);
                out.add(line("家庭年收入（元）", String.valueOf(total), null));
                Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
                for (JsonObject r : year) {
                    kinds.computeIfAbsent(Data.str(r, "cname"), k -> new ArrayList<>()).add(r);
                }
                for (Map.Entry<String, List<JsonObject>> e : kinds.entrySet()) {
                    JsonArray child = new JsonArray();
                    for (JsonObject r : e.getValue()) {
                        child.add(line(Data.str(r, "time"), Data.str(r, "income"), null));
                    }
                    out.add(line(e.getKey(), String.valueOf(total(e.getValue())), child));
                }
                int people = 0;
                for (JsonObject p : data.objects("people")) {
                    if (guid.equals(Data.str(p, "household"))) {
                        people++;
                    }
                }
                out.add(line("家庭人口（人）", String.valueOf(people), null));
                out.add(line("人均收入（元）", people == 0 ? "" : String.valueOf(total / people), null));
            }
        }
        return intCode(200, out);
    }

    private static JsonObject line(String explain, String value, JsonArray child) {
        JsonObject o = new JsonObject();
        o.addProperty("explain", explain);
        o.addProperty("value", value);
        o.add("child", child == null ? JsonNull.INSTANCE : child);
        return o;
    }

    /** The income records of household guid in year (all years when empty). */
    private static List<JsonObject> incomes(Data data, String guid, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : data.objects("incomes")) {
            if (guid.equals(Data.str(r, "household")) && Data.str(r, "time").startsWith(year)) {
                out.add(r);
            }
        }
        return out;
    }

    private static String latestIncomeYear(Data data, String guid) {
        String latest = "";
        for (JsonObject r : incomes(data, guid, "")) {
            String y = Data.str(r, "time").length() >= 4 ? Data.str(r, "time").substring(0, 4) : "";
            if (y.compareTo(latest) > 0) {
                latest = y;
            }
        }
        return latest;
    }

    private static long total(List<JsonObject> records) {
        long sum = 0;
        for (JsonObject r : records) {
            try {
                sum += Math.round(Double.parseDouble(Data.str(r, "income")));
            } catch (NumberFormatException ignored) {
                // an amount that is not a number adds nothing
            }
        }
        return sum;
    }

    // ---- projects ----

    private static Reply project(Request req, Data data) {
        JsonObject u = user(req, data);
        if (u == null) {
            return intCode(414, null);
        }
        JsonObject p = data.find("projects", "id", req.param("cid", ""));
        if (p == null) {
            return intCode(404, null);
        }
        JsonArray info = new JsonArray();
        info.add(kv("项目名称", Data.str(p, "name")));
        for (JsonElement e : arrayOf(p, "info")) {
            info.add(e.deepCopy());
        }
        info.add(kv("受益户数", String.valueOf(arrayOf(p, "households").size())));
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "");
        o.add("info", info);
        o.add("feed", arrayOf(p, "feed").deepCopy());
        o.add("earnings", arrayOf(p, "earnings").deepCopy());
        return Reply.json(o);
    }

    private static JsonObject kv(String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty("k", k);
        o.addProperty("v", v);
        return o;
    }

    // ---- helpers ----

    private static JsonObject user(Request req, Data data) {
        return data.authenticate(req.param("code", ""), req.param("password", ""));
    }

    /** The household whose guid, or whose householder's idcard, is {@code id}; null when none. */
    static JsonObject household(Data data, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject h = data.find("households", "guid", id);
        return h != null ? h : data.find("households", "idcard", id);
    }

    /** The object stored under {@code id} in the top-level map {@code key}, or null. */
    private static JsonObject detail(Data data, String key, String id) {
        JsonElement map = data.root().get(key);
        JsonElement o = map != null && map.isJsonObject() ? map.getAsJsonObject().get(id) : null;
        return o != null && o.isJsonObject() ? o.getAsJsonObject() : null;
    }

    private static JsonElement valueOrNull(JsonObject o, String field) {
        String v = Data.str(o, field);
        return v.isEmpty() ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(v);
    }

    private static void copy(JsonObject from, String section, JsonObject to) {
        JsonElement e = from == null ? null : from.get(section);
        if (e != null && e.isJsonObject()) {
            to.add(section, e.deepCopy());
        }
    }

    private static JsonArray arrayOf(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static boolean contains(JsonArray a, String value) {
        if (a != null) {
            for (JsonElement e : a) {
                if (value.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The contents of a household's needs or change reports. */
    private static JsonArray contents(Data data, String key, String guid) {
        JsonArray out = new JsonArray();
        for (JsonObject r : data.objects(key)) {
            if (guid.equals(Data.str(r, "household"))) {
                out.add(Data.str(r, "content"));
            }
        }
        return out;
    }

    /** 相册视频 as the app reads it: a list of one-element lists [url]. */
    private static JsonArray media(JsonObject stored) {
        JsonArray out = new JsonArray();
        for (JsonElement url : arrayOf(stored, "相册视频")) {
            JsonArray one = new JsonArray();
            one.add(url);
            out.add(one);
        }
        return out;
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

    private static Reply ok(JsonObject info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("info", info);
        return Reply.json(o);
    }

    /** {"code":<int>,"data":…} as the Gson models (BaseListModel, BaseModel, DefultTowAttribute) read it. */
    private static Reply intCode(int code, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (payload != null) {
            o.add("data", payload);
        }
        return Reply.json(o);
    }

    private static Reply done(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return Reply.json(o);
    }

    private static Reply refusal(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", msg);
        return Reply.json(o);
    }
}
