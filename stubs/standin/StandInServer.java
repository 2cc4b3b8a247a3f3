/*
 * Stand-in for the content server (content.example: the deal list and its images) and the config
 * server (config.example: the online settings), which can't be had. A loopback HTTP server that
 * answers from its own data, stubs/standin/data.json (deals, newest first, and settings) and the
 * images under stubs/standin/img/, both read relative to the working dir (the project dir).
 *
 * The app reaches it as its HTTP proxy, so requests carry the absolute URL and the Host header.
 *   GET http://content.example/api/zhi/?last=0     the newest page
 *   GET http://content.example/api/zhi/last?last=T  every deal with post_time > T
 *   GET http://content.example/api/zhi/more?last=T  the next page with post_time < T
 *   GET http://content.example/img/N.png            a placeholder image
 *   GET http://config.example/api/settings?v=V      the stored settings (the app keeps a higher version)
 * JSON answers are {"status":1,"result":...}, newest deal first.
 *
 * Start (after mvn compile, from the project dir; runs until killed, prints the port):
 *   java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar standin.StandInServer 8099
 * and start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8099.
 * Tests call start(port) (0 picks a free port, which it returns), addDeal, setSettings and stop();
 * each start reads the data file afresh.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StandInServer implements HttpHandler {

    static final File DIR = new File("stubs/standin");
    static final int PAGE = 10;

    private static HttpServer server;
    /** Newest first. */
    private static final List<JsonObject> deals = new ArrayList<>();
    private static JsonObject settings;

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0])));
    }

    /** Returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        String text = new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        deals.clear();
        data.getAsJsonArray("deals").forEach(deal -> deals.add(deal.getAsJsonObject()));
        deals.sort(NEWEST_FIRST);
        settings = data.getAsJsonObject("settings");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new StandInServer());
        server.start();
        return server.getAddress().getPort();
    }

    /** A server that is already stopped stays so. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** One deal as JSON, with the fields of the data file. */
    public static synchronized void addDeal(String json) {
        deals.add(JsonParser.parseString(json).getAsJsonObject());
        deals.sort(NEWEST_FIRST);
    }

    /** The whole settings object as JSON: version, black_list, white_list. */
    public static synchronized void setSettings(String json) {
        settings = JsonParser.parseString(json).getAsJsonObject();
    }

    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparingLong((JsonObject deal) -> deal.get("post_time").getAsLong()).reversed();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String where = exchange.getRequestHeaders().getFirst("Host").split(":")[0] + uri.getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        synchronized (StandInServer.class) {
            if (where.equals("content.example/api/zhi/")) {
                body = result(deals(Long.MAX_VALUE, true, PAGE));
            } else if (where.equals("content.example/api/zhi/last")) {
                body = result(deals(last(uri), false, Integer.MAX_VALUE));
            } else if (where.equals("content.example/api/zhi/more")) {
                body = result(deals(last(uri), true, PAGE));
            } else if (where.equals("config.example/api/settings")) {
                body = result(settings);
            } else if (where.matches("content\\.example/img/\\d+\\.png") && new File(DIR, uri.getPath()).isFile()) {
                body = Files.readAllBytes(new File(DIR, uri.getPath()).toPath());
                type = "image/png";
            } else {
                body = null;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The first `limit` deals older (or else newer) than `time`, newest first. */
    private static JsonArray deals(long time, boolean older, int limit) {
        JsonArray page = new JsonArray();
        for (JsonObject deal : deals) {
            long postTime = deal.get("post_time").getAsLong();
            if ((older ? postTime < time : postTime > time) && page.size() < limit) {
                page.add(deal);
            }
        }
        return page;
    }

    private static long last(URI uri) {
        for (String param : String.valueOf(uri.getQuery()).split("&")) {
            if (param.startsWith("last=")) {
                return Long.parseLong(param.substring(5));
            }
        }
        return 0;
    }

    private static byte[] result(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("result", result);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }
}
