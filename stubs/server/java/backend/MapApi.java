// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The poverty map (fragment.HelpPeopleCountFragment) and the screens it opens. The map's data sets come from
 * StatisticsVerTwo/option (MainApi), their statistics from the FupinVerTwo tables and a village's households from
 * FupinQueryVerTwo/getVillageInfo (StatisticsApi); a table's "chart" is the chart kind its data set names in
 * main.json's statTables ({@link #chartOf}). Here:
 * <ul>
 * <li>Fupin/getCunHus (activity.HuListActivity), params code (a village code), p (page, from 1), l (limit): the
 * village's households in file order, as model.ListCunData {"code":200,"msg":"","huCount":"n","renCount":"n",
 * "data":[{name, idcard, guid, lat, lon}]}; huCount and renCount count all its households and their people, the
 * page aside. A village without households gives counts "0" and an empty data.</li>
 * </ul>
 */
final class MapApi {

    private MapApi() {
    }

    static void register(BackendServer s) {
        s.api("Fupin", "getCunHus", MapApi::cunHus);
    }

    private static Reply cunHus(Request req, Data data) {
        String village = req.param("code", "-");
        List<JsonObject> households = new ArrayList<>();
        for (JsonObject h : data.objects("households")) {
            if (Data.str(h, "village").equals(village)) {
                households.add(h);
            }
        }
        int people = 0;
        for (JsonObject p : data.objects("people")) {
            for (JsonObject h : households) {
                if (Data.str(p, "household").equals(Data.str(h, "guid"))) {
                    people++;
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject h : Data.page(households, req.intParam("p", 1), req.intParam("l", 0))) {
            rows.add(point(h));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "");
        o.addProperty("huCount", String.valueOf(households.size()));
        o.addProperty("renCount", String.valueOf(people));
        o.add("data", rows);
        return Reply.json(o);
    }

    /** A household on the map: {name, idcard, guid, lat, lon}. */
    static JsonObject point(JsonObject h) {
        JsonObject r = new JsonObject();
        r.addProperty("name", Data.str(h, "name"));
        r.addProperty("idcard", Data.str(h, "idcard"));
        r.addProperty("guid", Data.str(h, "guid"));
        r.add("lat", h.get("lat"));
        r.add("lon", h.get("lon"));
        return r;
    }

    /** The chart kind ("pie", "bar") of the data set whose url asks FupinVerTwo for {@code act}, or "". */
    static String chartOf(Data data, String act) {
        for (JsonObject table : data.objects("statTables")) {
            for (JsonElement v : table.getAsJsonArray("oValue")) {
                String url = Data.str(v.getAsJsonObject(), "url");
                if (url.contains("mod=FupinVerTwo") && url.endsWith("act=" + act)) {
                    return Data.str(v.getAsJsonObject(), "chart");
                }
            }
        }
        return "";
    }
}
