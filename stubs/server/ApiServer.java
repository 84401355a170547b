// Stand-in for the app's API server: an in-memory JSON store on the JDK's HTTP server. POST /<res> stores a JSON object, GET /<res>?k=v lists the stored ones whose field k is v, DELETE /<res>/<id> removes one, POST /uploads?ext=.jpg stores bytes and answers the URL they are served at.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The API server stand-in; one server and store per process: each start stops the last server and empties the store. */
public final class ApiServer {
    private static final Map<String, List<JsonObject>> STORE = new HashMap<>();
    private static final Map<String, byte[]> UPLOADS = new HashMap<>();
    private static int lastId;
    private static ApiServer running;
    private final HttpServer http;

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on port (0: any free port) on the loopback address. */
    public static ApiServer start(int port) throws IOException {
        if (running != null) {
            running.http.stop(0);
        }
        synchronized (STORE) {
            STORE.clear();
            UPLOADS.clear();
            lastId = 0;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ApiServer::handle);
        http.start();
        return running = new ApiServer(http);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    /** Stores a JSON object under resource, giving it an "id" when it has none; returns it as stored. */
    public static String post(String resource, String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        synchronized (STORE) {
            if (!object.has("id")) {
                object.addProperty("id", String.valueOf(++lastId));
            }
            STORE.computeIfAbsent(resource, r -> new ArrayList<>()).add(object);
        }
        return object.toString();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String method = exchange.getRequestMethod();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        byte[] in = exchange.getRequestBody().readAllBytes();
        int code = 200;
        byte[] out;
        synchronized (STORE) {
            List<JsonObject> stored = STORE.getOrDefault(path[0], new ArrayList<>());
            if (method.equals("POST") && path[0].equals("uploads")) {
                String name = ++lastId + query.getOrDefault("ext", "");
                UPLOADS.put(name, in);
                JsonObject answer = new JsonObject();
                answer.addProperty("path", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/uploads/" + name);
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("POST")) {
                out = post(path[0], new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("GET") && path[0].equals("uploads") && path.length > 1) {
                out = UPLOADS.getOrDefault(path[1], new byte[0]);
                code = UPLOADS.containsKey(path[1]) ? 200 : 404;
            } else if (method.equals("GET")) {
                JsonArray matches = new JsonArray();
                for (JsonObject object : stored) {
                    if (query.entrySet().stream().allMatch(e -> matches(object.get(e.getKey()), e.getValue()))) {
                        matches.add(object);
                    }
                }
                out = matches.toString().getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("DELETE") && path.length > 1) {
                code = stored.removeIf(o -> matches(o.get("id"), path[1])) ? 200 : 404;
                out = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                code = 405;
                out = "{}".getBytes(StandardCharsets.UTF_8);
            }
        }
        if (!path[0].equals("uploads") || method.equals("POST")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static boolean matches(JsonElement field, String value) {
        return field != null && field.isJsonPrimitive() && field.getAsString().equals(value);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Runs the server by hand: java server.ApiServer [port], default 8080. */
    public static void main(String[] args) throws IOException {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }
}
