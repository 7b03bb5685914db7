package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which cannot be had: answers every request of the app's API
 * ({@code com.bralerix.request.ApiService}) from the catalog file (stubs/server/catalog.json) and the
 * request's parameters, and serves theme packs (/packs/PKG.zip, made from the catalog's theme), key-button archives (/buttons/ID.zip) and
 * pictures (/img/NAME.png, one solid colour). "{base}" in the catalog stands for this server's
 * address. Answers are {"errorCode":0,"errorMsg":"","data":...}; an unknown key gets code 404.
 * Run alone: java server.AppServer [port] [catalog].
 */
public final class AppServer {
    private static final int PAGE_SIZE = 6;
    /** Marks a path the API does not have. */
    private static final JsonElement UNKNOWN_PATH = new JsonObject();
    private final HttpServer http;
    private final JsonObject catalog;

    public AppServer(int port, Path catalogFile) throws IOException {
        catalog = JsonParser.parseString(new String(Files.readAllBytes(catalogFile), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
    }

    /** A server on a free port, with the project's catalog. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer(0, Paths.get(System.getProperty("catalog", "stubs/server/catalog.json")));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/catalog.json");
        AppServer server = new AppServer(port, file);
        server.http.start();
        System.out.println("serving " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json";
        int status = 200;
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            body = png(path);
            type = "image/png";
        } else if (path.startsWith("/packs/") && path.endsWith(".zip")) {
            String pkg = path.substring(7, path.length() - 4);
            JsonObject theme = find(catalog.getAsJsonArray("themes"), "pkg_name", pkg);
            if (theme == null) {
                theme = find(catalog.getAsJsonArray("sounds"), "pkg_name", pkg);
            }
            body = theme == null ? null : pack(theme);
            type = "application/zip";
            status = body == null ? 404 : 200;
        } else if (path.startsWith("/buttons/") && path.endsWith(".zip")) {
            body = zip("button.png", png(path));
            type = "application/zip";
        } else {
            JsonElement data = answer(path, query);
            body = json(data).getBytes(StandardCharsets.UTF_8);
            status = data == UNKNOWN_PATH ? 404 : 200;
        }
        if (body == null) {
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The data of an API answer; null when the key is unknown. */
    private JsonElement answer(String path, Map<String, String> q) {
        switch (path) {
            case "/api/categories":
                return catalog.get("categories");
            case "/api/page": {
                JsonObject page = catalog.getAsJsonObject("pages").getAsJsonObject(q.getOrDefault("key", ""));
                if (page == null) {
                    return null;
                }
                JsonObject out = page.deepCopy();
                int number = Integer.parseInt(q.getOrDefault("page", "1"));
                JsonArray all = page.getAsJsonArray("items");
                out.add("items", slice(all, number));
                out.addProperty("hasMore", number * PAGE_SIZE < all.size());
                if (number > 1) {
                    out.addProperty("preview", false);
                }
                return out;
            }
            case "/api/theme":
                return find(catalog.getAsJsonArray("themes"), "key", q.getOrDefault("key", ""));
            case "/api/themes": {
                String category = q.getOrDefault("category", "");
                JsonElement themes = catalog.get("themes");
                if (themes == null || themes.isJsonNull()) {
                    return themes; // no "themes": code 404; "themes": null: an answer without data
                }
                JsonArray list = new JsonArray();
                for (JsonElement theme : themes.getAsJsonArray()) {
                    JsonElement c = theme.getAsJsonObject().get("category");
                    if (category.isEmpty() || (c != null && category.equals(c.getAsString()))) {
                        list.add(theme);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("themeList", list);
                return out;
            }
            case "/api/fonts": {
                JsonObject out = new JsonObject();
                out.add("list", slice(catalog.getAsJsonArray("fonts"), Integer.parseInt(q.getOrDefault("page", "1"))));
                return out;
            }
            case "/api/apps":
                return catalog.get("apps");
            case "/api/wallpapers":
                return slice(catalog.getAsJsonArray("wallpapers"), Integer.parseInt(q.getOrDefault("page", "1")));
            case "/api/buttons":
                return catalog.get("buttons");
            case "/api/wallpaper":
                return find(catalog.getAsJsonArray("wallpapers"), "key", q.getOrDefault("key", ""));
            default:
                return UNKNOWN_PATH;
        }
    }

    private String json(JsonElement data) {
        JsonObject result = new JsonObject();
        boolean missing = data == null || data == UNKNOWN_PATH;
        result.addProperty("errorCode", missing ? 404 : 0);
        result.addProperty("errorMsg", missing ? "not found" : "");
        if (!missing) {
            result.add("data", data);
        }
        return new Gson().toJson(result).replace("{base}", url());
    }

    private static JsonArray slice(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < all.size() && i < page * PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    /** A small picture of one colour, chosen by the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int color = 0xB76E79 ^ (name.hashCode() & 0x3F3F3F);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A theme pack: its name and its pictures. */
    private static byte[] pack(JsonObject theme) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("name.txt"));
            zip.write(theme.get("name").getAsString().getBytes(StandardCharsets.UTF_8));
            for (String picture : new String[] {"keyboard_preview", "icon"}) {
                zip.putNextEntry(new ZipEntry(picture + ".png"));
                zip.write(png(theme.get("pkg_name").getAsString() + picture));
            }
        }
        return bytes.toByteArray();
    }

    /** A key-button archive: one entry. */
    private static byte[] zip(String name, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(data);
        }
        return bytes.toByteArray();
    }
}
