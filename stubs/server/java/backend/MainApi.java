// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The main screen (activity.MainActivity), from main.json:
 * <ul>
 * <li>StatisticsVerTwo/floatSidePulls (HttpConst.INFO_LEFT_MENU; floatSidePull, the leader variant, alike), param
 * version: the left drawer's menu, model.LeftMenuAllData {"code":200,"info":[{id, name, url, oCate:[{id, name,
 * url}]}]} from main.json's "leftMenu". A menu version below 4 (the app sends 4) leaves out the children, which older
 * apps can't show.</li>
 * <li>StatisticsVerTwo/option (HttpConst.getStatistics; the menu's map entries carry it with a year param): the
 * catalog of statistics tables the map screens read, model.DataSource {"code":200,"info":[{oName, imgtype,
 * oValue:[{name, url, chart}]}]} from main.json's "statTables", each url carrying the year asked when one is
 * given.</li>
 * </ul>
 */
final class MainApi {

    private MainApi() {
    }

    static void register(BackendServer s) {
        s.api("StatisticsVerTwo", "floatSidePulls", MainApi::leftMenu);
        s.api("StatisticsVerTwo", "floatSidePull", MainApi::leftMenu);
        s.api("StatisticsVerTwo", "option", MainApi::option);
    }

    private static Reply leftMenu(Request req, Data data) {
        boolean children = req.intParam("version", 0) >= 4;
        JsonArray info = new JsonArray();
        for (JsonObject group : data.objects("leftMenu")) {
            JsonObject g = group.deepCopy();
            if (!children) {
                g.add("oCate", new JsonArray());
            }
            info.add(g);
        }
        return Reply.of(200, "info", info);
    }

    private static Reply option(Request req, Data data) {
        String year = req.param("year", "");
        JsonArray info = new JsonArray();
        for (JsonObject table : data.objects("statTables")) {
            JsonObject t = table.deepCopy();
            if (!year.isEmpty()) {
                for (JsonElement v : t.getAsJsonArray("oValue")) {
                    JsonObject value = v.getAsJsonObject();
                    value.addProperty("url", Data.str(value, "url") + "&year=" + year);
                }
            }
            info.add(t);
        }
        return Reply.of(200, "info", info);
    }
}
