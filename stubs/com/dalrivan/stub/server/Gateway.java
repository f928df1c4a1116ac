/*
 * Stands in for the app's gateway API (RetrofitClient, paths "gateway/..."): SMS codes and login,
 * the profile, app config and latest version, the character library with each child's progress,
 * videos, statistics, writing history, the OSS upload credentials, and the pen licence, which it
 * always refuses. Replies go out in the {code, msg, data} envelope with code 0 for success.
 */
package com.dalrivan.stub.server;

import com.dalrivan.stub.server.WriteServer.LogEntry;
import com.dalrivan.stub.server.WriteServer.Refusal;
import com.dalrivan.stub.server.WriteServer.Request;
import com.dalrivan.stub.server.WriteServer.Stroke;
import com.dalrivan.stub.server.WriteServer.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static com.dalrivan.stub.server.WriteServer.absolute;
import static com.dalrivan.stub.server.WriteServer.map;

/**
 * Each request path maps to one branch of handle, and all state lives on the shared WriteServer:
 * users, tokens, SMS codes, devices, strokes and logs. Every branch except sms/code,
 * login/mobile/basic, config/list and app/latest first resolves the token through user. A missing
 * or stale token therefore ends in a Refusal with TOKEN_EXPIRED before any other check runs.
 */
class Gateway {
    /**
     * Refusal code for a token header that maps to no child.
     */
    static final int TOKEN_EXPIRED = 20004;
    /**
     * Refusal code sent on every licence request, after the device has been recorded.
     */
    static final int ACTIVATE_FIRST = 50004;
    /** A character counts as mastered once a scored session averages this much. */
    static final double GRASP_SCORE = 80;
    /**
     * A character's latest session at or above this average shows isLearned "1" in the library,
     * and below it shows "0". An average of 70 is learned here but not grasped in the statistics.
     */
    static final double PASS_SCORE = 60;

    /**
     * Gateway keeps no state of its own, so logins, codes and recorded devices persist across
     * requests only through this server.
     */
    private final WriteServer server;

    Gateway(WriteServer server) {
        this.server = server;
    }

    /** The reply's data, or NOT_FOUND for a path it doesn't serve. */
    Object handle(Request r) throws Refusal {
        // A path that matches no case falls out of the switch to NOT_FOUND; every matched case
        // returns or throws.
        switch (r.path) {
            case "sms/code":
                return sendSmsCode(r);
            case "login/mobile/basic":
                return login(r);
            case "config/list":
                // The config node comes back as a plain Map, with no token check, as does
                // app/latest.
                return server.gson.fromJson(server.content.get("config"), Map.class);
            case "app/latest":
                // deepCopy lets downloadUrl be rewritten through absolute(r, ...) for each request
                // without altering the shared content.
                JsonObject version = server.content.getAsJsonObject("version").deepCopy();
                version.addProperty("downloadUrl", absolute(r, version.get("downloadUrl").getAsString()));
                return version;
            case "customer/update":
                return updateCustomer(r, user(r));
            case "customer/info":
                return customer(user(r));
            case "aliyun/oss/certificate/sts":
                // Called only for its token check; the child itself is not used.
                user(r);
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The expiry is one hour ahead, formatted in UTC with a literal Z, and the
                // endpoint is the request's own base.
                return map("accessKeyId", "STS." + server.hex(16), "accessKeySecret", server.hex(30), "securityToken", server.hex(64),
                        "expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000)),
                        "bucket", "write-stub", "endpoint", r.base);
            case "pencil/auth/base64":
                // The licence check: this device is recorded as asking for the pen, and refused.
                User user = user(r);
                String bleMac = r.param("bleMac");
                // The key joins bleMac and deviceNo with a space, so a repeated request from the
                // same pair overwrites its entry instead of adding one, and it stays INACTIVE.
                server.devices.put(bleMac + " " + r.header("deviceNo"), map("customerId", user.id, "deviceNo", r.header("deviceNo"),
                        "app", "write", "deviceInfo", r.header("deviceInfo"), "bleMac", bleMac, "status", "INACTIVE"));
                throw new Refusal(ACTIVATE_FIRST, "请先激活设备");
            case "pencil/auth/list":
                user(r);
                List<Object> mine = new ArrayList<>();
                // This lists every recorded device with the requested bleMac, whichever child
                // recorded it.
                for (Map<String, Object> device : server.devices.values()) {
                    if (device.get("bleMac").equals(r.param("bleMac"))) {
                        mine.add(device);
                    }
                }
                return mine;
            case "calligraphy":
                return library(r, user(r));
            case "calligraphy/statistics":
                return statistics(user(r));
            case "aliyun/video/play":
                user(r);
                // The token is checked first, so an unknown token gives TOKEN_EXPIRED before a
                // missing video can give 10004.
                return video(r);
            case "writingLog/histro":
                return history(r, user(r));
        }
        return WriteServer.NOT_FOUND;
    }

    /** The signed-in child of the request's token header. */
    private User user(Request r) throws Refusal {
        // Each token maps to one child, and login drops the previous token, so a superseded token
        // fails here.
        User user = server.tokens.get(r.header("token"));
        if (user == null) {
            throw new Refusal(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    private Object sendSmsCode(Request r) throws Refusal {
        String mobile = r.param("mobile");
        // Only 5 to 15 digits pass, so "13800138000" is accepted and "+86 138" fails with 10001.
        if (!mobile.matches("\\d{5,15}")) {
            throw new Refusal(10001, "手机号格式不正确");
        }
        // nextInt(1000000) gives 0 to 999999, padded to six digits, so 42 becomes "000042".
        String code = String.format("%06d", server.random.nextInt(1000000));
        // Codes are keyed by country code and mobile joined with a space, and a new request
        // replaces the earlier code for the same key.
        server.smsCodes.put(r.param("countryCode") + " " + mobile, code);
        System.out.println("[SMS] +" + r.param("countryCode") + " " + mobile + ": your code is " + code);
        return true;
    }

    private Object login(Request r) throws Refusal {
        String key = r.param("countryCode") + " " + r.param("mobile");
        String code = server.smsCodes.get(key);
        // A wrong or never-requested code fails with 10002, and after a mismatch the stored code
        // stays valid for another try.
        if (code == null || !code.equals(r.param("smsCode"))) {
            throw new Refusal(10002, "验证码错误");
        }
        // Removing the code on success makes each code usable only once.
        server.smsCodes.remove(key);
        User user = null;
        // A child must match both mobile and country code, and a new one is created only when none
        // matches.
        for (User u : server.users.values()) {
            if (u.mobile.equals(r.param("mobile")) && u.countryCode.equals(r.param("countryCode"))) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            // Ids are 1000 plus the running counter, which is then advanced, so each new child
            // gets a distinct id.
            user.id = 1000 + server.nextId++;
            user.mobile = r.param("mobile");
            user.countryCode = r.param("countryCode");
            user.dateCreated = System.currentTimeMillis();
            server.users.put(user.id, user);
        }
        // One session per child: a new login ends the old token.
        server.tokens.remove(user.token);
        user.token = server.hex(32);
        server.tokens.put(user.token, user);
        return customer(user);
    }

    private Object updateCustomer(Request r, User user) throws Refusal {
        // Only the signed-in child's own profile may change; a customerId naming another child
        // gives 40003.
        if (r.intParam("customerId") != user.id) {
            throw new Refusal(40003, "不能修改其他用户的资料");
        }
        // Each field is optional: an empty value leaves the stored one as it was, so a request
        // with only a name changes just the name.
        for (String field : new String[]{"name", "gender", "province", "headimg", "birthday"}) {
            String value = r.param(field);
            if (value.isEmpty()) {
                continue;
            }
            switch (field) {
                case "name": user.name = value; break;
                case "gender": user.gender = value; break;
                case "province": user.province = value; break;
                case "headimg": user.headimg = value; break;
                default:
                    // birthday must parse as a long. A value such as "2015-06-01" fails with
                    // 10001, but name, gender, province and headimg, handled earlier in the loop,
                    // have already been applied.
                    try {
                        user.birthday = Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        throw new Refusal(10001, "生日格式不正确");
                    }
            }
        }
        return customer(user);
    }

    /** The profile as CustomerRes and LoginBasicResponse read it. */
    private Map<String, Object> customer(User user) {
        // id and customerId carry the same value, and customerNo prefixes it with C, so 1003
        // becomes "C1003". status and type are fixed.
        return map("id", user.id, "customerId", user.id, "customerNo", "C" + user.id, "mobile", user.mobile, "name", user.name,
                "gender", user.gender, "birthday", user.birthday, "province", user.province, "headimg", user.headimg,
                "token", user.token, "status", "ACTIVE", "type", "BABY", "dateCreated", user.dateCreated);
    }

    /** The levels with each character's progress for this child, from its scored sessions. */
    private Object library(Request r, User user) {
        // Walks the content's levels and characters in order and joins each character with this
        // child's logs and strokes. A level with no characters still appears, with calligraphyNum
        // 0.
        List<Object> levels = new ArrayList<>();
        for (JsonElement e : server.content.getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject();
            List<Object> characters = new ArrayList<>();
            for (JsonElement c : level.getAsJsonArray("characters")) {
                JsonObject character = c.getAsJsonObject();
                int tableId = character.get("tableId").getAsInt();
                // lastLog keeps the latest entry in list order, so score and isLearned come from
                // the most recent session, not the best one.
                LogEntry last = lastLog(user, tableId);
                // A character counts as studied with either a scored session or strokes alone.
                // Strokes alone give isStudy "1" but score 0 and isLearned "".
                boolean studied = last != null || hasStrokes(user, tableId);
                String guide = character.get("guideVideoId").getAsString(), teach = character.get("teachVideoId").getAsString();
                // For example, a latest average of 59.5 gives isLearned "0", 60 gives "1", and no
                // session at all gives "".
                characters.add(map("word", character.get("word").getAsString(), "tableId", tableId, "level", level.get("level").getAsInt(),
                        "pageNum", character.get("pageNum").getAsInt(), "score", last == null ? 0 : (float) last.average,
                        "isStudy", studied ? "1" : "0", "studyStatus", studied ? "1" : "0",
                        "isLearned", last == null ? "" : last.average >= PASS_SCORE ? "1" : "0",
                        "guideVideoId", guide, "guideVideo", absolute(r, videoFile(guide)), "guideImage", "files/cover/" + guide + ".png",
                        "teachVideoId", teach, "teachVideo", absolute(r, videoFile(teach)), "teachImage", "files/cover/" + teach + ".png",
                        "wordAudio", character.get("wordAudio").getAsString(), "tableCode", String.valueOf(tableId)));
            }
            levels.add(map("level", level.get("level").getAsInt(), "levelName", level.get("levelName").getAsString(),
                    "calligraphyNum", characters.size(), "calligraphyList", characters));
        }
        return levels;
    }

    /** Characters written (strokes or scored sessions) and characters mastered. */
    private Object statistics(User user) {
        // The sets count each tableId once, however many sessions it has. One session at
        // GRASP_SCORE is enough for grasped, even if later ones fall below: sessions of 85 then 50
        // on one table give writeNum 1 and graspNum 1.
        Set<Integer> written = new HashSet<>();
        Set<Integer> grasped = new HashSet<>();
        for (Stroke s : server.strokes) {
            if (s.userId == user.id) {
                written.add(s.tableId);
            }
        }
        for (LogEntry log : server.logs) {
            if (log.userId == user.id) {
                written.add(log.tableId);
                if (log.average >= GRASP_SCORE) {
                    grasped.add(log.tableId);
                }
            }
        }
        return map("writeNum", written.size(), "graspNum", grasped.size());
    }

    /**
     * Unknown ids give 10004. A known file "a.mp4" yields "a-fd.mp4", "a-ld.mp4" and "a-sd.mp4",
     * each passed through absolute.
     */
    private Object video(Request r) throws Refusal {
        String id = r.param("videoId");
        String file = videoFile(id);
        if (file == null) {
            throw new Refusal(10004, "视频不存在");
        }
        Map<String, Object> play = new LinkedHashMap<>();
        play.put("videoId", id);
        // One address per clarity: 流畅 (fd), 标清 (ld), 高清 (sd).
        for (String quality : new String[]{"fd", "ld", "sd"}) {
            String url = absolute(r, file.replace(".mp4", "-" + quality + ".mp4"));
            play.put(quality + "Mp4", url);
            // The Mp4 and M3u8 keys of one clarity carry the same address.
            play.put(quality + "M3u8", url);
        }
        return play;
    }

    private String videoFile(String id) {
        // Returns null for an id that is absent from the videos object, which video turns into
        // 10004.
        JsonElement file = server.content.getAsJsonObject("videos").get(id);
        return file == null ? null : file.getAsString();
    }

    /** The child's scored sessions of one table, newest first, as WriteHistoryBean. */
    private Object history(Request r, User user) throws Refusal {
        // Only the signed-in child's own userId is served; any other gives 40003.
        if (r.intParam("userId") != user.id) {
            throw new Refusal(40003, "不能查看其他用户的记录");
        }
        int tableId = r.intParam("tableId");
        List<Object> list = new ArrayList<>();
        // Walking the logs backwards lists them in reverse of stored order, so the last appended
        // entry comes first.
        for (int i = server.logs.size() - 1; i >= 0; i--) {
            LogEntry log = server.logs.get(i);
            if (log.userId == user.id && log.tableId == tableId) {
                list.add(map("hwId", log.hwId, "userId", log.userId, "componentsId", log.componentsId, "pageId", log.pageId,
                        "tableId", log.tableId, "handWriting", log.handWriting, "writingScore", log.writingScore,
                        "identifyResult", "", "createTime", WritingApi.time(log.time), "gmtCreate", log.time / 1000));
            }
        }
        return list;
    }

    /**
     * Keeps the last match over all logs, or null when the child has no scored session for this
     * table.
     */
    private LogEntry lastLog(User user, int tableId) {
        LogEntry last = null;
        for (LogEntry log : server.logs) {
            if (log.userId == user.id && log.tableId == tableId) {
                last = log;
            }
        }
        return last;
    }

    /**
     * Stops at the first matching stroke, since only whether one exists matters.
     */
    private boolean hasStrokes(User user, int tableId) {
        for (Stroke s : server.strokes) {
            if (s.userId == user.id && s.tableId == tableId) {
                return true;
            }
        }
        return false;
    }
}
