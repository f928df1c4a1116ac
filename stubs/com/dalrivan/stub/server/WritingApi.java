/*
 * Stands in for the writing API that com.dalrivan.basewrite.request calls (paths
 * "api/v1.0/app/..."): printed pages and their tables, model essays, uploaded strokes, and the
 * scoring of a child's strokes against the model essay (stroke count, order, length and offset).
 * Replies go out in the {code, message, data} envelope with code 0 for success; an unknown
 * userId gets 1034, which the app treats as logged out.
 */
package com.dalrivan.stub.server;

import com.dalrivan.stub.server.WriteServer.LogEntry;
import com.dalrivan.stub.server.WriteServer.Refusal;
import com.dalrivan.stub.server.WriteServer.Request;
import com.dalrivan.stub.server.WriteServer.Stroke;
import com.dalrivan.stub.server.WriteServer.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import static com.dalrivan.stub.server.WriteServer.absolute;
import static com.dalrivan.stub.server.WriteServer.map;

class WritingApi {
    /** A stroke whose length differs from the model's by more than this share is flagged. */
    static final double LENGTH_TOLERANCE = 0.3;
    /** A stroke whose centre lies further than this share of the box from the model's is flagged. */
    static final double OFFSET_TOLERANCE = 0.15;
    /** Pen units to 300-dpi dots, as the app converts them. */
    static final double DOTS_PER_UNIT = 1.524 / 25.4 * 300;

    private final WriteServer server;
    /** Model essays a child set from their own strokes, by "userId tableId componentsId". */
    private final Map<String, List<Map<String, Object>>> essays = new HashMap<>();

    WritingApi(WriteServer server) {
        this.server = server;
    }

    Object handle(Request r) throws Refusal {
        switch (r.path) {
            case "getTable":
                return moduleInfo(r, server.character(r.intParam("tableId")));
            case "getModelEssay":
                return modelEssay(r);
            case "getTableHw":
                return new ArrayList<>(byComponent(server.user(r.intParam("userId")), r.intParam("tableId")).values());
            case "uploadWriting":
                return upload(r);
            case "score/doScore":
                return score(r);
            case "score/table":
                return lastScores(server.user(r.intParam("userId")), r.intParam("tableId"));
            case "setModelEssay":
                return setModelEssay(r);
            case "clearModelEssay":
                User owner = checkedUser(r);
                essays.keySet().removeIf(key -> key.startsWith(owner.id + " " + r.param("tableId") + " "));
                return null;
            case "clearHandWriting":
                User user = server.user(r.intParam("userId"));
                int tableId = r.intParam("tableId");
                int before = server.strokes.size();
                server.strokes.removeIf(s -> s.userId == user.id && s.tableId == tableId);
                return String.valueOf(before - server.strokes.size());
        }
        return WriteServer.NOT_FOUND;
    }

    /** The printed page of a character, as ReqFromTable.ModuleInfo. */
    private Object moduleInfo(Request r, JsonObject character) {
        JsonObject book = server.content.getAsJsonObject("book");
        JsonObject template = server.content.getAsJsonObject("table");
        int tableId = character.get("tableId").getAsInt(), page = character.get("pageNum").getAsInt();
        Map<String, Object> table = map("tableId", tableId, "pageId", page, "formId", book.get("formId").getAsInt(),
                "tableName", character.get("word").getAsString(), "tableAnswer", character.get("word").getAsString(),
                "x0", template.get("x0").getAsInt(), "y0", template.get("y0").getAsInt(),
                "x1", template.get("x1").getAsInt(), "y1", template.get("y1").getAsInt(),
                "tableComponentsList", server.components(character));
        List<Object> tables = new ArrayList<>();
        tables.add(table);
        return map("formPageId", page, "formId", book.get("formId").getAsInt(), "pageNumber", page, "pageNum", page,
                "pageWidth", book.get("pageWidth").getAsInt(), "pageHeight", book.get("pageHeight").getAsInt(),
                "pageImgPath", absolute(r, "files/page/" + page + ".png"), "codeS", book.get("codeS").getAsInt(),
                "codeO", book.get("codeO").getAsInt(), "codeN", book.get("codeN").getAsInt(), "codeP", page,
                "formName", book.get("formName").getAsString(), "formCover", book.get("formCover").getAsString(), "tableList", tables);
    }

    /** The standard essay of a table; with userId and componentsId, that child's essay for the box too. */
    private Object modelEssay(Request r) throws Refusal {
        JsonObject character = server.character(r.intParam("tableId"));
        Map<String, Object> essay = map("hwList", standardStrokes(character), "components", server.modelBox(character));
        if (!r.param("userId").isEmpty() && !r.param("componentsId").equals("0")) {
            User user = server.user(r.intParam("userId"));
            int componentsId = r.intParam("componentsId");
            int tableId = character.get("tableId").getAsInt();
            List<Map<String, Object>> own = essays.get(user.id + " " + tableId + " " + componentsId);
            if (own == null) {
                own = byComponent(user, tableId).get(componentsId);
            }
            essay.put("userHwList", own);
        }
        return essay;
    }

    private Object upload(Request r) throws Refusal {
        User user = server.user(r.intParam("userId"));
        JsonObject character = server.character(r.intParam("tableId"));
        Map<String, Object> box = server.component(character, r.intParam("componentsId"));
        Stroke stroke = new Stroke();
        stroke.hwId = server.nextId++;
        stroke.userId = user.id;
        stroke.tableId = character.get("tableId").getAsInt();
        stroke.componentsId = (Integer) box.get("componentsId");
        stroke.pageId = r.intParam("pageId");
        stroke.handwriting = handwriting(r.param("handwriting"), r.param("handwritingC"));
        stroke.time = r.param("timestamp").isEmpty() ? System.currentTimeMillis() : Long.parseLong(r.param("timestamp"));
        server.strokes.add(stroke);
        return null;
    }

    /**
     * Scores each box written (the strokes sent, or else the ones uploaded) against the model
     * essay, and keeps the session as history unless doCommit is false.
     */
    private Object score(Request r) throws Refusal {
        User user = server.user(r.intParam("userId"));
        JsonObject character = server.character(r.intParam("tableId"));
        int tableId = character.get("tableId").getAsInt();
        Map<Integer, List<Map<String, Object>>> written = new TreeMap<>();
        JsonElement uploads = r.body.get("handWritingUploadVoList");
        if (uploads != null && uploads.isJsonArray() && uploads.getAsJsonArray().size() > 0) {
            for (JsonElement upload : uploads.getAsJsonArray()) {
                int componentsId = upload.getAsJsonObject().get("componentsId").getAsInt();
                server.component(character, componentsId);
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement hw : upload.getAsJsonObject().getAsJsonArray("handWritingVoList")) {
                    JsonObject h = hw.getAsJsonObject();
                    String text = handwriting(h.has("handwriting") ? h.get("handwriting").getAsString() : "",
                            h.has("handwritingC") ? h.get("handwritingC").getAsString() : "");
                    list.add(stoke(componentsId, tableId, user.id, 0, text, System.currentTimeMillis(), 0));
                }
                written.put(componentsId, list);
            }
        } else {
            written = byComponent(user, tableId);
            int only = r.intParam("componentsId");
            if (only > 0) {
                written.keySet().retainAll(java.util.Collections.singleton(only));
            }
        }
        written.values().removeIf(List::isEmpty);
        if (written.isEmpty()) {
            throw new Refusal(1002, "还没有书写");
        }
        List<Map<String, Object>> model = standardStrokes(character);
        Map<String, Object> modelBox = server.modelBox(character);
        List<Map<String, Object>> sockets = new ArrayList<>();
        double sum = 0;
        for (Map.Entry<Integer, List<Map<String, Object>>> entry : written.entrySet()) {
            Map<String, Object> socket = compare(entry.getKey(), strokes(entry.getValue(), server.component(character, entry.getKey())),
                    strokes(model, modelBox), character.get("word").getAsString(), recognition(r, entry.getKey()));
            sum += (Float) socket.get("totalScore");
            sockets.add(socket);
        }
        if (!"false".equals(r.param("doCommit"))) {
            LogEntry log = new LogEntry();
            log.hwId = server.nextId++;
            log.userId = user.id;
            log.tableId = tableId;
            log.componentsId = written.keySet().iterator().next();
            log.pageId = character.get("pageNum").getAsInt();
            log.handWriting = server.gson.toJson(written.values());
            log.writingScore = server.gson.toJson(sockets);
            log.average = sum / sockets.size();
            log.time = System.currentTimeMillis();
            server.logs.add(log);
        }
        return sockets;
    }

    /** The four checks of one box and the score derived from them, as the app's Socket. */
    static Map<String, Object> compare(int componentsId, List<double[][]> user, List<double[][]> model, String answer, JsonArray recognition) {
        int n = model.size(), m = user.size(), k = Math.min(n, m);
        List<Float> lengthDiff = new ArrayList<>(), offset = new ArrayList<>();
        List<Boolean> lengthWrong = new ArrayList<>(), offsetWrong = new ArrayList<>();
        int lengthOk = 0, offsetOk = 0;
        boolean orderWrong = false;
        for (int i = 0; i < k; i++) {
            double modelLength = length(model.get(i));
            double d = modelLength == 0 ? 0 : (length(user.get(i)) - modelLength) / modelLength;
            lengthDiff.add((float) d);
            lengthWrong.add(Math.abs(d) > LENGTH_TOLERANCE);
            lengthOk += Math.abs(d) > LENGTH_TOLERANCE ? 0 : 1;
            double o = distance(centre(user.get(i)), centre(model.get(i)));
            offset.add((float) o);
            offsetWrong.add(o > OFFSET_TOLERANCE);
            offsetOk += o > OFFSET_TOLERANCE ? 0 : 1;
            // In order when the i-th stroke written lies nearest the model's i-th stroke.
            double[][] u = user.get(i);
            int nearest = i;
            double best = Double.MAX_VALUE;
            for (int j = 0; j < n; j++) {
                double[][] s = model.get(j);
                double gap = distance(u[0], s[0]) + distance(u[u.length - 1], s[s.length - 1]);
                if (gap < best) {
                    best = gap;
                    nearest = j;
                }
            }
            orderWrong |= nearest != i;
        }
        double count = n == 0 ? 0 : Math.max(0, 1 - Math.abs(m - n) / (double) n);
        float total = m == 0 || n == 0 ? 0 : Math.round(25 * (count + (orderWrong ? 0 : 1) + (lengthOk + offsetOk) / (double) n));
        boolean recognised = false;
        if (recognition != null && recognition.size() > 0) {
            for (JsonElement text : recognition) {
                recognised |= answer.equals(text.getAsString());
            }
        } else {
            recognised = total >= Gateway.PASS_SCORE;
        }
        return map("componentsId", componentsId, "code", 0, "msg", "success", "totalScore", total, "modelScore", total,
                "regScore", recognised ? 1f : 0f, "strokeUserCount", m, "strokeCountDiff", m - n, "strokeOrderDiff", orderWrong,
                "strokeLengthDiff", lengthDiff, "strokeLengthDiffResult", lengthWrong, "strokeOffset", offset,
                "strokeOffsetResult", offsetWrong, "isRight", m == n && !orderWrong && lengthOk == n && offsetOk == n);
    }

    private Object setModelEssay(Request r) throws Refusal {
        User user = checkedUser(r);
        int componentsId = r.intParam("componentsId");
        for (JsonObject character : server.characters()) {
            List<Map<String, Object>> own = byComponent(user, character.get("tableId").getAsInt()).get(componentsId);
            if (own != null) {
                essays.put(user.id + " " + character.get("tableId").getAsInt() + " " + componentsId, own);
                return null;
            }
        }
        throw new Refusal(1002, "这个书写框还没有书写");
    }

    /** The user of userId, whose mobile must match when one is sent (else 1044). */
    private User checkedUser(Request r) throws Refusal {
        User user = server.user(r.intParam("userId"));
        if (!r.param("mobile").isEmpty() && !r.param("mobile").equals(user.mobile)) {
            throw new Refusal(1044, "账号不匹配");
        }
        return user;
    }

    /** The child's latest score of each box of a table. */
    private Object lastScores(User user, int tableId) {
        Map<Integer, JsonElement> last = new TreeMap<>();
        for (LogEntry log : server.logs) {
            if (log.userId == user.id && log.tableId == tableId) {
                for (JsonElement socket : server.gson.fromJson(log.writingScore, JsonArray.class)) {
                    last.put(socket.getAsJsonObject().get("componentsId").getAsInt(), socket);
                }
            }
        }
        return new ArrayList<>(last.values());
    }

    /** The child's strokes on a table that are not cleared, by box, as ModelEssayStoke lists. */
    private Map<Integer, List<Map<String, Object>>> byComponent(User user, int tableId) {
        Map<Integer, List<Map<String, Object>>> boxes = new TreeMap<>();
        for (Stroke s : server.strokes) {
            if (s.userId == user.id && s.tableId == tableId) {
                boxes.computeIfAbsent(s.componentsId, id -> new ArrayList<>())
                        .add(stoke(s.componentsId, s.tableId, s.userId, s.pageId, s.handwriting, s.time, s.hwId));
            }
        }
        return boxes;
    }

    /** The model essay's strokes, drawn from the data file's outlines (percent of the box). */
    private List<Map<String, Object>> standardStrokes(JsonObject character) throws Refusal {
        Map<String, Object> box = server.modelBox(character);
        int tableId = character.get("tableId").getAsInt();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement outline : character.getAsJsonArray("strokes")) {
            JsonArray v = outline.getAsJsonArray();
            List<String> points = new ArrayList<>();
            for (int i = 0; i + 3 < v.size(); i += 2) {
                for (int step = i == 0 ? 0 : 1; step <= 10; step++) {
                    double px = v.get(i).getAsDouble() + (v.get(i + 2).getAsDouble() - v.get(i).getAsDouble()) * step / 10;
                    double py = v.get(i + 1).getAsDouble() + (v.get(i + 3).getAsDouble() - v.get(i + 1).getAsDouble()) * step / 10;
                    points.add(String.format(Locale.ROOT, "%.2f,%.2f,%d", (at(box, "x0") + px / 100 * (at(box, "x1") - at(box, "x0"))) / DOTS_PER_UNIT,
                            (at(box, "y0") + py / 100 * (at(box, "y1") - at(box, "y0"))) / DOTS_PER_UNIT, 60));
                }
            }
            Map<String, Object> stoke = stoke((Integer) box.get("componentsId"), tableId, 0, character.get("pageNum").getAsInt(),
                    server.gson.toJson(points), 0, tableId * 100 + list.size());
            stoke.put("modelEssay", 1);
            list.add(stoke);
        }
        return list;
    }

    /** Strokes as points relative to their box: 0..1 across and down. */
    private List<double[][]> strokes(List<Map<String, Object>> stokes, Map<String, Object> box) {
        List<double[][]> list = new ArrayList<>();
        for (Map<String, Object> stoke : stokes) {
            String[] points = server.gson.fromJson((String) stoke.get("handwriting"), String[].class);
            double[][] stroke = new double[points.length][];
            for (int i = 0; i < points.length; i++) {
                String[] p = points[i].split(",");
                stroke[i] = new double[]{(Double.parseDouble(p[0]) * DOTS_PER_UNIT - at(box, "x0")) / (at(box, "x1") - at(box, "x0")),
                        (Double.parseDouble(p[1]) * DOTS_PER_UNIT - at(box, "y0")) / (at(box, "y1") - at(box, "y0"))};
            }
            list.add(stroke);
        }
        return list;
    }

    /** The stroke text sent: gzip in Base64 when handwritingC is set, else the plain JSON. */
    private String handwriting(String plain, String compressed) throws Refusal {
        String text = plain;
        try {
            if (!compressed.isEmpty()) {
                GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(compressed)));
                text = new String(WriteServer.readAll(in), StandardCharsets.UTF_8);
            }
            String[] points = server.gson.fromJson(text, String[].class);
            for (String p : points) {
                String[] xy = p.split(",");
                Double.parseDouble(xy[0]);
                Double.parseDouble(xy[1]);
            }
            if (points.length > 0) {
                return text;
            }
        } catch (IOException | RuntimeException e) {
            // falls through to the refusal
        }
        throw new Refusal(1003, "笔迹数据无效");
    }

    private static JsonArray recognition(Request r, int componentsId) {
        JsonElement list = r.body.get("recognitionVoList");
        if (list != null && list.isJsonArray()) {
            for (Iterator<JsonElement> it = list.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonObject vo = it.next().getAsJsonObject();
                if (vo.has("componentsId") && vo.get("componentsId").getAsInt() == componentsId && vo.has("recognition")) {
                    return vo.getAsJsonArray("recognition");
                }
            }
        }
        return null;
    }

    private static Map<String, Object> stoke(int componentsId, int tableId, int userId, int pageId, String handwriting, long time, int hwId) {
        return map("componentsId", componentsId, "tableId", tableId, "userId", userId, "pageId", pageId, "hwId", hwId,
                "modelEssay", 0, "handwriting", handwriting, "createTime", time(time));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static double at(Map<String, Object> box, String key) {
        return ((Integer) box.get(key)).doubleValue();
    }

    private static double length(double[][] stroke) {
        double sum = 0;
        for (int i = 1; i < stroke.length; i++) {
            sum += distance(stroke[i - 1], stroke[i]);
        }
        return sum;
    }

    private static double[] centre(double[][] stroke) {
        double x = 0, y = 0;
        for (double[] p : stroke) {
            x += p[0];
            y += p[1];
        }
        return new double[]{x / stroke.length, y / stroke.length};
    }

    private static double distance(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
