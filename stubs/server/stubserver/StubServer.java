/*
 * Stand-in for the app's backend (the real one cannot be reached here): a small HTTP server on
 * 127.0.0.1 that answers the RetrofitService routes with the envelope ResponseModel reads,
 * {"errcode": int, "errmsg": String, "data": ...} (200 = success, 401 = not logged in, 0 =
 * failure with a message), always with HTTP status 200. State lives in memory (State), seeded
 * from stubs/server/data.json or the file named by the system property "stubserver.data".
 * Every route has one handler method; each area's routes class registers its own in registerRoutes().
 * Uploaded files are served back under files/<name>.
 *
 * Alone: java -cp <classes>:<gson jar> stubserver.StubServer [port]
 * (port also from -Dstubserver.port or the environment variable STUBSERVER_PORT; default 18080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String DATA_PROPERTY = "stubserver.data";
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    public static final String PORT_PROPERTY = "stubserver.port";
    public static final String PORT_ENV = "STUBSERVER_PORT";
    public static final int DEFAULT_PORT = 18080;

    /** One route's handler: returns the envelope's data, or throws a Refusal. */
    public interface Handler {
        Object handle(Request request) throws Refusal;
    }

    private final State state;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(State state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        state.setBaseUrl(baseUrl());
        registerRoutes();
    }

    /** The route table: path (as in RetrofitService, no leading slash) -> handler. */
    private void registerRoutes() {
        new AccountRoutes(state).register(this);
        new HomeRoutes(state).register(this);
        new OrderRoutes(state).register(this);
        new SignRoutes(state).register(this);
        new TradingMoreRoutes(state).register(this);
        new TradingMineRoutes(state).register(this);
        new MessageRoutes(state).register(this);
        new MineRoutes(state).register(this);
        new MiscRoutes(state).register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 = any free port) with fresh state read from the data
     * file.
     */
    public static StubServer start(int port) {
        String data = System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
        Path dataFile = Paths.get(data);
        try {
            StubServer server = new StubServer(State.load(dataFile), port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot start on port " + port
                    + " with data " + dataFile.toAbsolutePath(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued to this mobile (no SMS is sent), or null. */
    public String lastCode(String mobile) {
        synchronized (state) {
            return state.lastCode(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        String port = args.length > 0 ? args[0] : System.getProperty(PORT_PROPERTY, System.getenv(PORT_ENV));
        StubServer server = start(port == null || port.isEmpty() ? DEFAULT_PORT : Integer.parseInt(port));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[stubserver] stand-in backend listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                System.out.println("[stubserver] " + exchange.getRequestMethod() + " /" + path + ": no such route");
                sendEnvelope(exchange, 404, "no such route: " + path, JsonNull.INSTANCE);
                return;
            }
            Request request = Request.read(exchange, path);
            int errcode = 200;
            String errmsg = "success";
            JsonElement data;
            try {
                synchronized (state) {
                    data = gson.toJsonTree(handler.handle(request));
                }
            } catch (Refusal refusal) {
                errcode = refusal.getErrcode();
                errmsg = refusal.getMessage();
                data = JsonNull.INSTANCE;
            } catch (RuntimeException e) {
                e.printStackTrace();
                errcode = Refusal.FAILURE;
                errmsg = "server error: " + e;
                data = JsonNull.INSTANCE;
            }
            System.out.println("[stubserver] " + request.method() + " /" + path + " -> " + errcode
                    + (errcode == 200 ? "" : " " + errmsg));
            sendEnvelope(exchange, errcode, errmsg, data);
        } finally {
            exchange.close();
        }
    }

    private void sendEnvelope(HttpExchange exchange, int errcode, String errmsg, JsonElement data)
            throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errcode", errcode);
        envelope.addProperty("errmsg", errmsg);
        envelope.add("data", data);
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, body);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        State.StoredFile file;
        synchronized (state) {
            file = state.file(name);
        }
        if (file == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        send(exchange, 200, file.bytes);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
