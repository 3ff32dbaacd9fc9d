/*
 * Stands in for the cloud service the app talks to (every path of UserNetWorkRequest): accounts,
 * SMS codes, tokens, rooms and bound devices, all in memory. The devices that can be bound are the
 * simulated ones of stubs/server/devices.json (read relative to the working directory).
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CloudServer {
    static final String DEVICES_FILE = "stubs/server/devices.json";
    static final String EXPIRED = "登录超时,请重新登录";

    private final int port;
    private HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private int nextRoomId;

    static class Account {
        String phone;
        String token;
        final Map<Integer, String> rooms = new LinkedHashMap<>();
    }

    static class Device {
        int id;
        String udid;
        String typeCode;
        String name;
        boolean online;
        JsonObject json;
        Account owner;
        int roomId;
    }

    /** A refused request: answered with this status and message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public CloudServer(int port) {
        this.port = port;
        reset();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets accounts, codes, tokens and bindings, and reloads the devices from the data file. */
    public synchronized void reset() {
        codes.clear();
        accounts.clear();
        tokens.clear();
        devices.clear();
        nextRoomId = 1;
        try (Reader in = Files.newBufferedReader(Paths.get(DEVICES_FILE), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("devices")) {
                JsonObject o = e.getAsJsonObject();
                Device d = new Device();
                d.id = devices.size() + 1;
                d.udid = o.get("udid").getAsString();
                d.typeCode = o.get("type_code").getAsString();
                d.name = o.get("name").getAsString();
                d.online = o.get("online").getAsBoolean();
                d.json = o.getAsJsonObject("json");
                devices.put(d.udid, d);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DEVICES_FILE, e);
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The token of the phone's last login, or null. */
    public synchronized String tokenFor(String phone) {
        Account account = accounts.get(phone);
        return account == null ? null : account.token;
    }

    /** A copy of the device's current JSON. */
    public synchronized JsonObject deviceJson(String udid) {
        return devices.get(udid).json.deepCopy();
    }

    public synchronized void setOnline(String udid, boolean online) {
        devices.get(udid).online = online;
    }

    /** Drops one of the phone's rooms (an account with fewer rooms than a first login makes). */
    public synchronized void dropRoom(String phone, int roomId) {
        accounts.get(phone).rooms.remove(roomId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = route(exchange.getRequestMethod() + " " + path, exchange, body);
            status = 200;
        } catch (Fail f) {
            answer = message(f.status, f.getMessage());
            status = f.status;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = message(500, "服务器错误");
            status = 500;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String route, HttpExchange exchange, String body) {
        switch (route) {
            case "POST user/v1/user/user/send/code/ehome":
                return sendCode(json(body));
            case "POST user/v1/user/user/login/by/ehome":
                return login(json(body));
        }
        if (!route.contains(" baseecic/") && !route.contains(" xdriot/")) {
            throw new Fail(404, "接口不存在");
        }
        Account account = tokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            throw new Fail(401, EXPIRED);
        }
        switch (route) {
            case "POST baseecic/v1/base/room/init/ehome":
                if (account.rooms.isEmpty()) {
                    addRooms(account);
                }
                return message(200, "初始化成功");
            case "POST baseecic/v1/base/room/all/by/cust":
                return rooms(account);
            case "POST baseecic/v1/base/room/update/name":
                return renameRoom(account, json(body));
            case "POST baseecic/v1/device/list/by/cust":
                return deviceList(account, null);
            case "GET baseecic/v1/device/list/by/room":
                return deviceList(account, intOf(query(exchange, "room_id")));
            case "GET baseecic/v1/device/detail": {
                JsonObject answer = message(200, "ok");
                answer.add("data", entry(owned(account, query(exchange, "device_udid"))));
                return answer;
            }
            case "POST baseecic/v1/device/ehome/bind":
                return bind(account, json(body));
            case "POST baseecic/v1/device/ehome/unbind": {
                Device d = owned(account, intOf(json(body).get("device_id")));
                d.owner = null;
                d.roomId = 0;
                return message(200, "解绑成功");
            }
            case "POST baseecic/v1/device/ehome/updatebind": {
                JsonObject in = json(body);
                Device d = owned(account, intOf(in.get("device_id")));
                d.roomId = room(account, in.get("room_id"));
                return message(200, "修改成功");
            }
            case "POST baseecic/v1/device/ehome/extend/update":
                return update(account, json(body), "deviceUdid", "device_udid");
            case "POST baseecic/v1/device/ehome/schedule/update":
                return update(account, json(body), "device_udid", "deviceUdid");
            case "POST xdriot/v1/device/xdriot/json/sendInstruct":
                return sendInstruct(account, json(body));
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonObject sendCode(JsonObject in) {
        String phone = stringOf(in.get("phone"));
        if (phone.isEmpty()) {
            throw new Fail(400, "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[cloud] SMS code for " + phone + ": " + code);
        return message(200, "验证码已发送");
    }

    private JsonObject login(JsonObject in) {
        String phone = stringOf(in.get("phone"));
        String code = stringOf(in.get("code"));
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(phone);
        Account account = accounts.get(phone);
        if (account == null) {
            account = new Account();
            account.phone = phone;
            addRooms(account);
            accounts.put(phone, account);
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(account.token, account);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", account.token);
        JsonObject answer = message(200, "登录成功");
        answer.add("data", data);
        return answer;
    }

    private void addRooms(Account account) {
        for (int i = 1; i <= 3; i++) {
            account.rooms.put(nextRoomId++, "地址" + i);
        }
    }

    private JsonObject rooms(Account account) {
        JsonArray list = new JsonArray();
        account.rooms.forEach((id, name) -> {
            JsonObject room = new JsonObject();
            room.addProperty("room_id", id);
            room.addProperty("room_name", name);
            list.add(room);
        });
        JsonObject answer = message(200, "ok");
        answer.add("room", list);
        return answer;
    }

    private JsonObject renameRoom(Account account, JsonObject in) {
        int roomId = room(account, in.get("room_id"));
        String name = stringOf(in.get("room_name"));
        if (name.isEmpty()) {
            throw new Fail(400, "房间名称不能为空");
        }
        account.rooms.put(roomId, name);
        return message(200, "修改成功");
    }

    /** The account's devices, all or those of one room. */
    private JsonObject deviceList(Account account, Integer roomId) {
        JsonArray list = new JsonArray();
        for (Device d : devices.values()) {
            if (d.owner == account && (roomId == null || d.roomId == roomId)) {
                list.add(entry(d));
            }
        }
        JsonObject answer = message(200, "ok");
        answer.add("data", list);
        return answer;
    }

    private JsonObject entry(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("devices_id", d.id);
        o.addProperty("devices_udid", d.udid);
        o.addProperty("devices_name", d.name);
        o.addProperty("devices_type_code", d.typeCode);
        o.addProperty("on_line", d.online ? 1 : 0);
        o.addProperty("devices_json_object", d.json.toString());
        o.addProperty("room_id", d.roomId);
        return o;
    }

    private JsonObject bind(Account account, JsonObject in) {
        Device d = devices.get(stringOf(in.get("device_udid")));
        if (d == null) {
            throw new Fail(400, "设备不存在");
        }
        if (d.owner != null) {
            throw new Fail(400, "设备已被绑定");
        }
        d.roomId = room(account, in.get("room_id"));
        d.owner = account;
        return message(200, "绑定成功");
    }

    /** Merges every key but the udid into the device JSON (extend update and schedule update). */
    private JsonObject update(Account account, JsonObject in, String udidKey, String otherUdidKey) {
        String udid = stringOf(in.has(udidKey) ? in.remove(udidKey) : in.remove(otherUdidKey));
        Device d = owned(account, udid);
        merge(d.json, in);
        return message(200, "更新成功");
    }

    private JsonObject sendInstruct(Account account, JsonObject in) {
        if (!in.has("udid") || !in.get("udid").isJsonArray() || !in.has("instruct")) {
            throw new Fail(400, "指令参数错误");
        }
        JsonElement instruct = in.get("instruct");
        JsonObject keys;
        try {
            keys = instruct.isJsonObject() ? instruct.getAsJsonObject() : JsonParser.parseString(instruct.getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "指令格式错误");
        }
        List<Device> targets = new ArrayList<>();
        for (JsonElement udid : in.getAsJsonArray("udid")) {
            Device d = owned(account, stringOf(udid));
            if (!d.online) {
                throw new Fail(400, "设备离线");
            }
            targets.add(d);
        }
        for (Device d : targets) {
            merge(d.json, keys);
        }
        return message(200, "指令下发成功");
    }

    /** Copies src into target; an object merges into the object already under the same key. */
    private static void merge(JsonObject target, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            JsonElement old = target.get(e.getKey());
            if (e.getValue().isJsonObject() && old != null && old.isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                target.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private Device owned(Account account, String udid) {
        Device d = devices.get(udid);
        if (d == null || d.owner != account) {
            throw new Fail(400, "设备不存在");
        }
        return d;
    }

    private Device owned(Account account, int deviceId) {
        for (Device d : devices.values()) {
            if (d.id == deviceId && d.owner == account) {
                return d;
            }
        }
        throw new Fail(400, "设备不存在");
    }

    /** The id of one of the account's rooms. */
    private static int room(Account account, JsonElement roomId) {
        int id = intOf(roomId);
        if (!account.rooms.containsKey(id)) {
            throw new Fail(400, "房间不存在");
        }
        return id;
    }

    private static JsonObject message(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject json(String body) {
        if (body.isBlank()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
    }

    /** The first non-empty value of a query parameter ("detail?device_udid&device_udid=X"). */
    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)
                        && eq < pair.length() - 1) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String stringOf(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static int intOf(JsonElement e) {
        return intOf(stringOf(e));
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }
}
