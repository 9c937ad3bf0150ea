// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the app sent it through the proxy: method, host ("203.0.113.1:824"), path ("/api.php"), and the
 * parameters of the query string and of the form body (url-encoded or multipart) together; on a name in both, the
 * body's value wins. Uploaded files of a multipart body are in {@link #files}.
 */
public final class Request {

    /** A file part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();

    private Request(String method, String host, String path) {
        this.method = method;
        this.host = host;
        this.path = path;
    }

    static Request read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // A proxy request has the absolute URL in its request line; a direct one only the path, and the Host header.
        String host = uri.getHost() != null
                ? uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "")
                : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        Request r = new Request(ex.getRequestMethod(), host, uri.getPath() == null ? "/" : uri.getPath());
        r.parseForm(uri.getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            if (type.toLowerCase().startsWith("multipart/")) {
                r.parseMultipart(body, type);
            } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                r.parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    public String mod() {
        return params.get("mod");
    }

    public String act() {
        return params.get("act");
    }

    /** The parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or {@code otherwise} when absent or empty. */
    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    /** The parameter as an int, or {@code otherwise} when absent or not a number. */
    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The request's page of {@code all}: params page (from 1) and limit ({@code limit} when absent). */
    public <T> List<T> page(List<T> all, int limit) {
        return Data.page(all, intParam("page", 1), intParam("limit", limit));
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private void parseMultipart(byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + m.group(1)))) {
            if (chunk.startsWith("--")) {
                break;
            }
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = new String(chunk.substring(0, headEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            String content = chunk.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = headerValue(head, "name");
            String filename = headerValue(head, "filename");
            if (name == null) {
                continue;
            }
            if (filename == null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                files.add(new Part(name, filename, bytes));
            }
        }
    }

    private static String headerValue(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
