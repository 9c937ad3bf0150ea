// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in back end's data: backend/data.json (a test resource) loaded into memory as a Gson tree. Write calls
 * change the tree; a fresh start (or {@link #reload()}) reads the file again. Top-level keys: "version" and "apk"
 * (the update offered), "areas", "users", and the lists later endpoints fill: "households", "people", "villages",
 * "projects", "articles", "dynamics", "collections".
 * <p>
 * Area codes have 12 digits: city 371600000000, county 371602000000, town 371602001000, village 371602001001.
 * In an area, "lat" carries the longitude (~118) and "lon" the latitude (~37), as the app reads them. Areas are in
 * BD-09 (the app converts them); households are already in the map's GCJ-02 (HelpPeopleCountFragment.initHu doesn't).
 */
public final class Data {

    public static final String FILE = "backend/data.json";

    private JsonObject root;

    private Data() {
    }

    static Data load() {
        Data d = new Data();
        d.reload();
        return d;
    }

    /** Reads the data file again, dropping every change made by write calls. */
    public synchronized void reload() {
        root = read(FILE);
        if (root == null) {
            throw new IllegalStateException(FILE + " is not on the class path");
        }
        // each area of the app keeps its data in a file of its own beside data.json; their top-level keys join in
        for (String part : PARTS) {
            JsonObject more = read("backend/" + part + ".json");
            if (more != null) {
                for (java.util.Map.Entry<String, JsonElement> e : more.entrySet()) {
                    JsonElement have = root.get(e.getKey());
                    if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                        // a list kept in two files (e.g. "projects" in data.json and objects.json) holds both
                        have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else {
                        root.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    /** The data files beside data.json, one an area of the app. */
    private static final String[] PARTS = {"main", "dynamics", "objects", "statistics", "wushi", "mine", "map"};

    private static JsonObject read(String file) {
        try (InputStream in = Data.class.getClassLoader().getResourceAsStream(file)) {
            return in == null ? null
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject root() {
        return root;
    }

    /** The top-level string entry, or "" when absent. */
    public String string(String key) {
        return str(root, key);
    }

    /** The top-level list {@code key} (created empty when absent); changes to it change the data. */
    public JsonArray list(String key) {
        if (!root.has(key) || !root.get(key).isJsonArray()) {
            root.add(key, new JsonArray());
        }
        return root.getAsJsonArray(key);
    }

    /** The objects of the top-level list {@code key}, in file order. */
    public List<JsonObject> objects(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first object of list {@code key} whose {@code field} equals {@code value}, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonObject o : objects(key)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** A new id for list {@code key}: one more than the largest numeric {@code field} in it. */
    public String nextId(String key, String field) {
        long max = 0;
        for (JsonObject o : objects(key)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, field)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't count
            }
        }
        return String.valueOf(max + 1);
    }

    // ---- areas ----

    /** The area with that 12-digit code, or null. */
    public JsonObject area(String code) {
        return find("areas", "code", code);
    }

    /** The areas of a level (1 city, 2 county, 3 town, 4 village), in file order. */
    public List<JsonObject> areas(int level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : objects("areas")) {
            if (level(str(a, "code")) == level) {
                out.add(a);
            }
        }
        return out;
    }

    /** 1 city (…00000000), 2 county (…000000), 3 town (…000), 4 village, 0 for anything that is not 12 digits. */
    public static int level(String code) {
        if (code == null || !code.matches("\\d{12}")) {
            return 0;
        }
        if (code.endsWith("00000000")) {
            return 1;
        }
        if (code.endsWith("000000")) {
            return 2;
        }
        return code.endsWith("000") ? 3 : 4;
    }

    /** True when {@code code} is the area {@code within} or lies inside it (an empty or null {@code within} holds all). */
    public static boolean inside(String code, String within) {
        if (within == null || within.isEmpty()) {
            return true;
        }
        if (code == null || level(within) == 0) {
            return within.equals(code);
        }
        int keep = new int[]{0, 4, 6, 9, 12}[level(within)];
        return code.startsWith(within.substring(0, keep));
    }

    // ---- users ----

    /** The user whose login name ("user") is {@code login}, or null. */
    public JsonObject user(String login) {
        return find("users", "user", login);
    }

    /**
     * The user whose login name is {@code login} and whose stored MD5 password equals {@code md5} (hex, any case),
     * or null. Later endpoints check their {@code code} + {@code password} params with it.
     */
    public JsonObject authenticate(String login, String md5) {
        JsonObject u = user(login);
        return u != null && md5 != null && md5.equalsIgnoreCase(str(u, "password")) ? u : null;
    }

    /** The user the request's {@code code} (login name) + {@code password} (MD5 hex) name, or null. */
    public JsonObject authenticate(Request req) {
        return authenticate(req.param("code"), req.param("password"));
    }

    // ---- collections ----

    /** The user's collection of item {@code id} with that label ("0" dynamic, "1" article, "2" five-ten), or null. */
    public JsonObject collection(JsonObject u, String label, String id) {
        for (JsonObject c : objects("collections")) {
            if (str(c, "user").equals(str(u, "user")) && label.equals(str(c, "label"))
                    && id.equals(str(c, "post_id"))) {
                return c;
            }
        }
        return null;
    }

    /** Removes the user's collection {@code id} (of that {@code label} unless it is empty); false if none. */
    public boolean removeCollection(JsonObject u, String id, String label) {
        JsonArray all = list("collections");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (str(c, "collection_id").equals(id) && str(c, "user").equals(str(u, "user"))
                    && (label.isEmpty() || str(c, "label").equals(label))) {
                all.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---- helpers ----

    /** The string value of {@code field} in {@code o} ("" when absent or null; an array or object as JSON text). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The names from the county down to the area {@code code}, e.g. 滨城区东风镇张家村 ("" for the city). */
    public String address(String code) {
        StringBuilder out = new StringBuilder();
        JsonObject a = area(code);
        while (a != null && level(str(a, "code")) > 1) {
            out.insert(0, str(a, "name"));
            a = area(str(a, "parent"));
        }
        return out.toString();
    }

    /** Page {@code page} (from 1) of {@code limit} items; an empty list past the end; limit <= 0 means all. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        if (limit <= 0) {
            return all;
        }
        long from = (long) (Math.max(page, 1) - 1) * limit;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, as the app sends passwords. */
    public static String md5(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
