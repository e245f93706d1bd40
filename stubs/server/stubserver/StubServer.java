/*
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * answers what the app calls under /public_html/android_ads/. Lists are computed from
 * stubs/server/catalog.json and the request; files come from stubs/server/files, and a
 * wallpaper's archive is zipped from its video on request. Like and download counts and error
 * reports live in memory while it runs.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private static final String PREFIX = "/public_html/android_ads/";
    private static final String WALLPAPERS = "table_live_wallpaper";

    private final File root;
    private final JSONObject catalog;
    private final Map<String, Integer> likes = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    /**
     * Starts on the given port of 127.0.0.1; 0 takes a free one.
     */
    public StubServer(int port) throws IOException, JSONException {
        root = new File("stubs/server");
        catalog = new JSONObject(new String(Files.readAllBytes(new File(root, "catalog.json").toPath()), StandardCharsets.UTF_8));
        JSONArray wallpapers = catalog.getJSONArray(WALLPAPERS);
        for (int i = 0; i < wallpapers.length(); i++) {
            JSONObject wallpaper = wallpapers.getJSONObject(i);
            downloads.put(wallpaper.getString("link"), Integer.parseInt(wallpaper.getString("download_count")));
            likes.put(wallpaper.getString("link"), 0);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public int likes(String link) {
        return likes.get(link);
    }

    public int downloads(String link) {
        return downloads.get(link);
    }

    public List<String> errors() {
        return errors;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            switch (name) {
                case "get_all_funny_camera_oldest_theme.php":
                case "get_data_live_wallpaper_with_type_art.php":
                    answer(exchange, wallpapers(params, Comparator.comparingInt(w -> Integer.parseInt(w.optString("id")))));
                    break;
                case "get_data_live_wallpaper_for_you.php":
                    answer(exchange, wallpapers(params, Comparator.comparingInt(w -> -Integer.parseInt(w.optString("id")))));
                    break;
                case "get_data_live_wallpaper_HOT.php":
                    answer(exchange, wallpapers(params, Comparator.comparingInt(w -> -downloads.get(w.optString("link")))));
                    break;
                case "get_name_type_live_wallpaper.php":
                    answer(exchange, table("table_type_live_wallpaper"));
                    break;
                case "get_theme_slideshow_2018.php":
                    answer(exchange, table("table_theme_slideshow_2018"));
                    break;
                case "update_like_funny_theme.php":
                    answer(exchange, count(likes, params.get("link"), 1));
                    break;
                case "update_sub_like_funny.php":
                    answer(exchange, count(likes, params.get("link"), -1));
                    break;
                case "update_download_live_wallpaper.php":
                    answer(exchange, count(downloads, params.get("link"), 1));
                    break;
                case "update_error.php":
                    errors.add(params.get("error"));
                    answer(exchange, new JSONObject().put("success", 1));
                    break;
                default:
                    send(exchange, file(name));
            }
        } catch (Exception e) {
            send(exchange, null);
        } finally {
            exchange.close();
        }
    }

    /**
     * The wallpapers that match the posted style and type_art, when given, in the given order.
     * The animator list rides along, as the app reads it from the same address.
     */
    private JSONObject wallpapers(Map<String, String> params, Comparator<JSONObject> order) throws JSONException {
        JSONArray all = catalog.getJSONArray(WALLPAPERS);
        List<JSONObject> chosen = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject wallpaper = new JSONObject(all.getJSONObject(i).toString());
            if (matches(params, wallpaper, "style") && matches(params, wallpaper, "type_art")) {
                wallpaper.put("download_count", String.valueOf(downloads.get(wallpaper.getString("link"))));
                chosen.add(wallpaper);
            }
        }
        chosen.sort(order);
        return table("table_lib_animator_slideshow2018").put(WALLPAPERS, new JSONArray(chosen));
    }

    private static boolean matches(Map<String, String> params, JSONObject wallpaper, String key) {
        return !params.containsKey(key) || params.get(key).equals(wallpaper.optString(key));
    }

    private JSONObject table(String name) throws JSONException {
        return new JSONObject().put("success", 1).put(name, catalog.getJSONArray(name));
    }

    private static JSONObject count(Map<String, Integer> counts, String link, int change) throws JSONException {
        if (link == null || counts.computeIfPresent(link, (key, value) -> value + change) == null) {
            return new JSONObject().put("success", 0);
        }
        return new JSONObject().put("success", 1);
    }

    /**
     * A file under stubs/server/files, or for LIVE_WALLPAER/<link>/<link>.ip a zip holding
     * <link>/video.mp4; null when there is none.
     */
    private byte[] file(String name) throws IOException {
        if (name.isEmpty() || name.contains("..")) {
            return null;
        }
        String[] parts = name.split("/");
        if (parts.length == 3 && parts[0].equals("LIVE_WALLPAER") && parts[2].equals(parts[1] + ".ip")) {
            File video = new File(root, "files/LIVE_WALLPAER/" + parts[1] + "/video.mp4");
            if (!video.isFile()) {
                return null;
            }
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(parts[1] + "/video.mp4"));
                out.write(Files.readAllBytes(video.toPath()));
                out.closeEntry();
            }
            return zip.toByteArray();
        }
        File file = new File(root, "files/" + name);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        return params;
    }

}
