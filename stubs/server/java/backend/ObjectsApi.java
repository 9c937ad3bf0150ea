// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The poverty objects (households, people, villages) and who helps them. Every call checks {@code code} (login
 * name) + {@code password} (MD5 hex); a refusal is {"code":"414","info":"…"}.
 * <ul>
 * <li>PostVerTwo/getAreaHelps (the left menu's 扶贫主体, id 5, read by fragment.PeopleHelpFragment), params
 * lookAreaCode (an area code; the user's own area when absent), page, limit (20 when absent): the households of
 * that area that have a helper ("helper", a user's mid), in file order, as model.HelpPeopleJson
 * {"code":"200","info":[{Address, HuZhuId, HuZhuName, guid, cunCode, tel}]} (an empty page has an empty info).</li>
 * </ul>
 */
final class ObjectsApi {

    private ObjectsApi() {
    }

    static void register(BackendServer s) {
        s.api("PostVerTwo", "getAreaHelps", ObjectsApi::areaHelps);
    }

    private static Reply areaHelps(Request req, Data data) {
        JsonObject u = data.authenticate(req);
        if (u == null) {
            return refusal("账号或密码错误");
        }
        String area = req.param("lookAreaCode", "");
        if (area.isEmpty()) {
            area = Data.str(u, "pcode");
        }
        List<JsonObject> helped = new ArrayList<>();
        for (JsonObject h : data.objects("households")) {
            if (!Data.str(h, "helper").isEmpty() && Data.inside(Data.str(h, "village"), area)) {
                helped.add(h);
            }
        }
        return helpRows(data, req.page(helped, 20));
    }

    /** The households as model.HelpPeopleJson {"code":"200","info":[{Address, HuZhuId, HuZhuName, …}]}. */
    static Reply helpRows(Data data, List<JsonObject> households) {
        JsonArray info = new JsonArray();
        for (JsonObject h : households) {
            JsonObject m = new JsonObject();
            m.addProperty("Address", data.address(Data.str(h, "village")));
            m.addProperty("HuZhuId", Data.str(h, "guid"));
            m.addProperty("HuZhuName", Data.str(h, "name"));
            m.addProperty("guid", Data.str(h, "guid"));
            m.addProperty("cunCode", Data.str(h, "village"));
            m.addProperty("tel", Data.str(h, "tel"));
            info.add(m);
        }
        return Reply.of("200", "info", info);
    }

    private static Reply refusal(String msg) {
        return Reply.of("414", "info", msg);
    }
}
