package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenmenix.kethy.vgsd__utils.AESHelperK_AK;
import com.zenmenix.kethy.vgsd__utils.InitK_PVCKN;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's own backend (the API of AK__ApiInterfaceK), on 127.0.0.1. Data lives
 * in memory, loaded at start from stubs/backend/seed.json; media files come from
 * stubs/backend/media under "media/<file>". Encrypted request bodies and String replies use the
 * app's envelope (AESHelperK_AK with InitK_PVCKN.KEY).
 */
public class BackendServer {

    static final Path DIR = Paths.get("stubs", "backend");

    /** One endpoint. Keys of the route table are "METHOD path"; "prefix/*" takes a last path segment. */
    public interface Route {
        void handle(Request r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Map<String, Route> routes = new HashMap<>();
    /** The in-memory store: the seed's top-level objects and arrays. */
    public final JsonObject db;

    private BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = new JsonObject();
        // seed.json holds the settings; each area's seed-<area>.json adds its own top-level keys.
        try (java.util.stream.Stream<Path> seeds = Files.list(DIR)) {
            for (Path file : (Iterable<Path>) seeds.filter(f -> f.getFileName().toString().matches("seed.*\\.json")).sorted()::iterator) {
                String seed = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                JsonParser.parseString(seed.replace("{base}", baseUrl())).getAsJsonObject().entrySet()
                        .forEach(e -> db.add(e.getKey(), e.getValue()));
            }
        }
        JsonObject settings = db.getAsJsonObject("settings");
        settings.addProperty("baseAPI", encrypt(baseUrl()));
        settings.addProperty("baseAPIstatusmaker", encrypt(baseUrl()));

        routes.put("GET v1/dashboard/generalSetting", r -> r.replyEncrypted(settings));
        SocialRoutes.register(this);
        VideoRoutes.register(this);
        ArticleRoutes.register(this);
        StickerRoutes.register(this);
        ShellRoutes.register(this);
        ProfileRoutes.register(this);
        UploadRoutes.register(this);

        http.createContext("/", this::dispatch);
        http.createContext("/media/", this::media);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static String encrypt(String plain) throws Exception {
        return AESHelperK_AK.encrypt(InitK_PVCKN.KEY, plain);
    }

    public static String decrypt(String encrypted) throws Exception {
        return AESHelperK_AK.decrypt(InitK_PVCKN.KEY, encrypted);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Request r = new Request(ex);
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = ex.getRequestMethod();
        Route route = routes.get(method + " " + path);
        int slash = path.lastIndexOf('/');
        if (route == null && slash > 0) {
            route = routes.get(method + " " + path.substring(0, slash) + "/*");
            r.param = path.substring(slash + 1);
        }
        try {
            if (route == null) {
                r.reply(404, "text/plain", ("no route: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (this) {
                    route.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            r.reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void media(HttpExchange ex) throws IOException {
        Request r = new Request(ex);
        Path file = DIR.resolve("media").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            String type = URLConnection.guessContentTypeFromName(file.toString());
            r.reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
        } else {
            r.reply(404, "text/plain", new byte[0]);
        }
        ex.close();
    }

    public static final class Request {
        public final HttpExchange exchange;
        public final Map<String, String> query = new HashMap<>();
        /** The last path segment when a "prefix/*" route matched. */
        public String param;

        Request(HttpExchange exchange) {
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }

        public String text() throws IOException {
            return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        /** The request body, decrypted and parsed as a JSON object. */
        public JsonObject json() throws Exception {
            return JsonParser.parseString(decrypt(text().trim())).getAsJsonObject();
        }

        /** Answers 200 with the encrypted JSON text, as the app's String endpoints expect. */
        public void replyEncrypted(JsonElement json) throws Exception {
            reply(200, "text/plain; charset=utf-8", encrypt(json.toString()).getBytes(StandardCharsets.UTF_8));
        }

        public void reply(int code, String type, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend replacement at " + server.baseUrl());
        System.out.println("STAATUS_BASE_URL=" + encrypt(server.baseUrl()));
    }
}
