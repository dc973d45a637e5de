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
 * faces of a dial shape) and files/NAME (the published files).
 * For the W35 screens: GET api?city=NAME (the weather of a known place by its name, one day:
 * {city, data: [{tem, wea, tem1, tem2}]}) and theme/moy/LIST.json (the faces of a list, moy_w35 or
 * moy_w50: [{id, file, preview}], their files under files/).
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
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
