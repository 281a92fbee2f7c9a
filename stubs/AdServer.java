package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the ad server, which can't be had here. It listens on the port of lsad_server_url,
 * answers native ad requests (queryType 1) from its inventory, stubs/ads.json, and records the
 * events that ads report (queryType 2).
 */
public class AdServer {
    public static final int PORT = 8080;
    /** Reported events, as "event ad_url". */
    public static final List<String> events = new CopyOnWriteArrayList<String>();
    /** The ads on offer, read from stubs/ads.json at each start. */
    public static JsonArray inventory;
    private static HttpServer server;

    public static void start() throws IOException {
        inventory = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/ads.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("ads");
        events.clear();
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", AdServer::handle);
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject meta = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject body = JsonParser.parseString(meta.get("body").getAsString()).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (meta.get("queryType").getAsInt() == 1) {
            answer.add("ads", select(body));
        } else {
            String event = body.get("event").getAsString() + " " + body.get("ad").getAsString();
            System.out.println("AdServer event: " + event);
            events.add(event);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The inventory's ads that have every field named in "req", at most "num". */
    private static JsonArray select(JsonObject body) {
        int num = body.get("num").getAsInt();
        JsonArray req = body.has("req") ? body.getAsJsonArray("req") : new JsonArray();
        System.out.println("AdServer request: num=" + num + " req=" + req + " prefer=" + body.get("prefer"));
        JsonArray ads = new JsonArray();
        for (JsonElement ad : inventory) {
            boolean hasAll = true;
            for (JsonElement field : req) {
                hasAll &= ad.getAsJsonObject().has(field.getAsString().split(":")[0]);
            }
            if (hasAll && ads.size() < num) {
                ads.add(ad);
            }
        }
        return ads;
    }
}
