package apiserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub of the site's API, which can't be had here: a small HTTP server on this machine that holds
 * the ads of a JSON file (an array of objects with id, title, content, image, city, lat and long)
 * and answers the form POST action=getFullMapLocations&city=C with the ads of city C ("-1": every
 * city) as a JSON array of strings id, title, content, image, lat and long, lat and long "" for an
 * ad without a location. Any other action gets status 400.
 * Run: java apiserver.StubApiServer ads.json port
 */
public class StubApiServer {

    private static final String[] FIELDS = {"id", "title", "content", "image", "lat", "long"};

    private final Gson gson = new Gson();
    private final List<Map<String, String>> ads;
    private final HttpServer server;

    public StubApiServer(int port, String adsJson) throws IOException {
        ads = gson.fromJson(adsJson, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        new StubApiServer(Integer.parseInt(args[1]),
                new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String answer;
        if ("getFullMapLocations".equals(form.get("action"))) {
            String city = form.getOrDefault("city", "");
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> ad : ads) {
                if (city.equals("-1") || city.equals(ad.get("city"))) {
                    Map<String, String> out = new LinkedHashMap<>();
                    for (String field : FIELDS) {
                        out.put(field, ad.getOrDefault(field, ""));
                    }
                    found.add(out);
                }
            }
            answer = gson.toJson(found);
        } else {
            status = 400;
            answer = "{\"error\":\"unknown action\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
