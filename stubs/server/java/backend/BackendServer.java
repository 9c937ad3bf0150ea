// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server that the app reaches as its HTTP proxy (http.proxyHost / http.proxyPort), so each request
 * line carries the absolute URL the app asked for. Requests to {@code api.php} are dispatched on their
 * {@code mod} + {@code act} parameters (whatever the host); others on host + path prefix. Each answer is
 * computed from the {@link Data} loaded from backend/data.json. Endpoint groups register themselves in
 * {@link #BackendServer}: a new group is a class with a static {@code register(BackendServer)} that calls
 * {@link #api} and {@link #url}.
 */
public final class BackendServer {

    /** One endpoint: computes the reply from the request and the data. */
    public interface Handler {
        Reply handle(Request request, Data data) throws Exception;
    }

    private final Map<String, Handler> apis = new LinkedHashMap<>();
    private final Map<String, Handler> urls = new LinkedHashMap<>();
    private final Data data = Data.load();
    private final Map<String, Integer> answered = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer() {
        AreaApi.register(this);
        AccountApi.register(this);
        FileHosts.register(this);
        StatisticsApi.register(this);
        DynamicsApi.register(this);
        MineApi.register(this);
        WushiApi.register(this);
        ObjectsApi.register(this);
        DetailsApi.register(this);
        MainApi.register(this);
        MapApi.register(this);
        ProjectsApi.register(this);
    }

    /** Answers {@code api.php?mod=<mod>&act=<act>} on any host. */
    public void api(String mod, String act, Handler handler) {
        apis.put(mod + "/" + act, handler);
    }

    /** Answers every URL whose host + path starts with {@code hostAndPath}, e.g. "files.example/downloads/x.txt". */
    public void url(String hostAndPath, Handler handler) {
        urls.put(hostAndPath, handler);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port, see {@link #port()}). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.http.createContext("/", server::exchange);
        server.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The data the server answers from (its writes land here). Lock it when reading from another thread. */
    public Data data() {
        return data;
    }

    /** How many requests for host + path (e.g. "files.example/downloads/x.txt") have been answered. */
    public int answered(String hostAndPath) {
        return answered.getOrDefault(hostAndPath, 0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 18801);
        start(port);
        System.out.println("stand-in back end on 127.0.0.1:" + port);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String where = "";
        try {
            Request request = Request.read(ex);
            where = request.host + request.path;
            Handler handler = find(request);
            if (handler == null) {
                reply = Reply.error(404, "no such endpoint: " + request.host + request.path
                        + (request.mod() != null ? " mod=" + request.mod() + " act=" + request.act() : ""));
            } else {
                synchronized (data) {
                    reply = handler.handle(request, data);
                }
                if (reply == null) {
                    reply = Reply.error(500, "no reply from the handler of " + request.host + request.path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        answered.merge(where, 1, Integer::sum);
    }

    private Handler find(Request request) {
        if (request.path.endsWith("api.php") && request.mod() != null) {
            return apis.get(request.mod() + "/" + request.act());
        }
        String where = request.host + request.path;
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : urls.entrySet()) {
            if (where.startsWith(e.getKey()) && e.getKey().length() > bestLength) {
                best = e.getValue();
                bestLength = e.getKey().length();
            }
        }
        return best;
    }
}
