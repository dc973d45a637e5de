package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers (not available): a small HTTP server on 127.0.0.1 and a free
 * port, with an in-memory store. Every reply is {code, msg, data}; code 200 is success. start()
 * sets the system property "watch.server" through which the app's HTTP helpers reach it.
 * Endpoints: POST user/submitLogin, data/uploadSleep, data/uploadDetailSleep, user/updateUserMac,
 * data/uploadSpo2 and data/uploadHrv (a watch's day of records: userId, deviceCode, rtc, data),
 * user/weather (the report of the known place nearest to the given lat/lon).
 * For the veep watch layer (its base URL is this server's url() + "/api/"): GET
 * api/Version/GetVersionForSport (newest firmware of a device type), api/system/getthemes (watch
 * faces of a dial shape) and files/NAME (the published files; a "Range: bytes=FROM-[TO]" request gets that part, 206).
 * For the W35 screens: GET api?city=NAME (the weather of a known place by its name, one day:
 * {city, data: [{tem, wea, tem1, tem2}]}) and theme/moy/LIST.json (the faces of a list, moy_w35 or
 * moy_w50: [{id, file, preview}], their files under files/).
 * Friends: POST friend/NAME, see the block at the end.
 */
public class AppServer {

    private final HttpServer server;
    private final Map<String, JSONObject> usersByPhone = new HashMap<>();
    private final Map<String, String> macByUser = new HashMap<>();
    private final Map<String, JSONObject> sleeps = new HashMap<>();
    private final Map<String, JSONObject> sleepDetails = new HashMap<>();
    private final Map<String, JSONObject> spo2Days = new HashMap<>();
    private final Map<String, JSONObject> hrvDays = new HashMap<>();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/api/", this::handleVeep);
        server.createContext("/files/", this::handleFile);
        for (String w35 : new String[]{"/api", "/theme/moy/"}) server.createContext(w35, this::handleW35);
    }

    public static AppServer start() throws IOException {
        AppServer appServer = new AppServer();
        appServer.server.start();
        System.setProperty("watch.server", appServer.url());
        return appServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("watch.server");
        server.stop(0);
    }

    /** Sleep summaries by "userid/devicecode/rtc". */
    public synchronized Map<String, JSONObject> sleeps() {
        return new HashMap<>(sleeps);
    }

    /** Sleep details by "userId/deviceCode/rtc". */
    public synchronized Map<String, JSONObject> sleepDetails() {
        return new HashMap<>(sleepDetails);
    }

    /** SpO2 days by "userId/deviceCode/rtc". */
    public synchronized Map<String, JSONObject> spo2Days() {
        return new HashMap<>(spo2Days);
    }

    /** HRV days by "userId/deviceCode/rtc". */
    public synchronized Map<String, JSONObject> hrvDays() {
        return new HashMap<>(hrvDays);
    }

    public synchronized String macOf(String userId) {
        return macByUser.get(userId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            synchronized (this) {
                reply = route(path, body);
            }
        } catch (Exception e) {
            reply = reply(400, "bad request: " + e.getMessage(), null);
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String path, String body) throws Exception {
        switch (path) {
            case "/user/submitLogin":
                return login(new JSONObject(body));
            case "/data/uploadSleep":
                return store(new JSONArray(body), sleeps, "userid", "devicecode", "rtc");
            case "/data/uploadDetailSleep":
                return store(new JSONArray(body), sleepDetails, "userId", "deviceCode", "rtc");
            case "/data/uploadSpo2":
                return store(new JSONArray().put(new JSONObject(body)), spo2Days, "userId", "deviceCode", "rtc");
            case "/data/uploadHrv":
                return store(new JSONArray().put(new JSONObject(body)), hrvDays, "userId", "deviceCode", "rtc");
            case "/user/updateUserMac":
                return bindMac(new JSONObject(body));
            case "/user/weather":
                return weather(new JSONObject(body));
            default:
                if (path.startsWith("/friend/")) return friend(path.substring(8), new JSONObject(body));
                return reply(404, "no such endpoint: " + path, null);
        }
    }

    private JSONObject login(JSONObject request) throws Exception {
        String phone = request.optString("phone").trim();
        if (phone.isEmpty()) return reply(401, "phone is empty", null);
        JSONObject user = usersByPhone.get(phone);
        if (user == null) {
            user = new JSONObject().put("userid", String.valueOf(usersByPhone.size() + 1)).put("phone", phone)
                    .put("sex", "M").put("birthday", "1990-01-01").put("height", "170 cm").put("weight", "60 kg");
            usersByPhone.put(phone, user);
        }
        return reply(200, "success", user);
    }

    private JSONObject store(JSONArray rows, Map<String, JSONObject> into, String user, String device, String day) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            into.put(row.getString(user) + "/" + row.getString(device) + "/" + row.getString(day), row);
        }
        return reply(200, "success", null);
    }

    private JSONObject bindMac(JSONObject request) throws Exception {
        String userId = request.optString("userId");
        boolean known = false;
        for (JSONObject user : usersByPhone.values()) known |= user.getString("userid").equals(userId);
        if (!known) return reply(404, "no such user", null);
        macByUser.put(userId, request.getString("mac"));
        return reply(200, "success", null);
    }

    private final JSONArray weatherReports = new JSONArray();

    /** Publishes the current weather of a place: its sky as a word ("晴", "雨" ...) and temperature. */
    public synchronized void addWeather(String city, double lat, double lon, String text, int temp) throws Exception {
        weatherReports.put(new JSONObject().put("city", city).put("lat", lat).put("lon", lon).put("text", text).put("temp", temp));
    }

    private JSONObject weather(JSONObject request) throws Exception {
        double lat = Double.parseDouble(request.getString("lat")), lon = Double.parseDouble(request.getString("lon"));
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < weatherReports.length(); i++) {
            JSONObject r = weatherReports.getJSONObject(i);
            double dLat = r.getDouble("lat") - lat;
            double dLon = (r.getDouble("lon") - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = r;
            }
        }
        if (nearest == null) return reply(404, "no weather known", null);
        return reply(200, "success", new JSONObject().put("city", nearest.getString("city"))
                .put("text", nearest.getString("text")).put("temp", nearest.getInt("temp")));
    }

    // ---- W35 (moyoung): weather by city name, watch-face lists
    private final Map<String, JSONArray> w35Faces = new HashMap<>();

    /** Publishes a face in a W35 face list ("moy_w35", "moy_w50") with its file and preview image. */
    public synchronized void addW35Face(String list, int id, byte[] file, byte[] preview) throws Exception {
        String name = list + "_" + id;
        files.put(name + ".bin", file);
        files.put(name + ".png", preview);
        if (!w35Faces.containsKey(list)) w35Faces.put(list, new JSONArray());
        w35Faces.get(list).put(new JSONObject().put("id", id).put("file", url() + "/files/" + name + ".bin")
                .put("preview", url() + "/files/" + name + ".png"));
    }

    private void handleW35(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), raw = exchange.getRequestURI().getRawQuery(), city = null;
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("city=")) city = java.net.URLDecoder.decode(pair.substring(5), "UTF-8");
        }
        String body;
        try {
            synchronized (this) {
                if (path.equals("/api")) body = w35Weather(city).toString();
                else if (path.startsWith("/theme/moy/") && path.endsWith(".json")) {
                    JSONArray list = w35Faces.get(path.substring("/theme/moy/".length(), path.length() - 5));
                    body = (list == null ? new JSONArray() : list).toString();
                } else body = reply(404, "no such endpoint: " + path, null).toString();
            }
        } catch (Exception e) {
            body = reply(400, "bad request: " + e.getMessage(), null).toString();
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Today's weather of the known place of that name; only the current temperature is known, so it is also the day's low and high. */
    private JSONObject w35Weather(String city) throws Exception {
        for (int i = 0; i < weatherReports.length(); i++) {
            JSONObject r = weatherReports.getJSONObject(i);
            if (!r.getString("city").equals(city)) continue;
            String tem = r.getInt("temp") + "℃";
            return new JSONObject().put("city", city).put("data", new JSONArray().put(new JSONObject()
                    .put("tem", tem).put("wea", r.getString("text")).put("tem1", tem).put("tem2", tem)));
        }
        return reply(404, "no weather known for " + city, null);
    }
    // ---- end W35

    private static JSONObject reply(int code, String msg, Object data) {
        try {
            JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
            return data == null ? reply : reply.put("data", data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private final Map<String, JSONObject> firmware = new HashMap<>();
    private final JSONArray themes = new JSONArray();
    private final Map<String, byte[]> files = new HashMap<>();

    /** Publishes a firmware image of a device type; the server works out its size and MD5. */
    public synchronized void addFirmware(String deviceType, String version, String des, byte[] image) throws Exception {
        String name = deviceType + "_" + version + ".bin";
        files.put(name, image);
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(image)) md5.append(String.format("%02x", b));
        firmware.put(deviceType, new JSONObject().put("DeviceType", deviceType).put("NewVersion", version)
                .put("NewMD5", md5.toString()).put("NewUrl", url() + "/files/" + name)
                .put("NewSize", String.valueOf(image.length)).put("Des", des));
    }

    /** Publishes a watch face for a dial shape. */
    public synchronized void addTheme(int dialShape, String name, byte[] file) throws Exception {
        files.put(name, file);
        themes.put(new JSONObject().put("id", themes.length() + 1).put("name", name).put("dialShape", dialShape)
                .put("fileUrl", url() + "/files/" + name).put("size", file.length));
    }

    private void handleVeep(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body;
        synchronized (this) {
            switch (exchange.getRequestURI().getPath()) {
                case "/api/Version/GetVersionForSport":
                    JSONObject v = firmware.get(q.get("devicetype"));
                    body = "{\"Version3\":" + (v == null ? "{}" : v.toString()) + "}";
                    break;
                case "/api/system/getthemes":
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < themes.length(); i++) {
                        JSONObject t = themes.optJSONObject(i);
                        if (String.valueOf(t.optInt("dialShape")).equals(q.get("dialShape"))) list.put(t);
                    }
                    body = list.toString();
                    break;
                default:
                    body = reply(404, "no such endpoint", null).toString();
            }
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        // "Range: bytes=FROM-" or "bytes=FROM-TO" (TO included) gets that part, 206
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean part = range != null && range.matches("bytes=\\d+-\\d*");
        int from = 0, to = bytes.length - 1;
        if (part) {
            String[] ends = range.substring(6).split("-", -1);
            from = Integer.parseInt(ends[0]);
            if (!ends[1].isEmpty()) to = Math.min(to, Integer.parseInt(ends[1]));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(part ? 206 : 200, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, to - from + 1);
        }
    }

    // ---- friends. Each request names the signed-in user as "userId"; days are "yyyy-MM-dd".
    // friend/search {phone}: data the user {userid, phone, sex, birthday}, no data when none has it
    // friend/apply {friendId}: asks friendId to be friends (a request "waiting")
    // friend/requests: data {received: [...], sent: [...]}, each {userid, phone, state}
    // friend/answer {friendId, accept}: answers friendId's request: "accepted" (friends both ways) or "refused"
    // friend/list {day}: data the user and the friends [{userid, phone, steps, likes, liked}], most steps first
    //   (steps -1 where not shared, ranked as 0; liked: the user liked that one that day)
    // friend/like {friendId, day}: one like a day from a friend; friend/likedMe {day}: data [{userid, phone}]
    // friend/share {step, sleep, heart}: sets those given, data all three (all true at first)
    // friend/upload {day, steps, distance, kcal, sleep{...}, heart{max, min, avg}, blood{high, low}, women{...}, stepRows, heartRows}:
    //   the user's day (women: the cycle settings as the app keeps them; stepRows, heartRows: [{time: value}...])
    // friend/day {friendId, day}: data that day of the user or a friend as uploaded, less what is not shared
    //   (step: steps, distance, kcal, stepRows; sleep: sleep; heart: heart, heartRows, blood and women)
    private final Map<String, String> requests = new java.util.LinkedHashMap<>(); // "from>to" -> state
    private final java.util.Set<String> friendships = new java.util.HashSet<>(); // "a>b", both ways
    private final java.util.Set<String> likes = new java.util.HashSet<>(); // "from>to>day"
    private final Map<String, JSONObject> shares = new HashMap<>();
    private final Map<String, JSONObject> friendDays = new HashMap<>(); // "userId/day"

    /** The state of from's request to to, or null. */
    public synchronized String requestState(String from, String to) {
        return requests.get(from + ">" + to);
    }

    public synchronized boolean areFriends(String a, String b) {
        return friendships.contains(a + ">" + b);
    }

    public synchronized boolean liked(String from, String to, String day) {
        return likes.contains(from + ">" + to + ">" + day);
    }

    /** The user's sharing switches {step, sleep, heart}. */
    public synchronized JSONObject sharing(String userId) throws Exception {
        return new JSONObject(share(userId).toString());
    }

    /** The day as the user uploaded it, or null. */
    public synchronized JSONObject friendDay(String userId, String day) {
        return friendDays.get(userId + "/" + day);
    }

    private JSONObject userById(String userId) throws Exception {
        for (JSONObject user : usersByPhone.values()) if (user.getString("userid").equals(userId)) return user;
        return null;
    }

    private JSONObject person(String userId) throws Exception {
        JSONObject user = userById(userId);
        return new JSONObject().put("userid", userId).put("phone", user.getString("phone"))
                .put("sex", user.getString("sex")).put("birthday", user.getString("birthday"));
    }

    private JSONObject share(String userId) throws Exception {
        if (!shares.containsKey(userId)) shares.put(userId, new JSONObject().put("step", true).put("sleep", true).put("heart", true));
        return shares.get(userId);
    }

    private JSONObject friend(String name, JSONObject q) throws Exception {
        String me = q.optString("userId"), other = q.optString("friendId"), day = q.optString("day");
        if (userById(me) == null) return reply(401, "not signed in", null);
        if (!other.isEmpty() && userById(other) == null) return reply(404, "no such user", null);
        switch (name) {
            case "search":
                JSONObject found = usersByPhone.get(q.optString("phone").trim());
                return reply(200, "success", found == null ? null : person(found.getString("userid")));
            case "apply":
                if (other.equals(me) || areFriends(me, other)) return reply(400, "already friends", null);
                requests.put(me + ">" + other, "waiting");
                return reply(200, "success", null);
            case "requests":
                JSONArray received = new JSONArray(), sent = new JSONArray();
                for (Map.Entry<String, String> r : requests.entrySet()) {
                    String[] ends = r.getKey().split(">");
                    if (ends[1].equals(me)) received.put(person(ends[0]).put("state", r.getValue()));
                    if (ends[0].equals(me)) sent.put(person(ends[1]).put("state", r.getValue()));
                }
                return reply(200, "success", new JSONObject().put("received", received).put("sent", sent));
            case "answer":
                if (!"waiting".equals(requests.get(other + ">" + me))) return reply(404, "no such request", null);
                boolean accept = q.optBoolean("accept");
                requests.put(other + ">" + me, accept ? "accepted" : "refused");
                if (accept) {
                    friendships.add(me + ">" + other);
                    friendships.add(other + ">" + me);
                }
                return reply(200, "success", null);
            case "list":
                java.util.List<JSONObject> rows = new java.util.ArrayList<>();
                for (String id : friendsAndMe(me)) {
                    JSONObject up = friendDays.get(id + "/" + day);
                    int steps = !share(id).getBoolean("step") ? -1 : up == null ? 0 : up.optInt("steps");
                    int count = 0;
                    for (String like : likes) if (like.endsWith(">" + id + ">" + day)) count++;
                    rows.add(person(id).put("steps", steps).put("likes", count).put("liked", liked(me, id, day)));
                }
                rows.sort((a, b) -> Math.max(0, b.optInt("steps")) - Math.max(0, a.optInt("steps")));
                return reply(200, "success", new JSONArray(rows));
            case "like":
                if (!areFriends(me, other)) return reply(403, "not friends", null);
                likes.add(me + ">" + other + ">" + day);
                return reply(200, "success", null);
            case "likedMe":
                JSONArray fans = new JSONArray();
                for (String like : likes) {
                    String[] parts = like.split(">");
                    if (parts[1].equals(me) && parts[2].equals(day)) fans.put(person(parts[0]));
                }
                return reply(200, "success", fans);
            case "share":
                for (String kind : new String[] {"step", "sleep", "heart"}) if (q.has(kind)) share(me).put(kind, q.getBoolean(kind));
                return reply(200, "success", share(me));
            case "upload":
                friendDays.put(me + "/" + day, q);
                return reply(200, "success", null);
            case "day":
                if (!other.equals(me) && !areFriends(me, other)) return reply(403, "not friends", null);
                JSONObject up = friendDays.get(other + "/" + day), shown = new JSONObject().put("day", day);
                if (up == null) return reply(200, "success", shown);
                JSONObject sharing = share(other);
                String[][] parts = {{"step", "steps", "distance", "kcal", "stepRows"}, {"sleep", "sleep"}, {"heart", "heart", "heartRows", "blood", "women"}};
                for (String[] part : parts) {
                    for (int i = 1; i < part.length && sharing.getBoolean(part[0]); i++) if (up.has(part[i])) shown.put(part[i], up.get(part[i]));
                }
                return reply(200, "success", shown);
            default:
                return reply(404, "no such endpoint: friend/" + name, null);
        }
    }

    private java.util.List<String> friendsAndMe(String me) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        ids.add(me);
        for (String pair : friendships) if (pair.startsWith(me + ">")) ids.add(pair.substring(me.length() + 1));
        return ids;
    }
}
