// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The area lists the splash and login screens load from the :824 host (HttpConst.INFO_PLACE_*), in the shapes of
 * model.PlaceInfo {code, info:[PlacePoint]} and PlacePoint {name, code, lat, lon, PY, parent}:
 * <ul>
 * <li>mod=Area act=getAreas: the counties, {"code":"200","info":[…]}</li>
 * <li>mod=Area act=getTowns: the towns, same shape</li>
 * <li>mod=Area act=getVillagesEx: the villages, a bare array […]</li>
 * </ul>
 * An optional {@code parent} param keeps only the areas inside that area code.
 * <p>
 * Also RequestType TOPAREA (cn.bc.http.MLHttpUrl, mod=AreaVerTwo act=topArea, which nothing in the app builds yet):
 * {"code":"200","info":PlacePoint} of the area of the user whose login name is {@code code}, or of the city when no
 * {@code code} is given; {"code":"414","info":"…"} for an unknown user.
 */
final class AreaApi {

    private AreaApi() {
    }

    static void register(BackendServer s) {
        s.api("Area", "getAreas", (req, data) -> Reply.json(placeInfo(points(data, 2, req.param("parent")))));
        s.api("Area", "getTowns", (req, data) -> Reply.json(placeInfo(points(data, 3, req.param("parent")))));
        s.api("Area", "getVillagesEx", (req, data) -> Reply.json(points(data, 4, req.param("parent"))));
        s.api("AreaVerTwo", "topArea", AreaApi::topArea);
        // the area filter (LocationFilterFragment, 203.0.113.10): modelm.AreaDataJson {"code":200,"info":[AreasData]}, or
        // {"code":414,"msg":…} when the level has no areas; the villages a bare array
        s.api("AreaVerTwo", "getAreas", (req, data) -> areaList(points(data, 2, req.param("parent"))));
        s.api("AreaVerTwo", "getTowns", (req, data) -> areaList(points(data, 3, req.param("parent"))));
        s.api("AreaVerTwo", "getAllVillages", AreaApi::villages);
    }

    /** The villages inside {@code parent} and {@code xian} whose name contains NPY or whose PY starts with it. */
    private static Reply villages(Request req, Data data) {
        String npy = req.param("NPY", "").trim().toUpperCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : points(data, 4, req.param("parent"))) {
            JsonObject v = e.getAsJsonObject();
            if (Data.inside(Data.str(v, "code"), req.param("xian")) && (Data.str(v, "name").contains(npy)
                    || Data.str(v, "PY").toUpperCase().startsWith(npy))) {
                out.add(v);
            }
        }
        return Reply.json(out);
    }

    private static Reply areaList(JsonArray info) {
        return info.size() == 0 ? Reply.of(414, "msg", "暂无数据") : Reply.of(200, "info", info);
    }

    private static Reply topArea(Request req, Data data) {
        JsonObject o = new JsonObject();
        JsonObject area;
        if (req.param("code", "").isEmpty()) {
            area = data.areas(1).isEmpty() ? null : data.areas(1).get(0);
        } else {
            area = data.area(Data.str(data.user(req.param("code")), "pcode"));
        }
        o.addProperty("code", area == null ? "414" : "200");
        if (area == null) {
            o.addProperty("info", "账号不存在");
        } else {
            o.add("info", point(area));
        }
        return Reply.json(o);
    }

    /** The areas of a level inside {@code within}, as PlacePoint objects. */
    static JsonArray points(Data data, int level, String within) {
        JsonArray out = new JsonArray();
        for (JsonObject a : data.areas(level)) {
            if (Data.inside(Data.str(a, "code"), within)) {
                out.add(point(a));
            }
        }
        return out;
    }

    /** One area as model.PlacePoint reads it ("lat" the longitude, "lon" the latitude, as stored). */
    static JsonObject point(JsonObject area) {
        JsonObject p = new JsonObject();
        p.addProperty("name", Data.str(area, "name"));
        p.addProperty("code", Data.str(area, "code"));
        p.add("lat", area.get("lat"));
        p.add("lon", area.get("lon"));
        p.addProperty("PY", Data.str(area, "PY"));
        p.addProperty("parent", Data.str(area, "parent"));
        return p;
    }

    static JsonObject placeInfo(JsonArray info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("info", info);
        return o;
    }
}
