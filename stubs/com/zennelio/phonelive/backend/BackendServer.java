package com.zennelio.phonelive.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zennelio.phonelive.utils.IMD5;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.logging.Logger;

/**
 * Stand-in for the live app's server (which can't be had here): a small HTTP server on loopback
 * that answers every call of {@code api.remote.PhoneLiveApi} from state it keeps in memory
 * (users, sessions, SMS codes, follows, black list, moments with comments and favourites, lives,
 * gifts and contributions, charge and withdraw records). Each call is a form POST to
 * {@code /<call name>}; each answer is the envelope {"ret":200,"data":{"code":0,"msg":"","info":...}}.
 * Pictures sent with moments are kept and served under {@code /upload/}.
 * <p>
 * Start by hand: {@code java -cp <app jar>:<gson jar> com.zennelio.phonelive.backend.BackendServer
 * [port] [seed.json]}; the seed file has the form {@link #seed(String)} reads.
 */
public class BackendServer {
    private static final Logger LOG = Logger.getLogger("backend");
    private static final int PAGE_SIZE = 20;
    /** code of a call whose token is missing or not the caller's */
    private static final int CODE_TOKEN = 700;

    private HttpServer http;
    private String ownUrl = "http://127.0.0.1/";
    private final String streamBase = System.getProperty("phonelive.stream", "rtmp://127.0.0.1:1935/live/");
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final Map<Integer, Set<Integer>> blacks = new HashMap<>();
    private final Map<Integer, Moment> moments = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    private final List<Record> charges = new ArrayList<>();
    private final List<Record> withdrawals = new ArrayList<>();
    private final List<Record> giftRecords = new ArrayList<>();
    private final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1;
    private int nextUserId = 1;

    static class User {
        int id;
        String phone, pwd, nicename, avatar = "", signature = "", city = "", birthday = "", constellation = "";
        String title = "", unionid;
        int sex = 1, level = 1, nums;
        long coin, votes, liveSince;
        boolean live, pushOff;
        double lat, lng;
    }

    static class Moment {
        int id, uid;
        String description, image, city;
        double lat, lng;
        long time;
    }

    static class Comment {
        int id, momentId, fromId, toId;
        String text;
        long time;
    }

    static class Record {
        int uid, touid;
        long amount;
        String status;
        long time;
    }

    static class Gift {
        int id;
        String giftname;
        long needcoin;
    }

    /** An answer: code 0 with info, or another code with its message. */
    static class Answer {
        final int code;
        final String msg;
        final Object info;

        Answer(int code, String msg, Object info) {
            this.code = code;
            this.msg = msg;
            this.info = info;
        }
    }

    private static Answer ok(Object info) {
        return new Answer(0, "", info);
    }

    private static Answer fail(int code, String msg) {
        return new Answer(code, msg, "");
    }

    public BackendServer() {
        seed("{\"gifts\":[{\"id\":1,\"giftname\":\"玫瑰\",\"needcoin\":1},"
                + "{\"id\":2,\"giftname\":\"跑车\",\"needcoin\":100}]}");
    }

    // ---------------------------------------------------------------- server

    /** Starts on 127.0.0.1 at the given port (0: any free port); returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        ownUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        if (args.length > 1) {
            server.seed(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        }
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        LOG.info("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("upload/")) {
            synchronized (this) {
                out = uploads.get(path.substring(7));
            }
            type = "image/jpeg";
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                params.putAll(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            out = call(path, params).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Runs one call in-process and returns its answer envelope. */
    public synchronized String call(String name, Map<String, String> p) {
        int ret = 200;
        Answer a;
        try {
            a = dispatch(name, p);
        } catch (NumberFormatException e) {
            a = fail(1, "参数错误");
        } catch (RuntimeException e) {
            LOG.warning(name + ": " + e);
            ret = 500;
            a = fail(1, "服务器错误");
        }
        if (a == null) {
            ret = 404;
            a = fail(1, "没有此接口: " + name);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", a.code);
        data.addProperty("msg", a.msg);
        data.add("info", new Gson().toJsonTree(a.info));
        JsonObject env = new JsonObject();
        env.addProperty("ret", ret);
        env.add("data", data);
        return env.toString();
    }

    private Answer dispatch(String name, Map<String, String> p) {
        switch (name) {
            case "AccountLogin": return login(p);
            case "checkPhoneNumIsRegistered": return byPhone(p.get("phone")) != null ? ok("0") : fail(1, "该手机号未注册");
            case "getMessageCode": return messageCode(p.get("phone"));
            case "isRegisterSuccess": return register(p);
            case "resetCode": return resetPassword(p);
            default: break;
        }
        // calls below act for a user; those that carry a token must carry that user's own
        User caller = users.get(intParam(p, "uid"));
        if (p.containsKey("token")) {
            Integer owner = sessions.get(p.get("token"));
            boolean viewerOnly = name.equals("getStoreInfo");
            if (owner == null || (!viewerOnly && caller != null && owner != caller.id)) {
                return fail(CODE_TOKEN, "登录已过期，请重新登录");
            }
            if (viewerOnly) {
                caller = users.get(owner);
            }
        }
        final User me = caller;
        switch (name) {
            case "getFocus": return ok(focus());
            case "getCshRecord": return me == null ? noUser() : ok(cashRecords(me));
            case "getYpOrder": return me == null ? noUser() : ok(contributors(me));
            case "getUstateDetial": return momentComments(intParam(p, "moment_id"), intParam(p, "page"));
            case "getHomePageUInfo": return other(p) == null ? noUser() : ok(userJson(other(p), me));
            case "getActiveInfo": return me == null ? noUser() : ok(page(momentsOf(me.id), intParam(p, "page"), m -> momentJson(m, null)));
            case "getStoreInfo": return storeInfo(users.get(intParam(p, "uid")), me, intParam(p, "page"));
            case "search": return search(p.get("key"), me);
            case "getIndexHotUserList": return ok(page(hotLives(), intParam(p, "page"), u -> userJson(u, me)));
            case "getNewestUserList": return ok(page(newestUsers(me), intParam(p, "page"), u -> userJson(u, me)));
            case "getFansList": return other(p) == null ? noUser() : ok(page(fansOf(other(p).id), intParam(p, "page"), u -> userJson(u, me)));
            case "getAttentionList": return other(p) == null ? noUser() : ok(page(following(other(p).id), intParam(p, "page"), u -> userJson(u, me)));
            default: break;
        }
        if (me == null) {
            return p.containsKey("uid") ? noUser() : null;
        }
        switch (name) {
            case "BindPhone": return bindPhone(me, p.get("phone"), p.get("code"));
            case "getIfPhone": return ok(me.phone != null ? 1 : 0);
            case "updateUserInfo": return updateUserInfo(me, p);
            case "modifyUserData": return modifyUserData(me, p.get("field"), p.get("value"));
            case "updateUnionid": return updateUnionid(me, p.get("unionid"));
            case "getMyUserInfo": return ok(userJson(me, me));
            case "getPmUserInfo": return other(p) == null ? noUser() : ok(pmUser(me, other(p)));
            case "getIsFollow": return ok(isIn(follows, me.id, intParam(p, "touid")) ? "1" : "0");
            case "showFollow": return other(p) == null ? noUser() : ok(toggle(follows, me.id, other(p).id) ? "1" : "0");
            case "showIsBlack": return ok(isIn(blacks, me.id, intParam(p, "touid")) ? "1" : "0");
            case "pullTheBlack": return other(p) == null ? noUser() : ok(toggle(blacks, me.id, other(p).id) ? "1" : "0");
            case "getBlackList": return ok(usersJson(setOf(blacks, me.id), me));
            case "getRecommendHot": return ok(recommend(me));
            case "isPushLiveInfo": return ok(me.pushOff ? "1" : "0");
            case "setPushLiveInfo": me.pushOff = !me.pushOff; return ok(me.pushOff ? "1" : "0");
            case "showStore": return store(me, intParam(p, "moment_id"), true);
            case "showNoStore": return store(me, intParam(p, "moment_id"), false);
            case "doComment": return comment(me, p);
            case "delComment": return deleteComment(me, intParam(p, "id"));
            case "delMoment": return deleteMoment(me, intParam(p, "moment_id"));
            case "sendState": return sendState(me, p);
            case "getMsgComment": return ok(messageComments(me));
            case "getAttentionUser": return ok(page(newestMoments(m -> setOf(follows, me.id).contains(m.uid)), intParam(p, "page"), m -> momentJson(m, me)));
            case "getAttentionHeadLive": return ok(followedLives(me, p));
            case "getAttentionLive": return ok(attentionLive(me));
            case "startLive": return startLive(me, p.get("title"));
            case "stopLive": me.live = false; me.nums = 0; return ok("1");
            case "sendGift": return sendGift(me, users.get(intParam(p, "touid")), intParam(p, "giftid"));
            case "getChargeRecord": return ok(page(recordsOf(charges, me.id), intParam(p, "page"), this::chargeJson));
            case "getWithdraw": return ok(profit(me));
            case "userWithDraw": return withdraw(me);
            default: return null;
        }
    }

    private static int intParam(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private User other(Map<String, String> p) {
        return users.get(intParam(p, "touid"));
    }

    private static Answer noUser() {
        return fail(1, "用户不存在");
    }

    // ---------------------------------------------------------------- account

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private Answer login(Map<String, String> p) {
        User u = byPhone(p.get("phone"));
        if (u == null || !md5(p.get("pwd")).equals(u.pwd)) {
            return fail(1, "账号或密码错误");
        }
        return ok(withToken(u));
    }

    private JsonObject withToken(User u) {
        String token = md5(u.id + ":" + random.nextLong());
        sessions.put(token, u.id);
        JsonObject json = userJson(u, u);
        json.addProperty("token", token);
        return json;
    }

    private Answer messageCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return fail(1, "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        LOG.info("SMS code for " + phone + ": " + code);
        return ok(md5(code));
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private Answer register(Map<String, String> p) {
        String phone = p.get("phone");
        if (byPhone(phone) != null) {
            return fail(1, "该手机号已注册");
        }
        // the app checks the SMS code by its md5 first; the code it sends must match as well
        String code = p.get("code");
        if (!codeMatches(phone, code)) {
            return fail(2, "验证码错误");
        }
        smsCodes.remove(phone);
        User u = newUser(phone, p.get("pwd"), "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        return ok(withToken(u));
    }

    private User newUser(String phone, String pwd, String nicename) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.pwd = md5(pwd == null ? "" : pwd);
        u.nicename = nicename;
        users.put(u.id, u);
        return u;
    }

    private Answer resetPassword(Map<String, String> p) {
        User u = byPhone(p.get("phone"));
        if (u == null) {
            return fail(1, "该手机号未注册");
        }
        if (!codeMatches(u.phone, p.get("code"))) {
            return fail(2, "验证码错误");
        }
        smsCodes.remove(u.phone);
        u.pwd = md5(p.get("pwd"));
        sessions.values().removeIf(id -> id == u.id);
        return ok("1");
    }

    private Answer bindPhone(User me, String phone, String code) {
        User holder = byPhone(phone);
        if (holder != null && holder != me) {
            return fail(1, "该手机号已被绑定");
        }
        if (!codeMatches(phone, code)) {
            return fail(2, "验证码错误");
        }
        smsCodes.remove(phone);
        me.phone = phone;
        return ok("1");
    }

    private Answer updateUserInfo(User me, Map<String, String> p) {
        me.sex = "女".equals(p.get("sex")) || "2".equals(p.get("sex")) ? 2 : 1;
        me.birthday = nz(p.get("birthday"));
        me.constellation = nz(p.get("constellation"));
        me.signature = nz(p.get("signature"));
        return ok("1");
    }

    private Answer modifyUserData(User me, String field, String value) {
        value = nz(value);
        switch (nz(field)) {
            case "user_nicename":
                if (value.trim().isEmpty()) {
                    return fail(1, "昵称不能为空");
                }
                me.nicename = value;
                break;
            case "signature": me.signature = value; break;
            case "city": me.city = value; break;
            case "birthday": me.birthday = value; break;
            case "avatar": me.avatar = value; break;
            default: return fail(1, "不能修改: " + field);
        }
        return ok(userJson(me, me));
    }

    private Answer updateUnionid(User me, String unionid) {
        if (unionid == null || unionid.isEmpty()) {
            return fail(1, "微信授权失败");
        }
        me.unionid = unionid;
        return ok("1");
    }

    // ---------------------------------------------------------------- users

    private JsonObject userJson(User u, User viewer) {
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("uid", String.valueOf(u.id));
        j.addProperty("okid", String.valueOf(u.id));
        j.addProperty("rid", String.valueOf(u.id));
        j.addProperty("user_nicename", u.nicename);
        j.addProperty("avatar", u.avatar);
        j.addProperty("sex", u.sex);
        j.addProperty("signature", u.signature);
        j.addProperty("birthday", u.birthday);
        j.addProperty("constellation", u.constellation);
        j.addProperty("city", u.city);
        j.addProperty("level", String.valueOf(u.level));
        j.addProperty("islive", u.live ? "1" : "0");
        if (u.live) {
            j.addProperty("pull", streamBase + u.id);
        }
        j.addProperty("title", u.title);
        j.addProperty("nums", String.valueOf(u.nums));
        j.addProperty("coin", String.valueOf(u.coin));
        j.addProperty("votes", String.valueOf(u.votes));
        j.addProperty("attentionnum", String.valueOf(setOf(follows, u.id).size()));
        j.addProperty("fansnum", String.valueOf(fansOf(u.id).size()));
        j.addProperty("mcnt", String.valueOf(momentsOf(u.id).size()));
        j.addProperty("isattention", viewer != null && isIn(follows, viewer.id, u.id) ? "1" : "0");
        j.addProperty("isblack", viewer != null && isIn(blacks, viewer.id, u.id) ? "1" : "0");
        j.addProperty("distance", distance(viewer, u));
        return j;
    }

    private JsonArray usersJson(Iterable<Integer> ids, User viewer) {
        JsonArray a = new JsonArray();
        for (Integer id : ids) {
            User u = users.get(id);
            if (u != null) {
                a.add(userJson(u, viewer));
            }
        }
        return a;
    }

    /** Kilometres between the places the two users last posted from, "0" when one is unknown. */
    private static String distance(User a, User b) {
        if (a == null || (a.lat == 0 && a.lng == 0) || (b.lat == 0 && b.lng == 0)) {
            return "0";
        }
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dl = Math.toRadians(b.lng - a.lng);
        double c = Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl);
        double km = 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
        return String.format(java.util.Locale.US, "%.1f", km);
    }

    private JsonObject pmUser(User me, User to) {
        JsonObject j = new JsonObject();
        j.addProperty("id", to.id);
        j.addProperty("user_nicename", to.nicename);
        j.addProperty("avatar", to.avatar);
        j.addProperty("isattention2", isIn(follows, me.id, to.id) ? "1" : "0");
        return j;
    }

    private static Set<Integer> setOf(Map<Integer, Set<Integer>> relation, int id) {
        return relation.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    private static boolean isIn(Map<Integer, Set<Integer>> relation, int from, int to) {
        return setOf(relation, from).contains(to);
    }

    /** Adds the pair, or removes it when present; returns whether it is present now. */
    private static boolean toggle(Map<Integer, Set<Integer>> relation, int from, int to) {
        Set<Integer> set = setOf(relation, from);
        if (set.remove(to)) {
            return false;
        }
        set.add(to);
        return true;
    }

    private List<User> fansOf(int id) {
        List<User> fans = new ArrayList<>();
        for (User u : users.values()) {
            if (isIn(follows, u.id, id)) {
                fans.add(u);
            }
        }
        return fans;
    }

    private List<User> following(int id) {
        List<User> list = new ArrayList<>();
        for (Integer to : setOf(follows, id)) {
            list.add(users.get(to));
        }
        return list;
    }

    private Answer search(String key, User me) {
        JsonArray a = new JsonArray();
        for (User u : users.values()) {
            if (key != null && (u.nicename.contains(key) || String.valueOf(u.id).equals(key))) {
                a.add(userJson(u, me));
            }
        }
        return a.size() == 0 ? fail(1, "没有找到相关用户") : ok(a);
    }

    /** The most followed users; the new user follows them, as the screen shows them followed. */
    private JsonArray recommend(User me) {
        List<User> list = new ArrayList<>(users.values());
        list.remove(me);
        list.sort(Comparator.comparingInt((User u) -> fansOf(u.id).size()).reversed());
        JsonArray a = new JsonArray();
        for (User u : list.subList(0, Math.min(10, list.size()))) {
            setOf(follows, me.id).add(u.id);
            JsonObject j = new JsonObject();
            j.addProperty("id", String.valueOf(u.id));
            j.addProperty("avatar", u.avatar);
            j.addProperty("user_nicename", u.nicename);
            j.addProperty("sex", String.valueOf(u.sex));
            j.addProperty("signature", u.signature);
            j.addProperty("fans", String.valueOf(fansOf(u.id).size()));
            a.add(j);
        }
        return a;
    }

    // ---------------------------------------------------------------- moments

    /** The moments that pass keep, newest first. */
    private List<Moment> newestMoments(Predicate<Moment> keep) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (keep.test(m)) {
                list.add(0, m);
            }
        }
        return list;
    }

    private List<Moment> momentsOf(int uid) {
        return newestMoments(m -> m.uid == uid);
    }

    private List<Comment> commentsOf(int momentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.momentId == momentId) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject momentJson(Moment m, User viewer) {
        User author = users.get(m.uid);
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(m.id));
        j.addProperty("moment_id", String.valueOf(m.id));
        j.addProperty("uid", String.valueOf(m.uid));
        j.addProperty("nickname", author.nicename);
        j.addProperty("portrait", author.avatar);
        j.addProperty("city", m.city);
        j.addProperty("add_time", time(m.time));
        j.addProperty("default_image", m.image);
        j.addProperty("description", m.description);
        j.addProperty("fav", String.valueOf(setOf(favourites, m.id).size()));
        List<Comment> momentComments = commentsOf(m.id);
        j.addProperty("comment", String.valueOf(momentComments.size()));
        j.addProperty("ifattention", viewer != null && isIn(favourites, m.id, viewer.id) ? "1" : "0");
        JsonArray list = new JsonArray();
        for (Comment c : momentComments) {
            User from = users.get(c.fromId);
            JsonObject cj = new JsonObject();
            cj.addProperty("portrait", from.avatar);
            cj.addProperty("nickname", from.nicename);
            cj.addProperty("comments", c.text);
            cj.addProperty("add_time", time(c.time));
            cj.addProperty("city", from.city);
            list.add(cj);
        }
        j.add("comments", list);
        return j;
    }

    private Answer storeInfo(User owner, User viewer, int page) {
        if (owner == null) {
            return noUser();
        }
        return ok(page(newestMoments(m -> isIn(favourites, m.id, owner.id)), page, m -> momentJson(m, viewer)));
    }

    private Answer store(User me, int momentId, boolean add) {
        if (!moments.containsKey(momentId)) {
            return fail(1, "动态不存在");
        }
        if (add) {
            setOf(favourites, momentId).add(me.id);
        } else {
            setOf(favourites, momentId).remove(me.id);
        }
        return ok(String.valueOf(setOf(favourites, momentId).size()));
    }

    private Answer sendState(User me, Map<String, String> p) {
        String word = nz(p.get("word"));
        String image = nz(p.get("image"));
        if (word.isEmpty() && image.isEmpty()) {
            return fail(1, "内容不能为空");
        }
        Moment m = new Moment();
        m.id = nextId++;
        m.uid = me.id;
        m.description = URLEncoder.encode(word, StandardCharsets.UTF_8); // the screens URL-decode it
        m.city = nz(p.get("city"));
        m.lat = p.containsKey("lat") ? Double.parseDouble(p.get("lat")) : 0;
        m.lng = p.containsKey("lng") ? Double.parseDouble(p.get("lng")) : 0;
        m.time = System.currentTimeMillis();
        m.image = "";
        int comma = image.indexOf("base64,");
        if (comma >= 0) {
            try {
                String name = m.id + ".jpg";
                uploads.put(name, Base64.getMimeDecoder().decode(image.substring(comma + 7)));
                m.image = ownUrl + "upload/" + name;
            } catch (IllegalArgumentException e) {
                return fail(1, "图片格式错误");
            }
        }
        if (m.lat != 0 || m.lng != 0) {
            me.lat = m.lat;
            me.lng = m.lng;
        }
        if (!m.city.isEmpty()) {
            me.city = m.city;
        }
        moments.put(m.id, m);
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(m.id));
        j.addProperty("uid", me.id);
        j.addProperty("description", m.description);
        j.addProperty("longitude", m.lng);
        j.addProperty("latitude", m.lat);
        j.addProperty("default_image", m.image);
        return ok(j);
    }

    private Answer deleteMoment(User me, int momentId) {
        Moment m = moments.get(momentId);
        if (m == null || m.uid != me.id) {
            return fail(1, "不能删除此动态");
        }
        moments.remove(momentId);
        comments.values().removeIf(c -> c.momentId == momentId);
        favourites.remove(momentId);
        return ok("1");
    }

    private JsonObject momentCommentJson(Comment c, int commentCount) {
        User from = users.get(c.fromId);
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(c.id));
        j.addProperty("moment_id", String.valueOf(c.momentId));
        j.addProperty("from_id", String.valueOf(c.fromId));
        j.addProperty("f_portrait", from.avatar);
        j.addProperty("f_nickname", from.nicename);
        j.addProperty("city", from.city);
        j.addProperty("add_time", time(c.time));
        j.addProperty("comments", c.text);
        j.addProperty("comment", String.valueOf(commentCount));
        j.addProperty("fav", String.valueOf(setOf(favourites, c.momentId).size()));
        return j;
    }

    private Answer momentComments(int momentId, int page) {
        if (!moments.containsKey(momentId)) {
            return fail(1, "动态不存在");
        }
        List<Comment> list = commentsOf(momentId);
        return ok(page(list, page, c -> momentCommentJson(c, list.size())));
    }

    /** Answers the new comment; its "comment" is the count before it, which the screen raises by one. */
    private Answer comment(User me, Map<String, String> p) {
        int momentId = intParam(p, "moment_id");
        String text = nz(p.get("comments"));
        if (!moments.containsKey(momentId)) {
            return fail(1, "动态不存在");
        }
        if (text.trim().isEmpty()) {
            return fail(1, "评论不能为空");
        }
        int before = commentsOf(momentId).size();
        Comment c = new Comment();
        c.id = nextId++;
        c.momentId = momentId;
        c.fromId = me.id;
        c.toId = users.containsKey(intParam(p, "to_id")) ? intParam(p, "to_id") : moments.get(momentId).uid;
        c.text = text;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        JsonArray a = new JsonArray();
        a.add(momentCommentJson(c, before));
        return ok(a);
    }

    private Answer deleteComment(User me, int commentId) {
        Comment c = comments.get(commentId);
        if (c == null || (c.fromId != me.id && moments.get(c.momentId).uid != me.id)) {
            return fail(1, "不能删除此评论");
        }
        comments.remove(commentId);
        return ok("1");
    }

    /** Comments others wrote on the user's moments or to the user, newest first. */
    private JsonArray messageComments(User me) {
        JsonArray a = new JsonArray();
        List<Comment> list = new ArrayList<>(comments.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Comment c = list.get(i);
            Moment m = moments.get(c.momentId);
            if (c.fromId == me.id || (c.toId != me.id && m.uid != me.id)) {
                continue;
            }
            User from = users.get(c.fromId), to = users.get(c.toId);
            JsonObject j = new JsonObject();
            j.addProperty("from_id", String.valueOf(c.fromId));
            j.addProperty("to_id", String.valueOf(c.toId));
            j.addProperty("moment_id", String.valueOf(c.momentId));
            j.addProperty("f_portrait", from.avatar);
            j.addProperty("f_nickname", from.nicename);
            j.addProperty("t_portrait", to.avatar);
            j.addProperty("t_nickname", to.nicename);
            j.addProperty("add_time", time(c.time));
            j.addProperty("add_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.time)));
            j.addProperty("m_add_time", time(m.time));
            j.addProperty("comments", c.text);
            j.addProperty("comment", String.valueOf(commentsOf(m.id).size()));
            j.addProperty("fav", String.valueOf(setOf(favourites, m.id).size()));
            j.addProperty("description", m.description);
            j.addProperty("default_image", m.image);
            a.add(j);
        }
        return a;
    }

    // ---------------------------------------------------------------- lives

    private List<User> hotLives() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.live) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparingInt((User u) -> u.nums).reversed());
        return list;
    }

    private List<User> newestUsers(User me) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u != me) {
                list.add(0, u);
            }
        }
        return list;
    }

    private List<User> liveFollowed(User me) {
        List<User> list = new ArrayList<>();
        for (User u : following(me.id)) {
            if (u.live) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonArray followedLives(User me, Map<String, String> p) {
        int num = intParam(p, "page_num");
        return page(liveFollowed(me), intParam(p, "page"), num > 0 ? num : PAGE_SIZE, u -> userJson(u, me));
    }

    private JsonObject attentionLive(User me) {
        JsonArray a = new JsonArray();
        for (User u : liveFollowed(me)) {
            a.add(userJson(u, me));
        }
        JsonObject j = new JsonObject();
        j.add("attentionlive", a);
        return j;
    }

    private Answer startLive(User me, String title) {
        me.live = true;
        me.title = nz(title);
        me.liveSince = System.currentTimeMillis();
        JsonObject j = new JsonObject();
        j.addProperty("pushurl", streamBase + me.id);
        return ok(j);
    }

    private Answer sendGift(User me, User to, int giftId) {
        Gift gift = gifts.get(giftId);
        if (to == null || gift == null) {
            return fail(2, "礼物不存在");
        }
        if (me.coin < gift.needcoin) {
            return fail(1, "钻石不足，请充值");
        }
        me.coin -= gift.needcoin;
        to.votes += gift.needcoin;
        giftRecords.add(record(me.id, to.id, gift.needcoin, "1"));
        JsonObject j = new JsonObject();
        j.addProperty("coin", String.valueOf(me.coin));
        j.addProperty("giftname", gift.giftname);
        return ok(j);
    }

    /** Sums gift coin per user, biggest first; by sender or by receiver. */
    private List<Map.Entry<Integer, Long>> ranking(boolean bySender, Integer onlyTo) {
        Map<Integer, Long> sums = new LinkedHashMap<>();
        for (Record r : giftRecords) {
            if (onlyTo == null || r.touid == onlyTo) {
                sums.merge(bySender ? r.uid : r.touid, r.amount, Long::sum);
            }
        }
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        return list;
    }

    private JsonObject contributors(User me) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, Long> e : ranking(true, me.id)) {
            User u = users.get(e.getKey());
            JsonObject j = new JsonObject();
            j.addProperty("uid", String.valueOf(u.id));
            j.addProperty("avatar", u.avatar);
            j.addProperty("user_nicename", u.nicename);
            j.addProperty("total", String.valueOf(e.getValue()));
            a.add(j);
        }
        JsonObject j = new JsonObject();
        j.add("list", a);
        return j;
    }

    private JsonObject focus() {
        JsonObject j = new JsonObject();
        // the hot page shows "income" as 消费榜 (who spent) and "pay" as 收入榜 (who received)
        j.add("income", rankingJson(ranking(true, null)));
        j.add("pay", rankingJson(ranking(false, null)));
        return j;
    }

    private JsonArray rankingJson(List<Map.Entry<Integer, Long>> ranking) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, Long> e : ranking) {
            User u = users.get(e.getKey());
            JsonObject j = new JsonObject();
            j.addProperty("uid", String.valueOf(u.id));
            j.addProperty("name", u.nicename);
            j.addProperty("portrait", u.avatar);
            j.addProperty("money", String.valueOf(e.getValue()));
            a.add(j);
        }
        return a;
    }

    // ---------------------------------------------------------------- money

    private Record record(int uid, int touid, long amount, String status) {
        Record r = new Record();
        r.uid = uid;
        r.touid = touid;
        r.amount = amount;
        r.status = status;
        r.time = System.currentTimeMillis();
        return r;
    }

    private static List<Record> recordsOf(List<Record> records, int uid) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.uid == uid) {
                list.add(0, r);
            }
        }
        return list;
    }

    private JsonObject chargeJson(Record r) {
        JsonObject j = new JsonObject();
        j.addProperty("coin", String.valueOf(r.amount));
        j.addProperty("add_time", time(r.time));
        j.addProperty("status", r.status);
        return j;
    }

    private JsonObject cashRecords(User me) {
        long total = 0;
        JsonArray a = new JsonArray();
        for (Record r : recordsOf(withdrawals, me.id)) {
            total += r.amount;
            JsonObject j = new JsonObject();
            j.addProperty("money", String.valueOf(r.amount));
            j.addProperty("addtime", time(r.time));
            j.addProperty("status", r.status);
            a.add(j);
        }
        JsonObject j = new JsonObject();
        j.addProperty("total", String.valueOf(total));
        j.add("list", a);
        return j;
    }

    private JsonObject profit(User me) {
        JsonObject j = new JsonObject();
        j.addProperty("bindwx", me.unionid != null ? "1" : "0");
        j.addProperty("canwithdraw", String.valueOf(me.votes));
        return j;
    }

    /** Info "1002": WeChat not bound, "1001": no votes to withdraw, "0": all votes now pending. */
    private Answer withdraw(User me) {
        if (me.unionid == null) {
            return ok("1002");
        }
        if (me.votes <= 0) {
            return ok("1001");
        }
        withdrawals.add(record(me.id, 0, me.votes, "0"));
        me.votes = 0;
        return ok("0");
    }

    // ---------------------------------------------------------------- seed

    /**
     * Adds state from JSON: {"users":[{"phone","pwd","user_nicename","avatar","sex","signature",
     * "city","level","coin","votes","islive","title","nums","unionid","lat","lng","token"}] (a token
     * logs the user in: one without a phone has no other way),
     * "follows":[[uid,touid]], "blacks":[[uid,touid]], "moments":[{"uid","description","city"}],
     * "comments":[{"uid","moment_id","comments"}], "favourites":[[uid,moment_id]],
     * "gifts":[{"id","giftname","needcoin"}], "charges":[{"uid","coin","status"}],
     * "contributions":[{"uid","touid","coin"}]}. Users get ids 1, 2, ... in order; every
     * part is optional. The gift list starts with 1 玫瑰 (1 coin) and 2 跑车 (100 coin).
     * Returns the ids of the users it added.
     */
    public synchronized List<Integer> seed(String json) {
        JsonObject s = JsonParser.parseString(json).getAsJsonObject();
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : arr(s, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "phone", null), str(o, "pwd", ""), str(o, "user_nicename", "用户"));
            u.avatar = str(o, "avatar", "");
            u.sex = num(o, "sex", 1).intValue();
            u.signature = str(o, "signature", "");
            u.city = str(o, "city", "");
            u.level = num(o, "level", 1).intValue();
            u.coin = num(o, "coin", 0).longValue();
            u.votes = num(o, "votes", 0).longValue();
            u.live = "1".equals(str(o, "islive", "0"));
            u.title = str(o, "title", "");
            u.nums = num(o, "nums", 0).intValue();
            u.unionid = str(o, "unionid", null);
            if (o.has("token")) {
                sessions.put(str(o, "token", null), u.id);
            }
            u.lat = num(o, "lat", 0).doubleValue();
            u.lng = num(o, "lng", 0).doubleValue();
            ids.add(u.id);
        }
        for (JsonElement e : arr(s, "follows")) {
            setOf(follows, e.getAsJsonArray().get(0).getAsInt()).add(e.getAsJsonArray().get(1).getAsInt());
        }
        for (JsonElement e : arr(s, "blacks")) {
            setOf(blacks, e.getAsJsonArray().get(0).getAsInt()).add(e.getAsJsonArray().get(1).getAsInt());
        }
        for (JsonElement e : arr(s, "moments")) {
            JsonObject o = e.getAsJsonObject();
            Moment m = new Moment();
            m.id = nextId++;
            m.uid = num(o, "uid", 0).intValue();
            m.description = URLEncoder.encode(str(o, "description", ""), StandardCharsets.UTF_8);
            m.city = str(o, "city", "");
            m.image = str(o, "default_image", "");
            m.time = System.currentTimeMillis();
            moments.put(m.id, m);
        }
        for (JsonElement e : arr(s, "comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = nextId++;
            c.fromId = num(o, "uid", 0).intValue();
            c.momentId = num(o, "moment_id", 0).intValue();
            c.toId = moments.get(c.momentId).uid;
            c.text = str(o, "comments", "");
            c.time = System.currentTimeMillis();
            comments.put(c.id, c);
        }
        for (JsonElement e : arr(s, "favourites")) {
            setOf(favourites, e.getAsJsonArray().get(1).getAsInt()).add(e.getAsJsonArray().get(0).getAsInt());
        }
        for (JsonElement e : arr(s, "gifts")) {
            JsonObject o = e.getAsJsonObject();
            Gift g = new Gift();
            g.id = num(o, "id", 0).intValue();
            g.giftname = str(o, "giftname", "");
            g.needcoin = num(o, "needcoin", 1).longValue();
            gifts.put(g.id, g);
        }
        for (JsonElement e : arr(s, "charges")) {
            JsonObject o = e.getAsJsonObject();
            charges.add(record(num(o, "uid", 0).intValue(), 0, num(o, "coin", 0).longValue(), str(o, "status", "")));
        }
        for (JsonElement e : arr(s, "contributions")) {
            JsonObject o = e.getAsJsonObject();
            giftRecords.add(record(num(o, "uid", 0).intValue(), num(o, "touid", 0).intValue(),
                    num(o, "coin", 0).longValue(), "1"));
        }
        return ids;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static Number num(JsonObject o, String key, double fallback) {
        return o.has(key) ? o.get(key).getAsDouble() : fallback;
    }

    // ---------------------------------------------------------------- helpers

    private interface ToJson<T> {
        JsonElement json(T item);
    }

    /** Page n (from 0) of PAGE_SIZE items. */
    private static <T> JsonArray page(List<T> list, int page, ToJson<T> toJson) {
        return page(list, page, PAGE_SIZE, toJson);
    }

    /** Page n (from 0) of size items. */
    private static <T> JsonArray page(List<T> list, int page, int size, ToJson<T> toJson) {
        JsonArray a = new JsonArray();
        for (int i = page * size; i >= 0 && i < list.size() && i < (page + 1) * size; i++) {
            a.add(toJson.json(list.get(i)));
        }
        return a;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The same digest the app takes of an SMS code. */
    static String md5(String text) {
        return IMD5.getMessageDigest(text.getBytes(StandardCharsets.UTF_8));
    }
}
