// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** An answer of the stand-in back end: status, content type and body (never empty of a body). */
public final class Reply {

    /** Keeps a JSON null in the answer (e.g. a household's unknown 性别), which the app reads as JsonNull. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public final int status;
    public final String type;
    public final byte[] body;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** 200 with {@code value} as JSON (a JsonElement, a Map, a List, a String ...). */
    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 200 with {"code":code, field:value}; each keeps its kind (414 a number, "414" a text; value a text, a number or a
     * JsonElement), e.g. {@code of(414, "info", "账号或密码错误")} or {@code of("200", "info", rows)}.
     */
    public static Reply of(Object code, String field, Object value) {
        JsonObject o = new JsonObject();
        o.add("code", GSON.toJsonTree(code));
        o.add(field, GSON.toJsonTree(value));
        return json(o);
    }

    /** {"code":"<status>","msg":msg} with that HTTP status. */
    public static Reply error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(status));
        o.addProperty("msg", msg);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
