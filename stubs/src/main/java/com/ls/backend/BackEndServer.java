package com.ls.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement for the SDK's back end, which can't be had here. Every answer is
 * {"msg": ..., "data": ...}: "ok" with the result, "fail" with the reason for a refused real-name
 * check, and another msg for an unknown app or player. The apps and their ad configuration come
 * from the data file backend/apps.json; players and device details are kept in memory.
 */
public class BackEndServer {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    private final Map<String, JsonObject> players = new LinkedHashMap<>();
    /** Device details received on appDetail, in arrival order. */
    public final List<JsonObject> devices = new CopyOnWriteArrayList<>();

    public BackEndServer(int port) throws IOException {
        try (InputStream in = BackEndServer.class.getResourceAsStream("/backend/apps.json")) {
            for (JsonElement app : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                apps.put(app.getAsJsonObject().get("channelId").getAsString(), app.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String route = String.join("/", path);
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                : null;
        JsonObject answer;
        if (path.length == 3 && path[0].equals("adorpaycor")) {
            answer = advertise(path[1], path[2]);
        } else if (route.equals("user/loginOrReg")) {
            answer = loginOrReg(body);
        } else if (route.equals("app/api/user/checkUser")) {
            JsonObject player = players.get(text(body, "androidid"));
            answer = player == null ? answer("no_user", null) : answer("ok", player);
        } else if (route.equals("v3/username/checkUserName")) {
            answer = checkUserName(text(body, "name"), text(body, "idCard"));
        } else if (route.equals("appDetail")) {
            devices.add(body);
            answer = answer("ok", gson.toJsonTree("saved " + devices.size()));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject advertise(String channelId, String appsecret) {
        JsonObject app = apps.get(channelId);
        if (app == null)
            return answer("no_channel", null);
        if (!app.get("appsecret").getAsString().equals(appsecret))
            return answer("bad_secret", null);
        return answer("ok", app.get("config"));
    }

    private JsonObject loginOrReg(JsonObject user) {
        String androidId = text(user, "androidid");
        JsonObject player = players.get(androidId);
        if (player == null) {
            player = user.deepCopy();
            player.addProperty("id", players.size() + 1);
            player.addProperty("isFristLogin", true);
            player.addProperty("logintimes", 0);
            players.put(androidId, player);
        } else {
            player.addProperty("isFristLogin", false);
        }
        player.addProperty("logintimes", player.get("logintimes").getAsInt() + 1);
        return answer("ok", player);
    }

    private JsonObject checkUserName(String name, String idCard) {
        if (name.trim().isEmpty())
            return answer("fail", gson.toJsonTree("姓名不能为空"));
        if (!idCard.matches("\\d{17}[\\dXx]"))
            return answer("fail", gson.toJsonTree("身份证号码应为18位"));
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        if (ID_CHECK_CHARS.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17)))
            return answer("fail", gson.toJsonTree("身份证号码校验失败"));
        return answer("ok", gson.toJsonTree("实名认证成功"));
    }

    private static String text(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static JsonObject answer(String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        BackEndServer server = new BackEndServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("back end listening on http://localhost:" + server.getPort() + "/");
    }
}
