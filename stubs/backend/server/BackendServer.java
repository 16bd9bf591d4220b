// Stand-in for the app's backend server, which can't be had here: a small working
// HTTP server (JDK HttpServer + Gson) that serves the app's API from data.json plus
// in-memory state (likes per token, use counts) and generates placeholder media files.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class BackendServer {
    static { System.setProperty("java.awt.headless", "true"); }

    // ---- data file model ----
    static class Media { int id, type, categoryId, layoutType; String title, authorName, mAdId; }
    static class User { String token, nikeName; }
    static class Ring { int id; String name; }
    static class Page { String title, text; }
    static class Data { int pageSize = 4; List<Media> media = List.of(); List<User> users = List.of();
        List<Ring> rings = List.of(); Map<String, Page> pages = Map.of(); }

    /** Thrown by handlers; turned into an envelope with this status as code. */
    @SuppressWarnings("serial") static class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String msg) { super(msg); this.status = status; }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Data data;
    private final HttpServer http;
    private final Map<String, Set<Integer>> mediaLikes = new HashMap<>(); // token -> liked media ids
    private final Map<String, Set<Integer>> ringLikes = new HashMap<>();  // token -> liked ring ids
    private final Map<Integer, Integer> useCounts = new HashMap<>();      // media id -> uses

    private BackendServer(Data data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle); // default executor: requests run one at a time
        http.start();
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(Path.of(dataFile), StandardCharsets.UTF_8)) {
            return new BackendServer(GSON.fromJson(r, Data.class), port);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8900;
        BackendServer s = start(port, args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("backend on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- dispatch ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (path.startsWith("/files/")) { sendFile(ex, path.substring(7)); return; }
            if (path.startsWith("/page/")) { sendPage(ex, path.substring(6)); return; }
            Map<String, String> p = params(ex);
            String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host"))
                    .orElse("127.0.0.1:" + port()) + "/files/";
            Object result;
            switch (path) {
                case "/media/list" -> { need(method, "GET"); result = mediaList(p, base); }
                case "/media/like" -> { need(method, "POST"); result = like(mediaLikes, findMedia(p).id, p); }
                case "/media/use" -> { need(method, "POST"); result = use(findMedia(p)); }
                case "/user/info" -> { need(method, "GET"); result = userInfo(p.getOrDefault("token", ""), base); }
                case "/ring/list" -> { need(method, "GET"); result = ringList(p.getOrDefault("token", ""), base); }
                case "/ring/like" -> { need(method, "POST"); result = like(ringLikes, findRing(p).id, p); }
                default -> throw new ApiError(404, "not found: " + path);
            }
            sendJson(ex, 200, "ok", result);
        } catch (ApiError e) { sendJson(ex, e.status, e.getMessage(), null);
        } catch (RuntimeException e) { sendJson(ex, 500, "internal error: " + e, null);
        } finally { ex.close(); }
    }

    private static void need(String method, String expected) {
        if (!method.equalsIgnoreCase(expected)) throw new ApiError(405, "method not allowed, use " + expected);
    }

    // ---- endpoints ----
    private synchronized Object mediaList(Map<String, String> p, String base) {
        int type = intParam(p, "type", null), page = intParam(p, "page", null), cat = intParam(p, "categoryId", 0);
        if (type != 0 && type != 1) throw new ApiError(400, "invalid parameter: type must be 0 or 1");
        if (page < 1) throw new ApiError(400, "invalid parameter: page must be >= 1");
        Set<Integer> liked = mediaLikes.getOrDefault(p.getOrDefault("token", ""), Set.of());
        List<Media> all = data.media.stream().filter(m -> m.type == type && (cat == 0 || m.categoryId == cat)).toList();
        int size = Math.max(1, data.pageSize), from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Media m : all.subList(from, to)) {
            Map<String, Object> it = new LinkedHashMap<>();
            it.put("id", m.id); it.put("title", m.title); it.put("authorName", m.authorName);
            it.put("imgUrl", base + "img-" + m.id + ".png");
            it.put("visitUrl", base + "cover-" + m.id + ".png");
            if (type == 0) it.put("movUrl", base + "video-" + m.id + ".mp4");
            it.put("like", liked.contains(m.id)); it.put("layoutType", m.layoutType);
            if (m.mAdId != null) it.put("mAdId", m.mAdId);
            items.add(it);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("lastPage", to >= all.size()); out.put(type == 0 ? "videoList" : "photoList", items);
        return out;
    }

    private Media findMedia(Map<String, String> p) {
        int id = intParam(p, "id", null);
        Integer type = p.containsKey("type") ? intParam(p, "type", null) : null;
        return data.media.stream().filter(m -> m.id == id && (type == null || m.type == type)).findFirst()
                .orElseThrow(() -> new ApiError(404, "unknown media id " + id + (type == null ? "" : " of type " + type)));
    }

    private Ring findRing(Map<String, String> p) {
        int id = intParam(p, "id", null);
        return data.rings.stream().filter(r -> r.id == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "unknown ring id " + id));
    }

    private synchronized Object like(Map<String, Set<Integer>> likes, int id, Map<String, String> p) {
        String v = p.get("like");
        if (v == null) throw new ApiError(400, "missing parameter: like");
        if (!v.equals("true") && !v.equals("false")) throw new ApiError(400, "invalid parameter: like must be true or false");
        Set<Integer> set = likes.computeIfAbsent(p.getOrDefault("token", ""), k -> new HashSet<>());
        if (v.equals("true")) set.add(id); else set.remove(id);
        return null;
    }

    private synchronized Object use(Media m) {
        return Map.of("count", useCounts.merge(m.id, 1, Integer::sum));
    }

    private Object userInfo(String token, String base) {
        Optional<User> u = token.isEmpty() ? Optional.empty()
                : data.users.stream().filter(x -> token.equals(x.token)).findFirst();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("visitor", u.isEmpty()); out.put("nikeName", u.map(x -> x.nikeName).orElse(""));
        out.put("iconPath", u.map(x -> base + "avatar-" + x.token + ".png").orElse(""));
        out.put("memberStatus", "0"); // nobody is ever a member
        return out;
    }

    private synchronized Object ringList(String token, String base) {
        Set<Integer> liked = ringLikes.getOrDefault(token, Set.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ring r : data.rings) {
            Map<String, Object> it = new LinkedHashMap<>();
            it.put("id", r.id); it.put("name", r.name);
            it.put("url", base + "ring-" + r.id + ".wav"); it.put("like", liked.contains(r.id));
            out.add(it);
        }
        return out;
    }

    private void sendPage(HttpExchange ex, String which) throws IOException {
        Page pg = data.pages.get(which.equals("0") ? "about" : which.equals("1") ? "invite" : "");
        if (pg == null) { sendJson(ex, 404, "unknown page: " + which, null); return; }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(pg.title)
                + "</title></head><body><h1>" + esc(pg.title) + "</h1><p>" + esc(pg.text) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- generated placeholder files ----
    private void sendFile(HttpExchange ex, String name) throws IOException {
        if (!name.matches("[A-Za-z0-9._-]+")) { sendJson(ex, 404, "not found: " + name, null); return; }
        if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = name.hashCode() & 0xFFFFFF;
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            send(ex, 200, "image/png", bos.toByteArray());
        } else if (name.endsWith(".wav")) {
            send(ex, 200, "audio/wav", wav(220 + Math.floorMod(name.hashCode(), 660)));
        } else if (name.endsWith(".mp4")) {
            // Placeholder only, NOT a decodable video: an ISO-BMFF 'ftyp' box followed by a 'free' box.
            byte[] tag = ("placeholder " + name).getBytes(StandardCharsets.US_ASCII);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.writeBytes(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            bos.writeBytes(new byte[]{0, 0, 0, (byte) (8 + tag.length), 'f', 'r', 'e', 'e'});
            bos.writeBytes(tag);
            send(ex, 200, "video/mp4", bos.toByteArray());
        } else {
            sendJson(ex, 404, "not found: " + name, null);
        }
    }

    /** 1 second, 8 kHz, 8-bit unsigned mono PCM WAV with a sine tone. */
    private static byte[] wav(int hz) {
        int rate = 8000, n = rate;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII)); le(b, 36 + n, 4);
        b.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)); le(b, 16, 4);
        le(b, 1, 2); le(b, 1, 2); le(b, rate, 4); le(b, rate, 4); le(b, 1, 2); le(b, 8, 2);
        b.writeBytes("data".getBytes(StandardCharsets.US_ASCII)); le(b, n, 4);
        for (int i = 0; i < n; i++) b.write((int) Math.round(128 + 80 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.toByteArray();
    }

    private static void le(ByteArrayOutputStream b, int v, int bytes) {
        for (int i = 0; i < bytes; i++) b.write((v >>> (8 * i)) & 0xFF);
    }

    // ---- helpers ----
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestMethod().equalsIgnoreCase("POST") && (ct == null || ct.contains("x-www-form-urlencoded")))
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, "malformed parameter encoding: " + kv);
            }
        }
    }

    /** Integer parameter; def == null means required. */
    private static int intParam(Map<String, String> p, String name, Integer def) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            if (def == null) throw new ApiError(400, "missing parameter: " + name);
            return def;
        }
        try { return Integer.parseInt(v.trim()); }
        catch (NumberFormatException e) { throw new ApiError(400, "invalid parameter: " + name + "=" + v); }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void sendJson(HttpExchange ex, int status, String msg, Object data) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", String.valueOf(status)); env.put("msg", msg); env.put("data", data);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
