/*
 * Converts JSON text into nested Java collections using Gson's tree model. parseJson turns a
 * string into a JsonObject, and toMap(String) passes that object on to toMap(JsonObject). toMap
 * and toList call each other so that nested objects become LinkedHashMaps and nested arrays become
 * ArrayLists, at any depth. Primitive and null leaves are stored as Gson JsonElement instances,
 * not unwrapped into Java strings or numbers. main builds a sample document, runs the conversion
 * and discards the result.
 */
package com.example.user.poverty2_1.wutongshiyou.Utiles;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonHelper {
    public static void main(String[] args) {
        // Sample input: a top-level object with two string fields and an array of ten objects,
        // each holding three string fields and a numeric bili, so both the map and the list
        // branches are exercised.
        String jsonString = "{\n" +
                "    \"code\": \"200\",\n" +
                "    \"name\": \"滨州市\",\n" +
                "    \"country\": [\n" +
                "        {\n" +
                "            \"countryCode\": \"371602000000\",\n" +
                "            \"countryName\": \"滨城区\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371621000000\",\n" +
                "            \"countryName\": \"惠民县\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371622000000\",\n" +
                "            \"countryName\": \"阳信县\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371623000000\",\n" +
                "            \"countryName\": \"无棣县\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371624000000\",\n" +
                "            \"countryName\": \"沾化区\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0.5\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371625000000\",\n" +
                "            \"countryName\": \"博兴县\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0.2\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371626000000\",\n" +
                "            \"countryName\": \"邹平县\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371697000000\",\n" +
                "            \"countryName\": \"北海新区\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 4.8\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371698000000\",\n" +
                "            \"countryName\": \"高新技术产业开发区\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"countryCode\": \"371699000000\",\n" +
                "            \"countryName\": \"经济技术开发区\",\n" +
                "            \"title\": \"通路\",\n" +
                "            \"bili\": 0\n" +
                "        }\n" +
                "    ]\n" +
                "}";
        // The returned map is ignored, so this call only shows whether the sample parses without
        // throwing.
        toMap(jsonString);
    }

    /**
     * 解析json字符串
     *
     * @param json 要解析的json字符串
     * @return 解析结果
     */
    public static JsonObject parseJson(String json) {
        JsonParser parser = new JsonParser();
        // parse throws a JsonSyntaxException on malformed text, and getAsJsonObject throws
        // IllegalStateException when the root is an array or a primitive rather than an object.
        JsonObject object = parser.parse(json).getAsJsonObject();
        return object;
    }

    //**************************************************************************
    //以下方法,可以实现json字符串,转换为LinkedHashMap<String,Object>
    //**************************************************************************

    /**
     * json字符串,转换为LinkedHashMap<String,Object>
     *
     * @param json 要转换的json字符串
     * @return 返回转好的LinkedHashMap
     */
    public static LinkedHashMap<String, Object> toMap(String json) {
        // Same failure cases as parseJson; a valid document yields one map entry per top-level
        // key.
        return toMap(parseJson(json));
    }

    /**
     * JsonObject,转换为LinkedHashMap<String,Object>
     *
     * @param object 要转换的JsonObject
     * @return 返回转好的LinkedHashMap
     */
    public static LinkedHashMap<String, Object> toMap(JsonObject object) {
        // A LinkedHashMap keeps keys in the order the JsonObject's entrySet yields them, so
        // iterating the result follows that order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        Set<Map.Entry<String, JsonElement>> entrySet = object.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String key = entry.getKey();
            // The value is held as Object so the instanceof checks pick the branch. For the
            // sample, "country" becomes a List of maps, while "code" and "bili": 0.5 stay as
            // JsonPrimitive objects.
            Object value = entry.getValue();
            if (value instanceof JsonArray)
                map.put(key, toList((JsonArray) value));
            else if (value instanceof JsonObject)
                map.put(key, toMap((JsonObject) value));
            else
                map.put(key, value);
        }
        return map;
    }

    /**
     * JsonArray转换为List<Object>
     *
     * @param array 要转换的JsonArray
     * @return 返回转换好的List<Object>
     */
    public static List<Object> toList(JsonArray array) {
        List<Object> list = new ArrayList<>();
        // An empty array gives an empty list, and element order is preserved index by index.
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            // Arrays nested directly inside arrays recurse into toList, so [[1,2]] becomes a
            // one-element list holding a two-element list of JsonPrimitives.
            if (element instanceof JsonArray) {
                list.add(toList((JsonArray) element));
            } else if (element instanceof JsonObject) {
                list.add(toMap((JsonObject) element));
            } else {
                list.add(element);
            }
        }
        return list;
    }
}
