// Stand-in for the app's API server, which can't be had here: a small HTTP server on this machine
// (the JDK's com.sun.net.httpserver) that keeps real state in memory, seeded from seed.json beside
// it. It speaks the app's protocol: request paths, the "hscnayy" device header and request bodies
// arrive AES-encrypted in Base64, and every answer goes back the same way as {code, msg, data}.
// It also serves the track links (a redirect to the task's store page), the h5 and game pages
// and the icon of the notice, tasks, games and withdraw channels (icon.png beside it).
// Alone: mvn -q exec:java -Dexec.mainClass=apiserver.ApiServer [-Dexec.args=PORT] (port 18080).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {
    private static final SecretKeySpec KEY = new SecretKeySpec("pX7q2LmV9sT4wZ1k".getBytes(StandardCharsets.UTF_8), "AES");
    private static final long DAY = 24L * 3600 * 1000;

    private final HttpServer http;
    private final JsonObject seed;
    private final String base;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** The timeline reports received, decrypted, oldest first. */
    public final List<JsonObject> timeline = new ArrayList<>();
    private int nextId = 1;

    /** One registered device and what it has earned and spent. */
    public static final class User {
        public final String device, userCode, nickName, inviteCode, inviterCode;
        public final long registered;
        public String token;
        public int coins, series, gamesToday;
        public String lastSignDate = "", gamesDate = "";
        public final List<JsonObject> coinHistory = new ArrayList<>(), withdrawals = new ArrayList<>();
        public final Set<Long> installed = new HashSet<>();
        final Map<Integer, Integer> gameSessions = new HashMap<>();

        User(String device, int number, String inviterCode) {
            this.device = device;
            this.userCode = String.format("U%06d", number);
            this.nickName = "Player" + number;
            this.inviteCode = Integer.toString(46656 + number * 7919, 36).toUpperCase();
            this.inviterCode = inviterCode;
            this.registered = System.currentTimeMillis();
        }
    }

    private ApiServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/apiserver/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("API server on " + server.baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every user and report, as a fresh server would. */
    public synchronized void reset() {
        users.clear();
        timeline.clear();
    }

    public synchronized User user(String device) {
        return users.get(device);
    }

    // ---- protocol ----

    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("track/")) {
                track(ex, Long.parseLong(path.substring(6)));
            } else if (path.equals("static/icon.png")) {
                ex.getResponseHeaders().add("Content-Type", "image/png");
                byte[] icon = Files.readAllBytes(Paths.get("stubs/apiserver/icon.png"));
                ex.sendResponseHeaders(200, icon.length);
                ex.getResponseBody().write(icon);
            } else if (path.startsWith("h5/") || path.startsWith("game/") || path.startsWith("invite/")) {
                page(ex, path);
            } else {
                api(ex, decrypt(Base64.getUrlDecoder().decode(path)));
            }
        } catch (Exception e) {
            send(ex, 400, "text/plain", "bad request: " + e);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws Exception {
        String header = ex.getRequestHeaders().getFirst("hscnayy");
        JsonObject device = header == null ? new JsonObject()
                : JsonParser.parseString(decrypt(Base64.getDecoder().decode(header))).getAsJsonObject();
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject body = raw.length == 0 ? new JsonObject()
                : JsonParser.parseString(decrypt(Base64.getDecoder().decode(new String(raw, StandardCharsets.UTF_8).trim()))).getAsJsonObject();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject answer;
        synchronized (this) {
            if (path.equals("api/user/login")) {
                answer = login(ex, body);
            } else {
                User user = byToken(str(device, "token"));
                if (user == null) {
                    send(ex, 401, "text/plain", "unauthorized");
                    return;
                }
                answer = route(path, user, device, body, query);
                if (answer == null) {
                    send(ex, 404, "text/plain", "no such endpoint: " + path);
                    return;
                }
            }
        }
        send(ex, 200, "application/json; charset=utf-8", encrypt(answer.toString()));
    }

    private JsonObject route(String path, User user, JsonObject device, JsonObject body, Map<String, String> query) {
        switch (path) {
            case "api/user/personal/config": return ok(seed.get("config"));
            case "api/user/task/reward": return ok(rewardTasks(user));
            case "api/user/task/list": return ok(taskList(user, str(body, "status")));
            case "api/user/task/sub": return ok(subTasks(user, Long.parseLong(str(body, "taskId"))));
            case "api/user/task/daily/series": return ok(series(user));
            case "api/user/task/daily/sign/in": return signIn(user);
            case "api/user/logout":
                user.token = null;
                return answer(0, "Logged out", null);
            case "api/user/delete":
                users.remove(user.device);
                return answer(0, "Account deleted", null);
            case "api/user/invitee/list": return ok(invitees(user));
            case "api/app/upgrade": return ok(upgrade(str(device, "appv")));
            case "api/app/notice/lock/screen": {
                JsonObject notice = seed.getAsJsonObject("lockNotice").deepCopy();
                notice.addProperty("icon", base + "static/icon.png");
                return ok(notice);
            }
            case "api/app/mobile/area/code": {
                JsonObject data = new JsonObject();
                data.add("countries", seed.get("countries"));
                return ok(data);
            }
            case "api/app/time/line/report":
                return report(user, body);
            case "api/game/online/link": return ok(obj("home", base + "h5/home", "tab", "", "message", "", "ruMiniGame", ""));
            case "api/game/appnext": return ok(obj("alink", base + "h5/file", "type", 1, "h5link", "", "asrc", ""));
            case "api/outer/appnext/h5link": return ok(obj("type", 1, "h5link", base + "h5/light"));
            case "api/outer/okspin/h5link": return ok(obj("type", 1, "h5link", base + "h5/tea"));
            case "api/game/top": return ok(topGames());
            case "api/game/all": return ok(allGames());
            case "api/game/report": return gameReport(user, query);
            case "api/wallet/detail": return ok(wallet(user));
            case "api/wallet/coin/gain/daily": return ok(history(user, true));
            case "api/wallet/coin/gain/history": return ok(history(user, false));
            case "api/wallet/complete/offer/coin": {
                int today = earnedToday(user);
                return ok(obj("coin", today, "asset", today * 100 / rate(), "currency", currency()));
            }
            case "api/wallet/cash/withdraw/config": return ok(withdrawConfig(user));
            case "api/wallet/cash/withdraw/history": return ok(obj("list", array(user.withdrawals, true), "total", user.withdrawals.size()));
            case "api/wallet/cash/withdraw": return withdraw(user, body);
            default: return null;
        }
    }

    // ---- users ----

    private JsonObject login(HttpExchange ex, JsonObject body) {
        String device = str(body, "externalId");
        if (device.isEmpty()) {
            return answer(1, "externalId is required", null);
        }
        User user = users.get(device);
        if (user == null) {
            String inviterCode = str(body, "inviterCode");
            user = new User(device, nextId++, inviterCode);
            users.put(device, user);
            earn(user, seed.get("firstCoin").getAsInt(), "Welcome bonus");
            for (User inviter : users.values()) {
                if (!inviterCode.isEmpty() && inviter.inviteCode.equals(inviterCode)) {
                    earn(inviter, seed.get("inviteCoin").getAsInt(), "Invited " + user.nickName);
                }
            }
        }
        user.token = UUID.randomUUID().toString();
        ex.getResponseHeaders().add("token", user.token);
        return ok(obj("userCode", user.userCode, "nickName", user.nickName, "inviteCode", user.inviteCode,
                "inviterCode", user.inviterCode, "inviteUrl", base + "invite/" + user.inviteCode,
                "firstCoin", seed.get("firstCoin").getAsInt(), "registerTime", time(user.registered)));
    }

    private User byToken(String token) {
        for (User user : users.values()) {
            if (token != null && !token.isEmpty() && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    private void earn(User user, int coins, String event) {
        user.coins += coins;
        user.coinHistory.add(obj("id", user.coinHistory.size() + 1, "coinCount", coins, "eventName", event,
                "createTime", time(System.currentTimeMillis())));
    }

    private int earnedToday(User user) {
        int sum = 0;
        for (JsonObject entry : user.coinHistory) {
            if (str(entry, "createTime").startsWith(today()) && entry.get("coinCount").getAsInt() > 0) {
                sum += entry.get("coinCount").getAsInt();
            }
        }
        return sum;
    }

    private JsonArray invitees(User user) {
        JsonArray list = new JsonArray();
        for (User other : users.values()) {
            if (user.inviteCode.equals(other.inviterCode)) {
                int coin = seed.get("inviteCoin").getAsInt();
                list.add(obj("nickName", other.nickName, "date", time(other.registered).substring(0, 10), "coin", coin,
                        "asset", String.valueOf(coin / rate()), "currency", currency()));
            }
        }
        return list;
    }

    // ---- tasks ----

    private JsonArray rewardTasks(User user) {
        JsonArray rows = new JsonArray();
        boolean signedToday = user.lastSignDate.equals(today());
        for (JsonElement e : seed.getAsJsonArray("rewardTasks")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            int type = row.get("type").getAsInt(), total = row.get("total").getAsInt();
            int complete = type == 14 ? (signedToday ? 1 : 0) : type == 20 ? user.series
                    : type == 8 ? (user.gamesDate.equals(today()) ? user.gamesToday : 0)
                    : type == 9 ? user.installed.size() : type == 13 ? invitees(user).size() : 0;
            complete = Math.min(complete, total);
            row.addProperty("complete", complete);
            row.addProperty("received", total > 0 && complete >= total ? 1 : 0);
            row.addProperty("subTaskId", row.get("taskId").getAsInt());
            row.addProperty("totalCap", total);
            row.addProperty("remainCap", total - complete);
            row.addProperty("intervalTime", 0);
            rows.add(row);
        }
        return rows;
    }

    private JsonObject taskList(User user, String status) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (!status.isEmpty() && !status.equals(str(task, "status"))) {
                continue;
            }
            long id = task.get("taskId").getAsLong();
            JsonObject detail = task.deepCopy();
            detail.remove("subTasks");
            detail.addProperty("icon", base + "static/icon.png");
            detail.addProperty("time_line_id", user.userCode + "-" + id);
            detail.addProperty("trackLink", base + "track/" + id + "?gaid=&site_id=");
            detail.addProperty("shareUrl", base + "invite/" + user.inviteCode);
            detail.addProperty("hadInstall", user.installed.contains(id) ? 1 : 0);
            detail.addProperty("currency", currency());
            detail.addProperty("asset", money(task.get("coinCount").getAsInt()));
            detail.addProperty("totalSubTaskCount", task.getAsJsonArray("subTasks").size());
            list.add(detail);
        }
        return obj("list", list, "pageNum", 1, "pageSize", list.size(), "total", list.size());
    }

    private JsonObject subTasks(User user, long taskId) {
        JsonArray list = new JsonArray();
        int done = 0;
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("taskId").getAsLong() != taskId) {
                continue;
            }
            int sequence = 0;
            for (JsonElement s : task.getAsJsonArray("subTasks")) {
                JsonObject sub = s.getAsJsonObject().deepCopy();
                sub.addProperty("sequence", ++sequence);
                sub.addProperty("lock", 0);
                sub.addProperty("pkgName", str(task, "pkgName"));
                sub.addProperty("marketUrl", str(task, "marketUrl"));
                sub.addProperty("trackLink", base + "track/" + taskId + "?gaid=&site_id=");
                done += sub.get("status").getAsInt() == 16 ? 1 : 0;
                list.add(sub);
            }
        }
        return obj("list", list, "totalSubTaskCount", list.size(), "completeSubTaskCount", done,
                "pageNum", 1, "pageSize", list.size(), "total", list.size());
    }

    /** A task's track link answers with a redirect to its store page, as an ad network's would. */
    private void track(HttpExchange ex, long taskId) throws IOException {
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("taskId").getAsLong() == taskId) {
                ex.getResponseHeaders().add("Location", "market://details?id=" + str(task, "pkgName"));
                ex.sendResponseHeaders(302, -1);
                return;
            }
        }
        send(ex, 404, "text/plain", "no such task");
    }

    private JsonObject report(User user, JsonObject report) {
        timeline.add(report);
        if ("install_success".equals(str(report, "event"))) {
            user.installed.add(report.get("task_id").getAsLong());
        }
        return answer(0, "ok", null);
    }

    // ---- daily sign-in: a round of seven days, restarted by a missed day ----

    private JsonObject series(User user) {
        JsonArray coins = seed.getAsJsonArray("signInCoins");
        int complete = user.lastSignDate.equals(today()) || user.lastSignDate.equals(day(-1)) ? user.series : 0;
        return obj("startTime", today(), "total", coins.size(), "coinCounts", coins, "complete", complete,
                "todaySignIn", user.lastSignDate.equals(today()) ? 1 : 0, "videoCoin", coins.get(0).getAsInt(),
                "custom", "sign-in-video");
    }

    private JsonObject signIn(User user) {
        if (user.lastSignDate.equals(today())) {
            return answer(1, "You have already signed in today", null);
        }
        JsonArray coins = seed.getAsJsonArray("signInCoins");
        if (!user.lastSignDate.equals(day(-1))) {
            user.series = 0;
        }
        int coin = coins.get(user.series).getAsInt();
        earn(user, coin, "Daily sign-in");
        user.series = (user.series + 1) % coins.size();
        user.lastSignDate = today();
        return answer(0, "Signed in: +" + coin + " coins", null);
    }

    // ---- games ----

    private JsonObject game(JsonObject game) {
        JsonObject model = game.deepCopy();
        model.remove("category");
        model.addProperty("game_url", base + "game/" + game.get("id").getAsInt());
        model.addProperty("icon_url", base + "static/icon.png");
        return model;
    }

    private JsonArray topGames() {
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("games")) {
            games.add(game(e.getAsJsonObject()));
        }
        games.sort((a, b) -> a.get("ranking").getAsInt() - b.get("ranking").getAsInt());
        JsonArray top = new JsonArray();
        games.subList(0, Math.min(games.size(), seed.get("topGames").getAsInt())).forEach(top::add);
        return top;
    }

    private JsonObject allGames() {
        JsonObject data = new JsonObject();
        JsonArray all = new JsonArray();
        data.add("All", all);
        for (JsonElement e : seed.getAsJsonArray("games")) {
            JsonObject game = e.getAsJsonObject();
            String category = str(game, "category");
            if (!data.has(category)) {
                data.add(category, new JsonArray());
            }
            data.getAsJsonArray(category).add(game(game));
            all.add(game(game));
        }
        return data;
    }

    /** Opening a game starts a session and answers its number; closing that session pays the game's coins. */
    private JsonObject gameReport(User user, Map<String, String> query) {
        int gameId = Integer.parseInt(query.getOrDefault("gameId", "0"));
        String sig = query.get("sig");
        if (sig == null) {
            int session = user.gameSessions.size() + 1;
            while (user.gameSessions.containsKey(session)) {
                session++;
            }
            user.gameSessions.put(session, gameId);
            return ok(obj("sig", session, "coin", 0));
        }
        Integer played = user.gameSessions.remove(Integer.parseInt(sig));
        if (played == null) {
            return answer(1, "No such game session", null);
        }
        int coin = seed.get("gameCoin").getAsInt();
        earn(user, coin, "Played game " + played);
        user.gamesToday = user.gamesDate.equals(today()) ? user.gamesToday + 1 : 1;
        user.gamesDate = today();
        return answer(0, "+" + coin + " coins", null);
    }

    // ---- wallet ----

    private JsonObject wallet(User user) {
        int next = 0;
        for (JsonElement e : seed.getAsJsonArray("exchanges")) {
            int need = e.getAsJsonObject().get("coinCount").getAsInt();
            if (need > user.coins && (next == 0 || need < next)) {
                next = need;
            }
        }
        return obj("coinCount", user.coins, "asset", money(user.coins), "money", money(user.coins),
                "currency", currency(), "nextWithdrawCoin", next);
    }

    private JsonObject history(User user, boolean todayOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : user.coinHistory) {
            if (!todayOnly || str(entry, "createTime").startsWith(today())) {
                list.add(entry);
            }
        }
        int total = todayOnly ? earnedToday(user) : user.coins;
        return obj("list", array(list, true), "totalCoin", total, "asset", money(total), "currency", currency(),
                "pageNum", 1, "pageSize", list.size(), "total", list.size());
    }

    private JsonObject exchange(JsonObject item, User user) {
        JsonObject exchange = item.deepCopy();
        int coins = item.get("coinCount").getAsInt();
        exchange.addProperty("asset", money(coins));
        exchange.addProperty("cash", (double) coins / rate());
        exchange.addProperty("currency", currency());
        exchange.addProperty("taskCoinRate", 30);
        exchange.addProperty("isCheck", false);
        if (item.has("hours")) {
            int hours = item.get("hours").getAsInt();
            exchange.remove("hours");
            exchange.addProperty("deadline", hours > 0 ? user.registered + hours * 3600_000L : 0);
        }
        return exchange;
    }

    private JsonObject withdrawConfig(User user) {
        JsonArray exchanges = new JsonArray(), specials = new JsonArray(), channels = new JsonArray();
        seed.getAsJsonArray("exchanges").forEach(e -> exchanges.add(exchange(e.getAsJsonObject(), user)));
        seed.getAsJsonArray("specials").forEach(e -> specials.add(exchange(e.getAsJsonObject(), user)));
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject channel = e.getAsJsonObject().deepCopy();
            channel.addProperty("icon", base + "static/icon.png");
            channels.add(channel);
        }
        return obj("exchange", exchanges, "channel", channels, "special", specials);
    }

    /** Pays out a valid exchange the balance covers: the coins leave the balance and the withdrawal is listed. */
    private JsonObject withdraw(User user, JsonObject body) {
        int id = Integer.parseInt(str(body, "exchangeId"));
        JsonObject chosen = null;
        for (String list : new String[] {"exchanges", "specials"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject item = exchange(e.getAsJsonObject(), user);
                boolean open = !item.has("deadline") || item.get("deadline").getAsLong() == 0
                        || item.get("deadline").getAsLong() > System.currentTimeMillis();
                if (item.get("exchangeId").getAsInt() == id && item.get("valid").getAsInt() == 1 && open) {
                    chosen = item;
                }
            }
        }
        if (chosen == null) {
            return answer(1, "This amount can't be withdrawn", obj("status", "rejected"));
        }
        int coins = chosen.get("coinCount").getAsInt();
        if (user.coins < coins) {
            return answer(1, "Not enough coins", obj("status", "rejected"));
        }
        user.coins -= coins;
        user.coinHistory.add(obj("id", user.coinHistory.size() + 1, "coinCount", -coins, "eventName", "Withdrawal",
                "createTime", time(System.currentTimeMillis())));
        user.withdrawals.add(obj("id", user.withdrawals.size() + 1, "coinCount", coins, "asset", str(chosen, "asset"),
                "cash", str(chosen, "asset"), "currency", currency(), "status", 6,
                "accountName", (str(body, "firstName") + " " + str(body, "lastName")).trim(),
                "createTime", time(System.currentTimeMillis())));
        return answer(0, "Withdrawal submitted", obj("status", "6"));
    }

    private JsonObject upgrade(String appVersion) {
        JsonObject latest = seed.getAsJsonObject("latestVersion");
        boolean newer = compareVersions(str(latest, "name"), appVersion) > 0;
        String link = str(latest, "link");
        return obj("upgrade", newer ? 1 : 0, "isCurrent", link.isEmpty() ? 0 : 1, "link", link,
                "title", str(latest, "title"), "message", str(latest, "message"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---- pages ----

    private void page(HttpExchange ex, String path) throws IOException {
        String title = path.replace('/', ' ');
        String body;
        if (path.startsWith("game/")) {
            body = "<h1>Game " + path.substring(5) + "</h1><p>Ad clicks: <span id=c></span></p>"
                    + "<script>document.getElementById('c').textContent = window.Android ? Android.getAdClickCount() : 0</script>";
        } else if (path.equals("h5/home") || path.equals("h5/tab")) {
            StringBuilder links = new StringBuilder("<h1>Mini games</h1>");
            for (JsonElement e : seed.getAsJsonArray("games")) {
                JsonObject game = e.getAsJsonObject();
                links.append("<p><a href=\"").append(base).append("game/").append(game.get("id").getAsInt()).append("\">")
                        .append(str(game, "name")).append("</a></p>");
            }
            body = links.toString();
        } else {
            body = "<h1>Offers</h1><p><a href=\"market://details?id=com.example.wordmaster\">Word Master</a></p>"
                    + "<script>function getAppnextTaskList(params) { document.body.dataset.params = params }</script>";
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    // ---- helpers ----

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject ok(JsonElement data) {
        return answer(0, "ok", data);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> items, boolean newestFirst) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            array.add(items.get(newestFirst ? items.size() - 1 - i : i));
        }
        return array;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private int rate() {
        return seed.get("coinsPerUnit").getAsInt();
    }

    private String currency() {
        return seed.get("currency").getAsString();
    }

    private String money(int coins) {
        return String.format(java.util.Locale.US, "%.2f", (double) coins / rate());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * DAY));
    }

    private static String today() {
        return day(0);
    }
}
