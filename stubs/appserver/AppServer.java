// Stand-in for the app's server (not to be had): serves show_stores.php, show_country.php,
// show_category.php and search_country.php on loopback from a JSON data file named when it starts.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Each call lists one part of the data file ("stores", "countries" or "categories"; the search
 * lists every category) and keeps the entries whose fields equal the call's query parameters, so
 * countries are filtered by store_id and categories by store_id and country_id. Entries are
 * answered in ResponseData's fields, as {"status":"success","data":[...]}.
 */
public class AppServer {
    private static final String[] FIELDS = {"cId", "countryName", "countryPic", "url"};
    private static final Map<String, String> PARTS = new HashMap<>();

    static {
        PARTS.put("show_stores.php", "stores");
        PARTS.put("show_country.php", "countries");
        PARTS.put("show_category.php", "categories");
        PARTS.put("search_country.php", "categories");
    }

    private final JsonObject data;
    private final HttpServer server;

    public AppServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to set as HttpUrlPath.urlPath. */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String part = PARTS.get(path.substring(path.lastIndexOf('/') + 1));
        if (part == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(part)) {
            JsonObject entry = element.getAsJsonObject();
            boolean matches = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                matches &= entry.has(q.getKey()) && entry.get(q.getKey()).getAsString().equals(q.getValue());
            }
            if (matches) {
                JsonObject out = new JsonObject();
                for (String field : FIELDS) {
                    if (entry.has(field)) {
                        out.add(field, entry.get(field));
                    }
                }
                found.add(out);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", found);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
