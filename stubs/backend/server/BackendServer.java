// Stand-in for the app's backend server, which can't be had here: a small working
// HTTP server (JDK HttpServer + Gson) that serves the app's API from data.json plus
// in-memory state (likes per token, use counts) and generates placeholder media files.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.ToIntFunction;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static { System.setProperty("java.awt.headless", "true"); }

    record Media(int id, int type, int categoryId, int layoutType, String title, String authorName, String mAdId) {}
    record User(String token, String nikeName) {}
    record Ring(int id, String name) {}
    record Page(String title, String text) {}
    record Data(int pageSize, List<Media> media, List<User> users, List<Ring> rings, Map<String, Page> pages) {}
    // null fields (movUrl of images, mAdId of non-ads) are left out
    record Item(int id, String title, String authorName, String imgUrl, String visitUrl, String movUrl,
                boolean like, int layoutType, String mAdId) {}

    /** Answered as an envelope with this status as code. */
    static class E extends RuntimeException {
        int status;
        E(int status, String msg) { super(msg); this.status = status; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    Data d;
    HttpServer http;
    Set<String> likes = new HashSet<>(); // "m<id>/<token>" for media, "r<id>/<token>" for rings
    Map<Integer, Integer> uses = new HashMap<>(); // media id -> use count
    HttpExchange ex; // this request's (requests run one at a time)
    Map<String, String> p;
    String token, base;

    public static BackendServer start(int port, String dataFile) throws IOException {
        BackendServer s = new BackendServer();
        s.d = GSON.fromJson(Files.readString(Path.of(dataFile)), Data.class);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8900,
                args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("backend on http://127.0.0.1:" + s.port() + "/");
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            ex = exchange;
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/files/")) { file(path.substring(7)); return; }
            if (path.startsWith("/page/")) { page(path.substring(6)); return; }
            base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/files/";
            p = new HashMap<>();
            String form = Objects.toString(ex.getRequestURI().getRawQuery(), "") + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8);
            for (String kv : form.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
            }
            token = p.getOrDefault("token", "");
            Object r = switch (path) {
                case "/media/list" -> list();
                case "/media/like" -> like("m" + find(d.media(), Media::id));
                case "/media/use" -> Map.of("count", uses.merge(find(d.media(), Media::id), 1, Integer::sum));
                case "/user/info" -> {
                    User u = d.users().stream().filter(x -> x.token().equals(token)).findFirst().orElse(null);
                    yield Map.of("visitor", u == null, "nikeName", u == null ? "" : u.nikeName(), // never a member:
                            "iconPath", u == null ? "" : base + "avatar-" + token + ".png", "memberStatus", "0");
                }
                case "/ring/list" -> d.rings().stream().map(x -> Map.of("id", x.id(), "name", x.name(),
                        "url", base + "ring-" + x.id() + ".wav", "like", likes.contains("r" + x.id() + "/" + token))).toList();
                case "/ring/like" -> like("r" + find(d.rings(), Ring::id));
                default -> throw new E(404, "not found: " + path);
            };
            json(200, "ok", r);
        } catch (E e) { json(e.status, e.getMessage(), null);
        } catch (RuntimeException e) { json(500, "error: " + e, null);
        } finally { exchange.close(); }
    }

    Object list() {
        int type = num("type", null), page = num("page", null), cat = num("categoryId", 0);
        if (type >> 1 != 0 || page < 1) throw new E(400, "invalid parameter: type must be 0|1, page >= 1");
        List<Media> all = d.media().stream().filter(m -> m.type() == type && (cat == 0 || m.categoryId() == cat)).toList();
        int n = all.size(), from = Math.min(n, (page - 1) * d.pageSize()), to = Math.min(n, from + d.pageSize());
        List<Item> items = all.subList(from, to).stream().map(m -> new Item(m.id(), m.title(), m.authorName(),
                base + "img-" + m.id() + ".png", base + "cover-" + m.id() + ".png",
                type == 0 ? base + "video-" + m.id() + ".mp4" : null,
                likes.contains("m" + m.id() + "/" + token), m.layoutType(), m.mAdId())).toList();
        return Map.of("lastPage", to >= n, type == 0 ? "videoList" : "photoList", items);
    }

    /** The id parameter, if an item has it. */
    <T> int find(List<T> all, ToIntFunction<T> id) {
        int want = num("id", null);
        if (all.stream().noneMatch(x -> id.applyAsInt(x) == want)) throw new E(404, "unknown id " + want);
        return want;
    }

    Object like(String key) {
        String v = p.get("like"), k = key + "/" + token;
        if (!"true".equals(v) && !"false".equals(v)) throw new E(400, "missing or invalid parameter like");
        if (v.equals("true")) likes.add(k); else likes.remove(k);
        return null;
    }

    void page(String which) throws IOException {
        Page pg = d.pages().get(Map.of("0", "about", "1", "invite").get(which));
        if (pg == null) throw new E(404, "no page " + which);
        send(200, "text/html; charset=utf-8", ("<!DOCTYPE html><meta charset=utf-8><title>" + pg.title()
                + "</title><h1>" + pg.title() + "</h1><p>" + pg.text()).getBytes(UTF_8));
    }

    void file(String name) throws IOException {
        if (name.contains("/") || name.contains("..")) throw new E(404, "bad name " + name);
        if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, name.hashCode());
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            send(200, "image/png", b.toByteArray());
        } else if (name.endsWith(".wav")) { // 1 s of a sine tone, 8 kHz 8-bit mono PCM
            int hz = 220 + Math.floorMod(name.hashCode(), 660);
            ByteBuffer b = ByteBuffer.allocate(8044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(8036)
                    .put("WAVEfmt ".getBytes()).putInt(16).putInt(0x10001).putInt(8000).putInt(8000) // PCM, mono, rates
                    .putInt(0x80001).put("data".getBytes()).putInt(8000); // 1 byte/frame, 8 bits
            for (int i = 0; i < 8000; i++) b.put((byte) Math.round(128 + 80 * Math.sin(2 * Math.PI * hz * i / 8000)));
            send(200, "audio/wav", b.array());
        } else if (name.endsWith(".mp4")) { // placeholder bytes only, NOT a playable video
            send(200, "video/mp4", ("placeholder video " + name).getBytes(UTF_8));
        } else throw new E(404, "no file " + name);
    }

    int num(String name, Integer def) {
        String v = p.get(name);
        if ((v == null || v.isEmpty()) && def != null) return def;
        try { return Integer.parseInt(v.trim()); }
        catch (RuntimeException e) { throw new E(400, "missing or invalid parameter " + name); }
    }

    void json(int status, String msg, Object data) throws IOException {
        send(status, "application/json; charset=utf-8", ("{\"code\":\"" + status + "\",\"msg\":" + GSON.toJson(msg)
                + ",\"data\":" + GSON.toJson(data) + "}").getBytes(UTF_8));
    }

    void send(int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
