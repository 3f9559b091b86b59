/*
 * Stand-in for the media server the app talks to (the real one cannot be had here). A small HTTP
 * server on 127.0.0.1 answering every request the app makes, computed from the catalogue data file
 * beside it (stubs/mediaserver/catalogue.json): filtering, sorting, paging and searching for real.
 * It also serves placeholder cover and channel images and the update package.
 *
 * Run: java ... com.dravazo.stubs.mediaserver.MediaServer [port] [catalogue.json] [update.apk]
 */
package com.dravazo.stubs.mediaserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class MediaServer {

    public static final int DEFAULT_PORT = 18080;

    private final JsonObject catalogue;
    private final Path updatePackage;
    private final HttpServer server;
    private final String base;
    /** Requests answered so far, by path: lets a caller see what the app asked for. */
    public final List<String> log = new ArrayList<>();

    public MediaServer(int port, Path cataloguePath, Path updatePackage) throws IOException {
        this.catalogue = JsonParser.parseString(new String(Files.readAllBytes(cataloguePath), StandardCharsets.UTF_8))
                .getAsJsonObject();
        this.updatePackage = updatePackage;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    public static MediaServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/mediaserver/catalogue.json"));
    }

    public static MediaServer start(int port, Path cataloguePath) throws IOException {
        MediaServer mediaServer = new MediaServer(port, cataloguePath, Paths.get("target/update.apk"));
        mediaServer.server.start();
        System.out.println("[media server] listening on " + mediaServer.base);
        return mediaServer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MediaServer mediaServer = new MediaServer(port,
                Paths.get(args.length > 1 ? args[1] : "stubs/mediaserver/catalogue.json"),
                Paths.get(args.length > 2 ? args[2] : "target/update.apk"));
        mediaServer.server.start();
        System.out.println("[media server] listening on " + mediaServer.base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(exchange);
        synchronized (log) {
            log.add(path + " " + params);
        }
        System.out.println("[media server] " + exchange.getRequestMethod() + " " + path + " " + params);
        try {
            if (path.startsWith("/cover/") || path.startsWith("/image/")) {
                send(exchange, 200, "image/png", placeholderPng(path));
                return;
            }
            if (path.equals("/package/update.apk")) {
                if (!Files.exists(updatePackage)) {
                    send(exchange, 404, "text/plain", "no package".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(updatePackage));
                return;
            }
            JsonElement reply;
            switch (path) {
                case "/snapshot": reply = snapshot(); break;
                case "/channels": reply = channels(required(params, "type")); break;
                case "/programs": reply = programs(required(params, "code")); break;
                case "/categories": reply = categories(); break;
                case "/detail": reply = detail(required(params, "vid"), required(params, "fields")); break;
                case "/episodes": reply = episodes(params); break;
                case "/hot": reply = videoList(allVideos(), "plays", params); break;
                case "/search": reply = videoList(search(required(params, "keyword")), params.get("sort"), params); break;
                case "/videos": reply = videoList(filter(params), required(params, "sort"), params); break;
                case "/version": reply = version(); break;
                default:
                    send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null) {
            throw new IllegalArgumentException("missing parameter " + key);
        }
        return value;
    }

    private JsonObject snapshot() {
        JsonObject frames = new JsonObject();
        for (JsonElement element : catalogue.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.has("snapshot") && !channel.get("snapshot").getAsBoolean()) {
                continue;
            }
            String code = channel.get("code").getAsString();
            JsonObject frame = new JsonObject();
            frame.addProperty("image", base + "/image/" + code + ".png");
            frame.addProperty("tv", "http://127.0.0.1/live/" + code + ".m3u8");
            frames.add(code, frame);
        }
        return frames;
    }

    private JsonObject channels(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (type.equals(channel.get("type").getAsString())) {
                JsonObject copy = channel.deepCopy();
                copy.remove("snapshot");
                copy.addProperty("imageUrl", base + "/image/" + channel.get("code").getAsString() + ".png");
                list.add(copy);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("error", null);
        reply.addProperty("total", list.size());
        reply.add("channels", list);
        return reply;
    }

    /** The channel's programmes from the one on air now to the end of the next day. */
    private JsonObject programs(String code) {
        boolean known = false;
        for (JsonElement element : catalogue.getAsJsonArray("channels")) {
            known |= code.equals(element.getAsJsonObject().get("code").getAsString());
        }
        if (!known) {
            throw new IllegalArgumentException("no channel " + code);
        }
        JsonArray schedule = catalogue.getAsJsonArray("schedule");
        long millis = System.currentTimeMillis();
        String now = new SimpleDateFormat("HH:mm").format(new Date(millis));
        int offset = Math.abs(code.hashCode()) % schedule.size();
        JsonArray list = new JsonArray();
        // Today's slots still to end, then all of tomorrow's, so a next programme always follows.
        for (int day = 0; day < 2; day++) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis + day * 24 * 3600 * 1000L));
            for (int i = 0; i < schedule.size(); i++) {
                JsonObject slot = schedule.get(i).getAsJsonObject();
                String start = slot.get("start").getAsString();
                String end = i + 1 < schedule.size() ? schedule.get(i + 1).getAsJsonObject().get("start").getAsString() : "23:59";
                if (day == 0 && end.compareTo(now) <= 0) {
                    continue;
                }
                JsonObject program = new JsonObject();
                program.addProperty("name", schedule.get((i + offset) % schedule.size()).getAsJsonObject().get("name").getAsString());
                program.addProperty("date", date);
                program.addProperty("start_time", start);
                program.addProperty("end_time", end);
                list.add(program);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("program", list);
        return reply;
    }

    private JsonObject categories() {
        JsonObject reply = new JsonObject();
        reply.add("data", catalogue.getAsJsonArray("categories").deepCopy());
        return reply;
    }

    private List<JsonObject> allVideos() {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("videos")) {
            videos.add(element.getAsJsonObject());
        }
        return videos;
    }

    private JsonObject video(String vid) {
        for (JsonObject video : allVideos()) {
            if (video.get("vid").getAsString().equals(vid)) {
                return video;
            }
        }
        throw new IllegalArgumentException("no video " + vid);
    }

    private JsonObject detail(String vid, String fields) {
        JsonObject video = video(vid);
        JsonObject item = new JsonObject();
        item.addProperty("vid", vid);
        for (String field : fields.split(",")) {
            String name = field.trim();
            if (name.equals("cover")) {
                item.addProperty("cover", base + "/cover/" + vid + ".jpg");
            } else if (name.equals("unum") || name.equals("tnum")) {
                item.addProperty(name, String.valueOf(episodeCount(video)));
            } else if (video.has(name)) {
                item.addProperty(name, video.get(name).getAsString());
            }
        }
        JsonArray data = new JsonArray();
        data.add(item);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "200");
        reply.add("data", data);
        return reply;
    }

    private static int episodeCount(JsonObject video) {
        return video.has("episodes") ? video.get("episodes").getAsInt() : 1;
    }

    /** Episodes 1..n of a video (DESC: newest first), one page of them. No page size: all. */
    private JsonObject episodes(Map<String, String> params) {
        JsonObject video = video(required(params, "vid"));
        int count = episodeCount(video);
        List<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            numbers.add(i);
        }
        if ("DESC".equalsIgnoreCase(params.get("sort"))) {
            numbers.sort(Comparator.reverseOrder());
        }
        int page = number(params.get("page"), 1);
        int pageSize = number(params.get("pagesize"), Math.max(count, 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(count, page * pageSize); i++) {
            int num = numbers.get(i);
            JsonObject episode = new JsonObject();
            episode.addProperty("id", video.get("vid").getAsString() + "-" + num);
            episode.addProperty("num", String.valueOf(num));
            episode.addProperty("name", video.get("name").getAsString() + " 第" + num + "集");
            list.add(episode);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", String.valueOf((count + pageSize - 1) / pageSize));
        data.add("list", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "200");
        reply.add("data", data);
        return reply;
    }

    private List<JsonObject> search(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : allVideos()) {
            if (video.get("name").getAsString().contains(keyword.trim())) {
                found.add(video);
            }
        }
        return found;
    }

    /** Videos of a category; an empty or missing tag, area or year means all. */
    private List<JsonObject> filter(Map<String, String> params) {
        String category = required(params, "category");
        String tag = params.get("tag");
        String area = params.get("area");
        String year = params.get("year");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : allVideos()) {
            if (!video.get("category").getAsString().equals(category)) {
                continue;
            }
            if (tag != null && !tag.isEmpty()
                    && !Arrays.asList(video.get("type").getAsString().split(",")).contains(tag)) {
                continue;
            }
            if (area != null && !area.isEmpty()
                    && !Arrays.asList(video.get("area").getAsString().split(",")).contains(area)) {
                continue;
            }
            if (year != null && !year.isEmpty() && !video.get("year").getAsString().equals(year)) {
                continue;
            }
            found.add(video);
        }
        return found;
    }

    /** One page of the videos in the sort's order (descending), with the real total. */
    private JsonObject videoList(List<JsonObject> videos, String sort, Map<String, String> params) {
        List<JsonObject> sorted = new ArrayList<>(videos);
        if (sort != null) {
            String key = sort.equals("utime") || sort.equals("plays") || sort.equals("score") ? sort : null;
            if (key == null) {
                throw new IllegalArgumentException("unknown sort " + sort);
            }
            sorted.sort(Comparator.comparing((JsonObject video) -> video.get(key).getAsString(),
                    key.equals("utime") ? Comparator.naturalOrder()
                            : Comparator.comparingDouble(Double::parseDouble)).reversed());
        }
        int page = number(params.get("page"), 1);
        int pageSize = number(params.get("pagesize"), 20);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(sorted.size(), page * pageSize); i++) {
            JsonObject video = sorted.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("vid", video.get("vid").getAsString());
            item.addProperty("name", video.get("name").getAsString());
            item.addProperty("cover", base + "/cover/" + video.get("vid").getAsString() + ".jpg");
            item.addProperty("category", video.get("category").getAsString());
            item.addProperty("plays", String.valueOf(video.get("plays").getAsInt()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", sorted.size());
        data.add("list", list);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private JsonObject version() {
        JsonObject reply = catalogue.getAsJsonObject("version").deepCopy();
        reply.addProperty("downloadURL", base + "/package/update.apk");
        return reply;
    }

    private static int number(String value, int fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        int number = Integer.parseInt(value);
        if (number < 1) {
            throw new IllegalArgumentException("not a page: " + value);
        }
        return number;
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        for (String form : new String[] {query, body.toString(StandardCharsets.UTF_8.name())}) {
            if (form == null || form.isEmpty()) {
                continue;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 92x132 PNG in one colour drawn from the path, so each cover and channel looks different. */
    private static byte[] placeholderPng(String path) throws IOException {
        String name = path.replaceAll("!.*$", "");
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        int width = 92;
        int height = 132;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
