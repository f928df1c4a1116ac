/*
 * Stands in for the app's backend on loopback: the gateway (Gateway), the writing API
 * (WritingApi), the CDN that serves page images, covers, avatars, videos, the characters' audio and the update apk
 * (small generated placeholders), and the OSS object store that uploads go to. Content comes from
 * stubs/write-content.json; everything users do lives in memory until the server stops.
 * Start: WriteServer PORT [CONTENT_FILE]. SMS codes are printed on the console.
 */
package com.dalrivan.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WriteServer {
    public static final String DEFAULT_CONTENT = "stubs/write-content.json";
    static final String GATEWAY = "/gateway/";
    static final String WRITING_API = "/api/v1.0/app/";
    /** What an API returns for a path it doesn't serve: answered with HTTP 404. */
    static final Object NOT_FOUND = new Object();

    final Gson gson = new Gson();
    final Random random = new SecureRandom();
    final JsonObject content;
    /** Issued SMS codes by "countryCode mobile"; each is good for one login. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** Strokes uploaded and not cleared: what the child has on the page now. */
    final List<Stroke> strokes = new ArrayList<>();
    /** Scored sessions, newest last: the writing history. */
    final List<LogEntry> logs = new ArrayList<>();
    /** Tablets that asked for a pen's licence, by "bleMac deviceNo". */
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    int nextId = 1;

    private final HttpServer http;
    private final Gateway gateway = new Gateway(this);
    private final WritingApi writingApi = new WritingApi(this);

    public static void main(String[] args) throws IOException {
        WriteServer server = new WriteServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_CONTENT);
        System.out.println("Write stand-in listening on " + server.baseUrl());
    }

    /** Port 0 takes a free port. */
    public WriteServer(int port, String contentFile) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get(contentFile)), StandardCharsets.UTF_8)) {
            content = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS outbox: the code last sent to this phone, as the console shows it. */
    public synchronized String issuedCode(String countryCode, String mobile) {
        return smsCodes.get(countryCode + " " + mobile);
    }

    /** A business refusal: sent as the envelope's code and message. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        int id;
        String mobile, countryCode, name, gender, province, headimg, token;
        Long birthday;
        long dateCreated;
    }

    static class Stroke {
        int hwId, userId, tableId, componentsId, pageId;
        String handwriting;
        long time;
    }

    static class LogEntry {
        int hwId, userId, tableId, componentsId, pageId;
        String handWriting, writingScore;
        long time;
        double average;
    }

    /** One request: path below its API root, query, JSON body, and the base URL it came in on. */
    static class Request {
        final HttpExchange exchange;
        final String path, method, base;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;

        Request(HttpExchange exchange, String path, byte[] bytes) throws IOException {
            this.exchange = exchange;
            this.path = path;
            method = exchange.getRequestMethod();
            base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            JsonElement json = text.startsWith("{") ? new JsonParser().parse(text) : null;
            body = json != null ? json.getAsJsonObject() : new JsonObject();
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        /** A body field, or else a query parameter, as text ("" when absent). */
        String param(String name) {
            JsonElement value = body.get(name);
            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
            String q = query.get(name);
            return q == null ? "" : q;
        }

        int intParam(String name) throws Refusal {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                throw new Refusal(1001, "参数错误: " + name);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] bytes = readAll(exchange.getRequestBody());
            boolean gatewayCall = path.startsWith(GATEWAY);
            if (gatewayCall || path.startsWith(WRITING_API)) {
                Request request = new Request(exchange, path.substring(gatewayCall ? GATEWAY.length() : WRITING_API.length()), bytes);
                Map<String, Object> reply = new LinkedHashMap<>();
                try {
                    Object data;
                    synchronized (this) {
                        data = gatewayCall ? gateway.handle(request) : writingApi.handle(request);
                    }
                    reply.put("code", 0);
                    reply.put(gatewayCall ? "msg" : "message", "success");
                    reply.put("data", data);
                } catch (Refusal refusal) {
                    reply.put("code", refusal.code);
                    reply.put(gatewayCall ? "msg" : "message", refusal.getMessage());
                }
                if (reply.get("data") == NOT_FOUND) {
                    send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (exchange.getRequestMethod().equals("PUT") || exchange.getRequestMethod().equals("POST")) {
                // The object store: path-style "/bucket/key" is also served at "/key", as the CDN does.
                synchronized (this) {
                    objects.put(path, bytes);
                    int slash = path.indexOf('/', 1);
                    if (slash > 0) {
                        objects.put(path.substring(slash), bytes);
                    }
                }
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                serveFile(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploaded objects first; else a generated placeholder chosen by the file's extension. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] stored;
        synchronized (this) {
            stored = objects.get(path);
        }
        if (stored != null) {
            send(exchange, 200, "application/octet-stream", stored);
        } else if (path.startsWith("/files/page/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", pageImage());
        } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
            send(exchange, 200, "image/png", png(64, 64, new byte[64 * 64]));
        } else if (path.endsWith(".mp4")) {
            // An empty MP4: the file-type box only.
            byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            send(exchange, 200, "video/mp4", mp4);
        } else if (path.endsWith(".wav")) {
            send(exchange, 200, "audio/wav", wav());
        } else if (path.endsWith(".apk")) {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("placeholder.txt"));
                zip.write("Update placeholder from the write stand-in.".getBytes(StandardCharsets.UTF_8));
            }
            send(exchange, 200, "application/vnd.android.package-archive", apk.toByteArray());
        } else {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A short 440 Hz tone: 0.3 s of 8 kHz 16-bit mono WAV. */
    private static byte[] wav() {
        int samples = 2400;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return b.array();
    }

    /** A white page (300 dpi) with the printed table and its boxes outlined. */
    private byte[] pageImage() throws IOException {
        JsonObject book = content.getAsJsonObject("book");
        int w = book.get("pageWidth").getAsInt(), h = book.get("pageHeight").getAsInt();
        byte[] gray = new byte[w * h];
        java.util.Arrays.fill(gray, (byte) 255);
        JsonObject table = content.getAsJsonObject("table");
        List<JsonObject> boxes = new ArrayList<>();
        boxes.add(table);
        for (JsonElement component : table.getAsJsonArray("components")) {
            boxes.add(component.getAsJsonObject());
        }
        for (JsonObject box : boxes) {
            int x0 = box.get("x0").getAsInt(), y0 = box.get("y0").getAsInt(), x1 = box.get("x1").getAsInt(), y1 = box.get("y1").getAsInt();
            for (int x = x0; x <= x1; x++) {
                for (int t = 0; t < 3; t++) {
                    gray[(y0 + t) * w + x] = 0;
                    gray[(y1 - t) * w + x] = 0;
                }
            }
            for (int y = y0; y <= y1; y++) {
                for (int t = 0; t < 3; t++) {
                    gray[y * w + x0 + t] = 0;
                    gray[y * w + x1 - t] = 0;
                }
            }
        }
        return png(w, h, gray);
    }

    /** An 8-bit greyscale PNG. */
    static byte[] png(int w, int h, byte[] gray) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                z.write(gray, y * w, w);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 0, 0, 0, 0};
        for (int i = 0; i < 4; i++) {
            header[i] = (byte) (w >>> (24 - 8 * i));
            header[4 + i] = (byte) (h >>> (24 - 8 * i));
        }
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        for (int i = 24; i >= 0; i -= 8) {
            out.write(v >>> i);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A random token or key of hex digits. */
    String hex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // ---- Content: the data file read as the app's beans want it ----

    /** Each character of every level. */
    List<JsonObject> characters() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement level : content.getAsJsonArray("levels")) {
            for (JsonElement character : level.getAsJsonObject().getAsJsonArray("characters")) {
                all.add(character.getAsJsonObject());
            }
        }
        return all;
    }

    JsonObject character(int tableId) throws Refusal {
        for (JsonObject c : characters()) {
            if (c.get("tableId").getAsInt() == tableId) {
                return c;
            }
        }
        throw new Refusal(1001, "没有这个字帖: " + tableId);
    }

    /** The printed boxes of a character's table: componentsId is tableId * 10 + its place in the template. */
    List<Map<String, Object>> components(JsonObject character) {
        int tableId = character.get("tableId").getAsInt();
        List<Map<String, Object>> list = new ArrayList<>();
        int i = 0;
        for (JsonElement e : content.getAsJsonObject("table").getAsJsonArray("components")) {
            JsonObject box = e.getAsJsonObject();
            list.add(map("componentsId", tableId * 10 + (++i), "tableId", tableId, "pageId", character.get("pageNum").getAsInt(),
                    "formId", content.getAsJsonObject("book").get("formId").getAsInt(),
                    "componentsType", box.get("type").getAsInt(), "contentPath", box.has("contentPath") ? box.get("contentPath").getAsString() : "",
                    "x0", box.get("x0").getAsInt(), "y0", box.get("y0").getAsInt(), "x1", box.get("x1").getAsInt(), "y1", box.get("y1").getAsInt()));
        }
        return list;
    }

    Map<String, Object> component(JsonObject character, int componentsId) throws Refusal {
        for (Map<String, Object> c : components(character)) {
            if ((Integer) c.get("componentsId") == componentsId) {
                return c;
            }
        }
        throw new Refusal(1001, "没有这个书写框: " + componentsId);
    }

    /** The first writing box, where the model essay is written. */
    Map<String, Object> modelBox(JsonObject character) throws Refusal {
        for (Map<String, Object> c : components(character)) {
            if ((Integer) c.get("componentsType") == 2) {
                return c;
            }
        }
        throw new Refusal(1001, "字帖没有书写框: " + character.get("tableId"));
    }

    /** A path of the content made absolute on the address the request came in on. */
    static String absolute(Request request, String path) {
        return path.startsWith("http") ? path : request.base + path;
    }

    User user(int id) throws Refusal {
        User user = users.get(id);
        if (user == null) {
            throw new Refusal(1034, "用户不存在");
        }
        return user;
    }
}
