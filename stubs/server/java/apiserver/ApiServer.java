/*
 * Stand-in for the app's API server, which cannot be had: a small working server on the JDK's
 * com.sun.net.httpserver and Gson. It answers the calls of the app's ApiService (and the update
 * check of MyApplication) with the envelope {code, message, data}, keeps users, packets, sign-ins,
 * tasks, withdrawals and statistics in memory, and reads its settings from stubs/server/settings.json
 * ("{base}" there stands for this server's base URL).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()}, point the app at {@link #baseUrl()}, end with {@link #stop()};
 * {@link #setClock(Clock)} moves the server's time (hourly packets, sign-in days, dismantle hours).
 */
public class ApiServer {

    public static final int CODE_OK = 200;
    public static final int CODE_REFUSED = 400;
    /** A missing or unknown token: the app posts its "login expired" event on it. */
    public static final int CODE_LOGIN_EXPIRED = 401;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer mServer;
    private final String mBaseUrl;
    private final JsonObject mSettings;
    private volatile Clock mClock = Clock.systemDefaultZone();
    private final Random mRandom = new Random();
    private final Map<String, User> mUsersByCode = new HashMap<>();
    private final Map<String, User> mUsersByToken = new HashMap<>();
    private final Map<String, User> mUsersByUid = new HashMap<>();
    private final Map<Integer, Record> mRecords = new HashMap<>();
    private final Map<String, Integer> mStatistics = new HashMap<>();

    private static class User {
        int id;
        String uid, token, nickname;
        LocalDateTime created;
        long balance;
        boolean newUserClaimed;
        final Set<String> hourClaimed = new HashSet<>();
        String littleHour, littleDay;
        int littleHourNum, littleDayNum;
        LocalDate lastSignIn;
        int signInDays, invited, withdrawals, videoShows;
        final Set<String> tasksClaimed = new HashSet<>();
    }

    private static class Record {
        User user;
        long amount;
        boolean doubled;
    }

    /** An answer with a code other than 200. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ApiServer(int port, Path settings) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        mSettings = JsonParser.parseString(Files.readString(settings).replace("{base}", mBaseUrl)).getAsJsonObject();
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static ApiServer start() throws IOException {
        return start(0, Paths.get("stubs/server/settings.json"));
    }

    /** port 0 takes a free port. */
    public static ApiServer start(int port, Path settings) throws IOException {
        return new ApiServer(port, settings);
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
    }

    public void setClock(Clock clock) {
        mClock = clock;
    }

    /** The loaded settings; a change here is what the next answers read. */
    public synchronized JsonObject settings() {
        return mSettings;
    }

    /** How many ad events with these codes all users have sent. */
    public synchronized int statistics(int adType, int module, int isShow, int isClick) {
        return mStatistics.getOrDefault(adType + ":" + module + ":" + isShow + ":" + isClick, 0);
    }

    /** How many new users named this user's uid as their help id at first login. */
    public synchronized int invites(String uid) {
        User user = mUsersByUid.get(uid);
        return user == null ? 0 : user.invited;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, Paths.get("stubs/server/settings.json"));
        System.out.println("API server stand-in: " + server.baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("static/") || path.startsWith("download/")) {
                send(exchange, 200, path.startsWith("static/") ? "image/png" : "application/vnd.android.package-archive", file(path));
                return;
            }
            Map<String, String> params = params(exchange);
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = route(path, params, exchange.getRequestHeaders().getFirst("Authorization"));
                envelope.put("code", CODE_OK);
                envelope.put("status", "success");
                envelope.put("message", data instanceof String ? data : "success");
                envelope.put("data", data instanceof String ? null : data);
            } catch (Refusal r) {
                envelope.put("code", r.code);
                envelope.put("status", "error");
                envelope.put("message", r.getMessage());
            } catch (RuntimeException e) {
                envelope.put("code", 500);
                envelope.put("status", "error");
                envelope.put("message", "服务器错误: " + e);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, String authorization) {
        switch (path) {
            case "api/login/wechat":
                return login(p.get("code"), p.get("help_id"));
            case "api/index/setting":
                return indexSetting(need(p, "key"));
            case "api/invite/third_setting":
                return setting(p.getOrDefault("key", "third_application_setting"));
            default:
                break;
        }
        User user = user(authorization);
        LocalDateTime now = LocalDateTime.now(mClock);
        switch (path) {
            case "api/index/home":
                return home(user, now, Integer.parseInt(p.getOrDefault("page", "1")));
            case "api/index/active":
                return setting("active_setting");
            case "api/user/info":
                return userInfo(user);
            case "api/red_packet/receive":
                return receive(user, now, need(p, "type"), p.get("time"));
            case "api/red_packet/double":
            case "api/sign_in/double":
            case "api/task/double":
                return doubleRecord(user, need(p, "record_id"));
            case "api/red_packet/little":
                return dismantle(user, now);
            case "api/sign_in/index":
                return signInPage(user, now);
            case "api/sign_in/sign":
                return signIn(user, now);
            case "api/task/list":
                return tasks(user);
            case "api/task/receive":
                return taskReward(user, now, need(p, "code"));
            case "api/withdrawal/way":
                return way(user, need(p, "type"));
            case "api/withdrawal/money":
                return map("switch_money", yuan(user.balance), "withdrawal_money", setting("withdrawal_money_setting"));
            case "api/withdrawal/apply":
                return withdraw(user, need(p, "way_id"), need(p, "money_id"));
            case "api/invite/content":
                return inviteContent(inviter(need(p, "id")));
            case "api/invite/help":
                return map("help_id", inviter(need(p, "invite_code")).uid);
            case "api/statistics/event":
                return statistic(user, p);
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    private Map<String, Object> login(String code, String helpId) {
        if (code == null || code.isEmpty()) {
            throw new Refusal(CODE_REFUSED, "微信授权失败");
        }
        User user = mUsersByCode.get(code);
        boolean first = user == null;
        if (first) {
            user = new User();
            user.id = mUsersByCode.size() + 1;
            user.uid = String.valueOf(100000 + user.id);
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.nickname = "用户" + user.uid;
            user.created = LocalDateTime.now(mClock).truncatedTo(ChronoUnit.SECONDS);
            user.balance = Long.parseLong(str(settingObject("red_packet_max_amount_setting"), "login_red_packet"));
            User inviter = helpId == null ? null : mUsersByUid.get(helpId);
            if (inviter != null) {
                inviter.invited++;
            }
            mUsersByCode.put(code, user);
            mUsersByToken.put(user.token, user);
            mUsersByUid.put(user.uid, user);
        }
        return map("id", user.uid, "token", user.token, "is_first", first);
    }

    private User user(String authorization) {
        User user = authorization == null ? null : mUsersByToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            throw new Refusal(CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    private Map<String, Object> indexSetting(String keys) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : keys.split(",")) {
            if (mSettings.has(key)) {
                data.put(key, mSettings.get(key));
            }
        }
        return data;
    }

    private Map<String, Object> userInfo(User user) {
        return map("id", String.valueOf(user.id), "uid", user.uid, "nickname", user.nickname,
                "avatar", mSettings.get("default_avatar").getAsString(), "balance", String.valueOf(user.balance),
                "switch_money", yuan(user.balance), "created_at", TIME.format(user.created));
    }

    // ---- 首页: punctual (hourly) packets and the new-user packet ----

    private List<JsonObject> slots() {
        List<JsonObject> slots = new ArrayList<>();
        mSettings.getAsJsonArray("hour_red_packet_setting").forEach(e -> slots.add(e.getAsJsonObject()));
        slots.sort(Comparator.comparing(s -> LocalTime.parse(str(s, "start_time"))));
        return slots;
    }

    /** The packets of every slot that has begun by now and had not ended when the user was created. */
    private List<Map<String, Object>> hourPackets(User user, LocalDateTime now) {
        List<Map<String, Object>> packets = new ArrayList<>();
        for (LocalDate day = user.created.toLocalDate(); !day.isAfter(now.toLocalDate()); day = day.plusDays(1)) {
            for (JsonObject slot : slots()) {
                LocalDateTime start = day.atTime(LocalTime.parse(str(slot, "start_time")));
                LocalDateTime end = day.atTime(LocalTime.parse(str(slot, "end_time")));
                if (start.isAfter(now) || end.isBefore(user.created)) {
                    continue;
                }
                String time = TIME.format(start);
                int state = user.hourClaimed.contains(time) ? 2 : now.isAfter(end) ? 3 : 1;
                packets.add(0, map("time", time, "created_at", time, "title", str(slot, "title"),
                        "type_name", str(slot, "note"), "state", state));
            }
        }
        return packets;
    }

    private Map<String, Object> home(User user, LocalDateTime now, int page) {
        List<JsonObject> slots = slots();
        // with no slot set up there is no next slot, and its fields are left out
        JsonObject next = slots.isEmpty() ? null : slots.get(0);
        int sent = 0;
        for (JsonObject slot : slots) {
            if (LocalTime.parse(str(slot, "start_time")).isAfter(now.toLocalTime())) {
                next = slot;
                break;
            }
            sent++;
        }
        List<Map<String, Object>> packets = hourPackets(user, now);
        int from = Math.min(packets.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        JsonObject newUser = settingObject("new_user_red_packet_setting");
        return map("sendNum", String.valueOf(sent), "surplusNum", String.valueOf(slots.size() - sent),
                "nextTime", next == null ? null : str(next, "start_time"), "nextTitle", next == null ? null : str(next, "title"),
                "nextTypeName", next == null ? null : str(next, "note"),
                "newUserRedPacket", map("state", user.newUserClaimed ? "2" : "1", "title", str(newUser, "title"),
                        "type_name", str(newUser, "type_name")),
                "newUserMessage", mSettings.get("new_user_message_setting"),
                "hourRedPacketList", packets.subList(from, Math.min(packets.size(), from + PAGE_SIZE)));
    }

    private Map<String, Object> receive(User user, LocalDateTime now, String type, String time) {
        switch (type) {
            case "new_user_red_packet":
                if (user.newUserClaimed) {
                    throw new Refusal(CODE_REFUSED, "该红包已领取");
                }
                user.newUserClaimed = true;
                break;
            case "hour_red_packet":
                Map<String, Object> packet = null;
                for (Map<String, Object> p : hourPackets(user, now)) {
                    packet = p.get("time").equals(time) ? p : packet;
                }
                if (packet == null) {
                    throw new Refusal(CODE_REFUSED, "红包不存在");
                } else if ((int) packet.get("state") != 1) {
                    throw new Refusal(CODE_REFUSED, (int) packet.get("state") == 2 ? "该红包已领取" : "该红包已过期");
                }
                user.hourClaimed.add(time);
                break;
            case "little_red_packet":
                Map<String, Object> counts = dismantle(user, now);
                if ("0".equals(counts.get("surplus_num"))) {
                    throw new Refusal(CODE_REFUSED, user.littleDayNum >= limit("day_num") ? "今日红包已拆完，明天再来" : "本小时红包已拆完，下个小时再来");
                }
                user.littleHourNum++;
                user.littleDayNum++;
                break;
            default:
                throw new Refusal(CODE_REFUSED, "红包类型错误");
        }
        long max = Long.parseLong(str(settingObject("red_packet_max_amount_setting"), type));
        return reward(user, max / 2 + mRandom.nextInt((int) (max - max / 2) + 1));
    }

    /** Credits the coins under a new record, which may be doubled once. */
    private Map<String, Object> reward(User user, long amount) {
        Record record = new Record();
        record.user = user;
        record.amount = amount;
        int id = mRecords.size() + 1;
        mRecords.put(id, record);
        user.balance += amount;
        return map("record_id", id, "amount", String.valueOf(amount));
    }

    private Map<String, Object> doubleRecord(User user, String recordId) {
        Record record = mRecords.get(Integer.valueOf(recordId.matches("\\d+") ? recordId : "0"));
        if (record == null || record.user != user) {
            throw new Refusal(CODE_REFUSED, "奖励记录不存在");
        } else if (record.doubled) {
            throw new Refusal(CODE_REFUSED, "该奖励已翻倍");
        }
        record.doubled = true;
        user.balance += record.amount;
        return map("amount", String.valueOf(record.amount * 2));
    }

    // ---- 拆红包: little packets, limited per hour and per day ----

    private int limit(String key) {
        return Integer.parseInt(str(settingObject("little_red_packet_setting"), key));
    }

    private Map<String, Object> dismantle(User user, LocalDateTime now) {
        String hour = now.truncatedTo(ChronoUnit.HOURS).toString();
        if (!hour.equals(user.littleHour)) {
            user.littleHour = hour;
            user.littleHourNum = 0;
        }
        if (!now.toLocalDate().toString().equals(user.littleDay)) {
            user.littleDay = now.toLocalDate().toString();
            user.littleDayNum = 0;
        }
        int surplus = Math.max(0, Math.min(limit("hour_num") - user.littleHourNum, limit("day_num") - user.littleDayNum));
        return map("status", surplus > 0 ? 1 : 0, "surplus_num", String.valueOf(surplus),
                "hour_limit", String.valueOf(limit("hour_num")), "hour_receive_num", String.valueOf(user.littleHourNum));
    }

    // ---- 签到: a 7-day cycle that restarts when a day is missed ----

    /** Days signed in the running cycle: 0 when yesterday was missed or yesterday closed a cycle. */
    private int signedDays(User user, LocalDate today, int cycle) {
        if (today.equals(user.lastSignIn)) {
            return user.signInDays;
        }
        return today.minusDays(1).equals(user.lastSignIn) && user.signInDays < cycle ? user.signInDays : 0;
    }

    private Map<String, Object> signInPage(User user, LocalDateTime now) {
        JsonObject setting = settingObject("sign_in_setting");
        int cycle = setting.getAsJsonArray("conf").size();
        boolean signedToday = now.toLocalDate().equals(user.lastSignIn);
        int days = signedDays(user, now.toLocalDate(), cycle);
        List<Map<String, Object>> conf = new ArrayList<>();
        for (int day = 1; day <= cycle; day++) {
            String reward = str(setting.getAsJsonArray("conf").get(day - 1).getAsJsonObject(), "reward");
            conf.add(map("day", day, "day_name", "第" + day + "天", "reward", reward, "reward_value", "+" + reward,
                    "is_sign_in", day <= days ? 1 : day == days + 1 && !signedToday ? 2 : 3));
        }
        return map("is_sign_in_open", setting.get("is_sign_in_open").getAsInt(), "conf", conf);
    }

    private Map<String, Object> signIn(User user, LocalDateTime now) {
        JsonObject setting = settingObject("sign_in_setting");
        LocalDate today = now.toLocalDate();
        if (setting.get("is_sign_in_open").getAsInt() != 1) {
            throw new Refusal(CODE_REFUSED, "签到未开启");
        } else if (today.equals(user.lastSignIn)) {
            throw new Refusal(CODE_REFUSED, "今日已签到");
        }
        user.signInDays = signedDays(user, today, setting.getAsJsonArray("conf").size()) + 1;
        user.lastSignIn = today;
        JsonObject day = setting.getAsJsonArray("conf").get(user.signInDays - 1).getAsJsonObject();
        return reward(user, Long.parseLong(str(day, "reward")));
    }

    // ---- 任务: statuses follow what the user has done ----

    /** 1 to do, 2 done with the reward waiting, 3 rewarded. */
    private int taskStatus(User user, String code) {
        boolean done;
        switch (code) {
            case "1001":
                return user.newUserClaimed ? 3 : user.hourClaimed.isEmpty() ? 1 : 2;
            case "1002":
                done = user.invited > 0;
                break;
            case "1003":
                done = user.withdrawals > 0;
                break;
            default:
                done = user.videoShows > 0;
                break;
        }
        return user.tasksClaimed.contains(code) ? 3 : done ? 2 : 1;
    }

    private List<Map<String, Object>> tasks(User user) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (JsonElement e : mSettings.getAsJsonArray("task_setting")) {
            JsonObject task = e.getAsJsonObject();
            tasks.add(map("code", str(task, "code"), "name", str(task, "name"), "description", str(task, "description"),
                    "jump_url", str(task, "jump_url"), "status", taskStatus(user, str(task, "code"))));
        }
        return tasks;
    }

    private Map<String, Object> taskReward(User user, LocalDateTime now, String code) {
        JsonObject task = null;
        for (JsonElement e : mSettings.getAsJsonArray("task_setting")) {
            task = str(e.getAsJsonObject(), "code").equals(code) ? e.getAsJsonObject() : task;
        }
        if (task == null) {
            throw new Refusal(CODE_REFUSED, "任务不存在");
        } else if (taskStatus(user, code) != 2) {
            throw new Refusal(CODE_REFUSED, taskStatus(user, code) == 3 ? "奖励已领取" : "任务未完成");
        } else if ("1001".equals(code)) {
            // This task's reward is the new-user packet.
            return receive(user, now, "new_user_red_packet", null);
        }
        user.tasksClaimed.add(code);
        return reward(user, Long.parseLong(str(task, "reward")));
    }

    // ---- 提现 ----

    private BigDecimal coinRate() {
        return mSettings.get("coin_rate").getAsBigDecimal();
    }

    private String yuan(long coins) {
        return BigDecimal.valueOf(coins).divide(coinRate(), 2, RoundingMode.DOWN).toPlainString();
    }

    private JsonObject find(String setting, String field, String value) {
        for (JsonElement e : mSettings.getAsJsonArray(setting)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, Object> way(User user, String type) {
        JsonObject way = find("withdrawal_way_setting", "type", type);
        if (way == null) {
            throw new Refusal(CODE_REFUSED, "暂不支持该提现方式");
        }
        return map("id", way.get("id").getAsInt(), "name", str(way, "name"), "nickname", user.nickname);
    }

    private String withdraw(User user, String wayId, String moneyId) {
        JsonObject money = find("withdrawal_money_setting", "id", moneyId);
        if (find("withdrawal_way_setting", "id", wayId) == null || money == null) {
            throw new Refusal(CODE_REFUSED, "提现方式或金额不存在");
        }
        long coins = new BigDecimal(str(money, "amount")).multiply(coinRate()).longValue();
        if (user.balance < coins) {
            throw new Refusal(CODE_REFUSED, "余额不足，当前约" + yuan(user.balance) + "元");
        }
        user.balance -= coins;
        user.withdrawals++;
        return "提现申请已提交，" + str(money, "amount") + "元将转入微信零钱";
    }

    // ---- 邀请 ----

    private User inviter(String inviteCode) {
        User inviter = mUsersByUid.get(inviteCode);
        if (inviter == null) {
            throw new Refusal(CODE_REFUSED, "邀请码无效");
        }
        return inviter;
    }

    private Map<String, Object> inviteContent(User inviter) {
        JsonObject invite = settingObject("invite_setting");
        return map("invite_title", str(invite, "invite_title"), "invite_desc", str(invite, "invite_desc"),
                "invite_img", str(invite, "invite_img"), "url", str(invite, "url") + "?help_id=" + inviter.uid);
    }

    private Map<String, Object> statistic(User user, Map<String, String> p) {
        String key = need(p, "ad_type") + ":" + need(p, "module") + ":" + need(p, "is_show") + ":" + need(p, "is_click");
        mStatistics.merge(key, 1, Integer::sum);
        if ("1".equals(p.get("ad_type")) && "1".equals(p.get("is_show"))) {
            user.videoShows++;
        }
        return map("count", mStatistics.get(key));
    }

    // ---- plumbing ----

    private JsonElement setting(String key) {
        if (!mSettings.has(key)) {
            throw new Refusal(CODE_REFUSED, "设置不存在: " + key);
        }
        return mSettings.get(key);
    }

    private JsonObject settingObject(String key) {
        return setting(key).getAsJsonObject();
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static String need(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal(CODE_REFUSED, "缺少参数 " + key);
        }
        return value;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The query and, for a form post, the body's fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** static/*: a plain placeholder image, one colour per name; download/*: the update's package. */
    private static byte[] file(String path) throws IOException {
        if (path.startsWith("download/")) {
            // Every download path gets only a short UTF-8 text naming that path, unlike a real
            // update server, which serves the package itself. So the file UpdateBuilder downloads
            // and hands to the system installer holds no installable package.
            return ("placeholder package " + path).getBytes(StandardCharsets.UTF_8);
        }
        // Each static/ path gets a flat 96×96 PNG in one colour, with the hue taken from the low 8
        // bits of the path's hashCode, rather than the picture the path names.
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
