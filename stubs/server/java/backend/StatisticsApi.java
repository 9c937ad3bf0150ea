// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The poverty-object lists and their filters (hu/ObjectFragment, hu/CityPicker), and the statistics tables
 * (hu/TongjiActivity, hu/population/HuPopulationListFragment), counted from data.json's households and people with the
 * facts of statistics.json (householdFacts by guid, personFacts by idcard, filterOptions; see its comment).
 * <ul>
 * <li>PostVerTwo/getPoorHouseholds, getPoorPeople, getPoorVillage: code + password (MD5 hex; a refusal is
 * {"code":"414","info":"…"}), one of cuncode | xiangcode | xiancode (the user's own area when none), year ("0" the
 * 2016 roll, "1" the 2017 roll, else every household), page (from 1), limit (10 when absent). The households of that
 * area within the user's area, {"code":"200","info":[{guid, HuZhuID (the householder's idcard), HuZhuName,
 * Address}]}; their people, [{guid (the idcard), Name, Address}]; the villages that have any, [{guid (the village
 * code), VillageName, Address}]. Address: the names from the county down. An empty page has an empty info.</li>
 * <li>PostVerTwo/searchPoorObject: the same with the params prefixed P (people), H (households) or V (villages), the
 * prefix telling the kind, plus PY (a name part, or the start of the pinyin initials: a person's PY, a household's
 * householder's, a village's area PY) and, for P and H, poorStandard, HuProperty (the status wheel: 未脱贫 …) and why
 * (the main reason); empty values don't filter.</li>
 * <li>PostVerTwo/optStandard: code + password; the wheels' options {"code":"200","info":[{id, code, order, content}]}
 * (code "9" standards, "10" statuses, "11" reasons).</li>
 * <li>FupinVerTwo/getBaseInfo, getHealthy, getCulture, getLabour (counted over people), getFamilyProperty,
 * getPoorReason, getHelpPeople, getIncome, getPopulation, getVillageSign, getVillageFamily, getVillagePopulation
 * (over households): params poorStandard, offPoor (a status), county (or country, as the map names it), town
 * (codes, or names as the map sends them),
 * year (the roll, as for the lists; the map's data sets carry it);
 * one row per area one level below the one asked (the city's counties, a county's towns, a town's villages):
 * {"code":"200","chart":(the data set's kind, MapApi.chartOf),"info":{"config":{d,q,lat,lon,z,k,bk,…: labels},"map":[{"m":{lat,lon},"i":{d,q (the area
 * code),z,k,…}}],"chart":[{"m":{d,z},"i":{k,…},"b":{bk,…}}],"list":[{"m":{d,z},"i":{[q],k,bk,…},"b":{bk,…}}]}}.
 * d is the area's name, z the number of households (of people for the first four) of the standard and status asked,
 * k a count among them, bk the same count among all the area's households (the base data); getPoorReason's list.i.q
 * is the commonest reason, for a POST (the statistics screens; the map GETs its tables as model.MCLAllData, whose
 * list.i holds numbers only). Area lat carries the longitude, lon the latitude, as stored.</li>
 * <li>FupinQueryVerTwo/getVillageInfo, villageCode: the village's households, {"code":200,"info":[{name, idcard,
 * guid, lat, lon}]}; {"code":404,"info":[]} when it has none.</li>
 * </ul>
 */
final class StatisticsApi {

    private static final String CITY = "371600000000";

    private StatisticsApi() {
    }

    /** A count over a set of households and their people. */
    private interface Counter {
        int count(List<JsonObject> households, List<JsonObject> people);
    }

    /** One table: its act, whether z counts people, and its metrics (key, label, counter) in the app's key order. */
    private static final class Table {
        final String act;
        final boolean byPeople;
        final List<String> keys = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        final List<Counter> counters = new ArrayList<>();
        Data data;

        Table(String act, boolean byPeople) {
            this.act = act;
            this.byPeople = byPeople;
        }

        Table metric(String key, String label, Counter counter) {
            keys.add(key);
            labels.add(label);
            counters.add(counter);
            return this;
        }
    }

    static void register(BackendServer s) {
        s.api("PostVerTwo", "optStandard", StatisticsApi::optStandard);
        s.api("PostVerTwo", "getPoorPeople", (req, data) -> objects(req, data, "P", ""));
        s.api("PostVerTwo", "getPoorHouseholds", (req, data) -> objects(req, data, "H", ""));
        s.api("PostVerTwo", "getPoorVillage", (req, data) -> objects(req, data, "V", ""));
        s.api("PostVerTwo", "searchPoorObject", (req, data) -> {
            String kind = req.param("VPY") != null ? "V" : req.param("PPY") != null ? "P" : "H";
            return objects(req, data, kind, kind);
        });
        for (Table t : tables()) {
            s.api("FupinVerTwo", t.act, (req, data) -> table(req, data, t));
        }
        s.api("FupinQueryVerTwo", "getVillageInfo", StatisticsApi::villageInfo);
    }

    // ---- lists ----

    private static Reply optStandard(Request req, Data data) {
        if (data.authenticate(req) == null) {
            return refusal("账号或密码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("info", data.list("filterOptions"));
        return Reply.json(o);
    }

    /**
     * The list of kind P, H or V; {@code prefix} is "" for the plain lists and the kind for a search (which then also
     * reads PY and the three filters).
     */
    private static Reply objects(Request req, Data data, String kind, String prefix) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        String area = req.param(prefix + "cuncode", req.param(prefix + "xiangcode", req.param(prefix + "xiancode", "")));
        String mine = Data.str(u, "pcode");
        String year = req.param("year", "");
        String standard = prefix.isEmpty() ? "" : req.param(prefix + "poorStandard", "");
        String status = prefix.isEmpty() ? "" : req.param(prefix + "HuProperty", "");
        String why = prefix.isEmpty() ? "" : req.param(prefix + "why", "");
        String py = prefix.isEmpty() ? "" : req.param(prefix + "PY", "").trim();

        List<JsonObject> households = new ArrayList<>();
        for (JsonObject h : data.objects("households")) {
            String village = Data.str(h, "village");
            JsonObject f = facts(data, "householdFacts", Data.str(h, "guid"));
            if (Data.inside(village, area) && Data.inside(village, mine) && onRoll(f, year)
                    && (standard.isEmpty() || standard.equals(standard(f)))
                    && (status.isEmpty() || status.equals(status(f)))
                    && (why.isEmpty() || why.equals(Data.str(f, "reason")))) {
                households.add(h);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        if (kind.equals("H")) {
            for (JsonObject h : households) {
                JsonObject head = data.find("people", "idcard", Data.str(h, "idcard"));
                if (matches(py, Data.str(h, "name"), Data.str(facts(data, "personFacts", Data.str(head, "idcard")), "PY"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("guid", Data.str(h, "guid"));
                    r.addProperty("HuZhuID", Data.str(h, "idcard"));
                    r.addProperty("HuZhuName", Data.str(h, "name"));
                    r.addProperty("Address", data.address(Data.str(h, "village")));
                    rows.add(r);
                }
            }
        } else if (kind.equals("P")) {
            for (JsonObject p : people(data, households)) {
                if (matches(py, Data.str(p, "name"), Data.str(facts(data, "personFacts", Data.str(p, "idcard")), "PY"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("guid", Data.str(p, "idcard"));
                    r.addProperty("Name", Data.str(p, "name"));
                    r.addProperty("Address", data.address(Data.str(p, "village")));
                    rows.add(r);
                }
            }
        } else {
            Set<String> villages = new HashSet<>();
            for (JsonObject h : households) {
                villages.add(Data.str(h, "village"));
            }
            for (JsonObject a : data.areas(4)) {
                String code = Data.str(a, "code");
                if (villages.contains(code) && matches(py, Data.str(a, "name"), Data.str(a, "PY"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("guid", code);
                    r.addProperty("VillageName", Data.str(a, "name"));
                    r.addProperty("Address", data.address(Data.str(a, "parent")));
                    rows.add(r);
                }
            }
        }
        JsonArray info = new JsonArray();
        for (JsonObject r : req.page(rows, 10)) {
            info.add(r);
        }
        return Reply.of("200", "info", info);
    }

    /** True when {@code py} is empty, is part of the name, or starts the pinyin initials (any case). */
    private static boolean matches(String py, String name, String initials) {
        return py.isEmpty() || name.contains(py) || initials.toUpperCase().startsWith(py.toUpperCase());
    }

    private static boolean onRoll(JsonObject facts, String year) {
        String since = Data.str(facts, "year");
        if (since.isEmpty() || !(year.equals("0") || year.equals("1"))) {
            return true;
        }
        return since.equals(year.equals("0") ? "2016" : "2017");
    }

    // ---- statistics tables ----

    private static Reply table(Request req, Data data, Table t) {
        t.data = data;
        JsonObject parent = area(data, req.param("town", ""), 3);
        if (parent == null) {
            parent = area(data, req.param("county", req.param("country", "")), 2);
        }
        if (parent == null) {
            parent = data.area(CITY);
        }
        String standard = req.param("poorStandard", "");
        String status = req.param("offPoor", "");
        String year = req.param("year", "");

        JsonObject config = new JsonObject();
        config.addProperty("d", "地区");
        config.addProperty("q", t.act.equals("getPoorReason") && req.method.equals("POST") ? "主要致贫原因" : "代码");
        config.addProperty("lat", Data.str(parent, "lat"));
        config.addProperty("lon", Data.str(parent, "lon"));
        config.addProperty("z", t.byPeople ? "人数" : "户数");
        for (int k = 0; k < t.keys.size(); k++) {
            config.addProperty(t.keys.get(k), t.labels.get(k));
            config.addProperty("b" + t.keys.get(k), t.labels.get(k) + "(基础数据)");
        }
        JsonArray map = new JsonArray();
        JsonArray chart = new JsonArray();
        JsonArray list = new JsonArray();
        String parentCode = Data.str(parent, "code");
        for (JsonObject a : data.objects("areas")) {
            if (!parentCode.equals(Data.str(a, "parent"))) {
                continue;
            }
            String code = Data.str(a, "code");
            List<JsonObject> all = new ArrayList<>();
            List<JsonObject> asked = new ArrayList<>();
            for (JsonObject h : data.objects("households")) {
                JsonObject f = facts(data, "householdFacts", Data.str(h, "guid"));
                if (Data.inside(Data.str(h, "village"), code) && onRoll(f, year)) {
                    all.add(h);
                    if ((standard.isEmpty() || standard.equals(standard(f)))
                            && (status.isEmpty() || status.equals(status(f)))) {
                        asked.add(h);
                    }
                }
            }
            List<JsonObject> askedPeople = people(data, asked);
            List<JsonObject> allPeople = people(data, all);
            String z = String.valueOf(t.byPeople ? askedPeople.size() : asked.size());

            JsonObject m = new JsonObject();
            m.addProperty("d", Data.str(a, "name"));
            m.addProperty("z", z);
            JsonObject mapM = new JsonObject();
            mapM.add("lat", a.get("lat"));
            mapM.add("lon", a.get("lon"));
            JsonObject mapI = new JsonObject();
            mapI.addProperty("d", Data.str(a, "name"));
            mapI.addProperty("q", code);
            mapI.addProperty("z", z);
            JsonObject i = new JsonObject();
            JsonObject b = new JsonObject();
            if (t.act.equals("getPoorReason") && req.method.equals("POST")) {
                i.addProperty("q", commonestReason(data, asked));
            }
            for (int k = 0; k < t.keys.size(); k++) {
                String key = t.keys.get(k);
                String value = String.valueOf(t.counters.get(k).count(asked, askedPeople));
                String base = String.valueOf(t.counters.get(k).count(all, allPeople));
                mapI.addProperty(key, value);
                i.addProperty(key, value);
                i.addProperty("b" + key, base);
                b.addProperty("b" + key, base);
            }
            JsonObject mapEntry = new JsonObject();
            mapEntry.add("m", mapM);
            mapEntry.add("i", mapI);
            map.add(mapEntry);
            JsonObject chartI = new JsonObject();
            for (String key : t.keys) {
                chartI.add(key, i.get(key));
            }
            JsonObject chartEntry = new JsonObject();
            chartEntry.add("m", m);
            chartEntry.add("i", chartI);
            chartEntry.add("b", b);
            chart.add(chartEntry);
            JsonObject listEntry = new JsonObject();
            listEntry.add("m", m);
            listEntry.add("i", i);
            listEntry.add("b", b);
            list.add(listEntry);
        }
        JsonObject info = new JsonObject();
        info.add("config", config);
        info.add("map", map);
        info.add("chart", chart);
        info.add("list", list);
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("chart", MapApi.chartOf(data, t.act));
        o.add("info", info);
        return Reply.json(o);
    }

    private static List<Table> tables() {
        List<Table> out = new ArrayList<>();
        out.add(new Table("getBaseInfo", true)
                .metric("n", "男性", pp(p -> Data.str(p, "sex").equals("男")))
                .metric("s", "学龄人口(6-18岁)", pp(p -> age(p) >= 6 && age(p) <= 18))
                .metric("h", "户主", pp(p -> Data.str(p, "relation").equals("户主")))
                .metric("y", "60岁以上", pp(p -> age(p) >= 60)));
        Table healthy = new Table("getHealthy", true);
        for (String[] m : new String[][]{{"n", "健康"}, {"s", "长期慢性病"}, {"h", "患有大病"}, {"y", "残疾"}}) {
            healthy.metric(m[0], m[1], personFact(healthy, "health", m[1]));
        }
        out.add(healthy);
        Table culture = new Table("getCulture", true);
        for (String[] m : new String[][]{{"x", "小学"}, {"w", "文盲或半文盲"}, {"s", "学龄前"}, {"c", "初中"},
                {"g", "高中"}, {"j", "大专及以上"}}) {
            culture.metric(m[0], m[1], personFact(culture, "education", m[1]));
        }
        out.add(culture);
        Table labour = new Table("getLabour", true);
        for (String[] m : new String[][]{{"p", "普通劳动力"}, {"j", "技能劳动力"}, {"s", "丧失劳动力"}, {"w", "无劳动力"}}) {
            labour.metric(m[0], m[1], personFact(labour, "labour", m[1]));
        }
        out.add(labour);
        Table property = new Table("getFamilyProperty", false);
        property.metric("f", "一般贫困户", householdFact(property, "property", "一般贫困户"))
                .metric("l", "低保贫困户", householdFact(property, "property", "低保贫困户"))
                .metric("p", "有劳动能力的户", withMember(property, "labour", "普通劳动力", "技能劳动力"))
                .metric("w", "五保贫困户", householdFact(property, "property", "五保贫困户"));
        out.add(property);
        Table reason = new Table("getPoorReason", false);
        for (String[] m : new String[][]{{"h", "因病"}, {"c", "因残"}, {"x", "因学"}, {"y", "因灾"}, {"t", "缺土地"},
                {"s", "缺水"}, {"j", "缺技术"}, {"l", "缺劳力"}, {"ji", "缺资金"}, {"jt", "交通条件落后"},
                {"zs", "自身发展动力不足"}}) {
            reason.metric(m[0], m[1], householdFact(reason, "reason", m[1]));
        }
        out.add(reason);
        out.add(new Table("getHelpPeople", false)
                .metric("l", "已落实帮扶责任人的户", (hh, pp) -> count(hh, h -> !Data.str(h, "helper").isEmpty())));
        Table income = new Table("getIncome", false);
        int[][] brackets = {{0, 500}, {500, 1000}, {1000, 1500}, {1500, 2000}, {2000, 2500}, {2500, 2800},
                {2800, Integer.MAX_VALUE}};
        String[] incomeKeys = {"y5", "y10", "y15", "y20", "y25", "y28", "y30"};
        for (int k = 0; k < brackets.length; k++) {
            int low = brackets[k][0];
            int high = brackets[k][1];
            String label = high == Integer.MAX_VALUE ? "人均收入2800元以上" : "人均收入" + low + "-" + high + "元";
            income.metric(incomeKeys[k], label, (hh, pp) -> count(hh, h -> {
                double yuan = number(facts(income.data, "householdFacts", Data.str(h, "guid")), "income");
                return yuan >= low && yuan < high;
            }));
        }
        out.add(income);
        Table population = new Table("getPopulation", false);
        for (int n = 1; n <= 6; n++) {
            int size = n;
            population.metric("r" + n, n < 6 ? n + "口之家" : "6口及以上", (hh, pp) -> count(hh, h -> {
                int members = 0;
                for (JsonObject p : pp) {
                    if (Data.str(p, "household").equals(Data.str(h, "guid"))) {
                        members++;
                    }
                }
                return size < 6 ? members == size : members >= 6;
            }));
        }
        out.add(population);
        out.add(new Table("getVillageSign", false)
                .metric("p", "帮扶责任人", (hh, pp) -> {
                    Set<String> helpers = new HashSet<>();
                    for (JsonObject h : hh) {
                        if (!Data.str(h, "helper").isEmpty()) {
                            helpers.add(Data.str(h, "helper"));
                        }
                    }
                    return helpers.size();
                })
                .metric("f", "已结对帮扶户", (hh, pp) -> count(hh, h -> !Data.str(h, "helper").isEmpty())));
        Table family = new Table("getVillageFamily", false);
        family.metric("p", "有劳动能力的户", withMember(family, "labour", "普通劳动力", "技能劳动力"))
                .metric("w", "有务工人员的户", withMember(family, "work", "1"))
                .metric("h", "户主60岁以上的户", (hh, pp) -> count(pp,
                        p -> Data.str(p, "relation").equals("户主") && age(p) >= 60));
        out.add(family);
        Table villagePopulation = new Table("getVillagePopulation", false);
        villagePopulation.metric("w", "务工人员", personFact(villagePopulation, "work", "1"))
                .metric("p", "贫困人口", (hh, pp) -> pp.size())
                .metric("s", "学龄人口(6-18岁)", pp(p -> age(p) >= 6 && age(p) <= 18))
                .metric("f", "女性", pp(p -> Data.str(p, "sex").equals("女")))
                .metric("c", "残疾人", personFact(villagePopulation, "health", "残疾"))
                .metric("l", "60岁以上", pp(p -> age(p) >= 60))
                .metric("g", "有劳动能力", personFact(villagePopulation, "labour", "普通劳动力", "技能劳动力"));
        out.add(villagePopulation);
        return out;
    }

    private static Counter pp(Predicate<JsonObject> test) {
        return (hh, pp) -> count(pp, test);
    }

    private static Counter personFact(Table t, String field, String... values) {
        return pp(p -> Arrays.asList(values).contains(Data.str(facts(t.data, "personFacts", Data.str(p, "idcard")), field)));
    }

    private static Counter householdFact(Table t, String field, String value) {
        return (hh, pp) -> count(hh, h -> value.equals(Data.str(facts(t.data, "householdFacts", Data.str(h, "guid")), field)));
    }

    /** The households with a member whose person fact {@code field} is one of {@code values}. */
    private static Counter withMember(Table t, String field, String... values) {
        return (hh, pp) -> {
            Set<String> with = new HashSet<>();
            for (JsonObject p : pp) {
                if (Arrays.asList(values).contains(Data.str(facts(t.data, "personFacts", Data.str(p, "idcard")), field))) {
                    with.add(Data.str(p, "household"));
                }
            }
            return count(hh, h -> with.contains(Data.str(h, "guid")));
        };
    }

    private static int count(List<JsonObject> items, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject o : items) {
            if (test.test(o)) {
                n++;
            }
        }
        return n;
    }

    private static String commonestReason(Data data, List<JsonObject> households) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        String best = "";
        for (JsonObject h : households) {
            String r = Data.str(facts(data, "householdFacts", Data.str(h, "guid")), "reason");
            if (!r.isEmpty()) {
                counts.merge(r, 1, Integer::sum);
                if (best.isEmpty() || counts.get(r) > counts.get(best)) {
                    best = r;
                }
            }
        }
        return best;
    }

    // ---- the households of a village ----

    private static Reply villageInfo(Request req, Data data) {
        JsonArray info = new JsonArray();
        for (JsonObject h : data.objects("households")) {
            if (Data.str(h, "village").equals(req.param("villageCode", "-"))) {
                info.add(MapApi.point(h));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", info.size() > 0 ? 200 : 404);
        o.add("info", info);
        return Reply.json(o);
    }

    // ---- helpers ----

    /** The area of that level given by its code or its name, or null (also for "" and the whole city). */
    private static JsonObject area(Data data, String codeOrName, int level) {
        if (codeOrName.isEmpty() || codeOrName.equals(CITY)) {
            return null;
        }
        for (JsonObject a : data.areas(level)) {
            if (codeOrName.equals(Data.str(a, "code")) || codeOrName.equals(Data.str(a, "name"))) {
                return a;
            }
        }
        return null;
    }

    /** The people of these households, in file order. */
    private static List<JsonObject> people(Data data, List<JsonObject> households) {
        Set<String> guids = new HashSet<>();
        for (JsonObject h : households) {
            guids.add(Data.str(h, "guid"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : data.objects("people")) {
            if (guids.contains(Data.str(p, "household"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The facts object {@code key} of statistics.json for that guid or idcard (empty when absent). */
    private static JsonObject facts(Data data, String kind, String key) {
        JsonElement all = data.root().get(kind);
        JsonElement f = all != null && all.isJsonObject() ? all.getAsJsonObject().get(key) : null;
        return f != null && f.isJsonObject() ? f.getAsJsonObject() : new JsonObject();
    }

    private static String standard(JsonObject facts) {
        String s = Data.str(facts, "standard");
        return s.isEmpty() ? "国家标准" : s;
    }

    private static String status(JsonObject facts) {
        String s = Data.str(facts, "status");
        return s.isEmpty() ? "未脱贫" : s;
    }

    private static double number(JsonObject o, String field) {
        try {
            return Double.parseDouble(Data.str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Age in whole years this year, from the 18-digit idcard's birth year (0 when unreadable). */
    private static int age(JsonObject person) {
        String id = Data.str(person, "idcard");
        try {
            return LocalDate.now().getYear() - Integer.parseInt(id.substring(6, 10));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Reply refusal(String msg) {
        return Reply.of("414", "info", msg);
    }
}
