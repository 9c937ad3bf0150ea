// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The projects of an area (fragment.ProjectProgressFragment, left menu id 6), from the "projects" list (data.json and
 * objects.json): each project lies in the village "area", or else in the village of its first household.
 * <ul>
 * <li>ProjectVerTwo/getProjectsAreaTwo, code + password (MD5), lookAreaCode, page (from 1), limit: the projects inside
 * lookAreaCode (all for an empty one), in list order, as model.ProjectData {"code":200,"info":[{name, cid, area (the
 * county, town and village names), progress}]}. A page past the end, or a refused login:
 * {"code":"414","msg":…} (the app reads that prefix as "no data").</li>
 * </ul>
 * The details of a project (ProjectVerTwo/detailProjectTwo) are DetailsApi's.
 */
final class ProjectsApi {

    private ProjectsApi() {
    }

    static void register(BackendServer s) {
        s.api("ProjectVerTwo", "getProjectsAreaTwo", ProjectsApi::projects);
    }

    private static Reply projects(Request req, Data data) {
        if (data.authenticate(req) == null) {
            return none("账号或密码错误");
        }
        String within = req.param("lookAreaCode", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : data.objects("projects")) {
            if (Data.inside(area(data, p), within)) {
                all.add(p);
            }
        }
        List<JsonObject> page = req.page(all, 20);
        if (page.isEmpty()) {
            return none("暂无数据");
        }
        JsonArray info = new JsonArray();
        for (JsonObject p : page) {
            JsonObject row = new JsonObject();
            row.addProperty("name", Data.str(p, "name"));
            row.addProperty("cid", Data.str(p, "id"));
            row.addProperty("area", areaName(data, area(data, p)));
            row.addProperty("progress", progress(p));
            info.add(row);
        }
        return Reply.of(200, "info", info);
    }

    private static Reply none(String msg) {
        return Reply.of("414", "msg", msg);
    }

    /** The village code of a project: its "area", or its first household's village. */
    private static String area(Data data, JsonObject p) {
        String area = Data.str(p, "area");
        JsonElement households = p.get("households");
        if (area.isEmpty() && households != null && households.isJsonArray() && households.getAsJsonArray().size() > 0) {
            area = Data.str(data.find("households", "guid", households.getAsJsonArray().get(0).getAsString()), "village");
        }
        return area;
    }

    /** County, town and village names of a village code, e.g. 滨城区东风镇张家村. */
    private static String areaName(Data data, String code) {
        StringBuilder name = new StringBuilder();
        for (JsonObject a = data.area(code); a != null && Data.level(Data.str(a, "code")) > 1;
                a = data.area(Data.str(a, "parent"))) {
            name.insert(0, Data.str(a, "name"));
        }
        return name.toString();
    }

    /** The stored progress, or the 建设进度 row of its details. */
    private static String progress(JsonObject p) {
        String progress = Data.str(p, "progress");
        JsonElement info = p.get("info");
        if (progress.isEmpty() && info != null && info.isJsonArray()) {
            for (JsonElement e : info.getAsJsonArray()) {
                if ("建设进度".equals(Data.str(e.getAsJsonObject(), "k"))) {
                    progress = Data.str(e.getAsJsonObject(), "v");
                }
            }
        }
        return progress;
    }
}
