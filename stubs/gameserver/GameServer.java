// Stand-in for the game's own server, which is not to be had here: a small HTTP server on
// 127.0.0.1 for the token exchange, tracking and the charge request. The start and the tests
// run it and point the system property game.server at address().
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    public static final String CHARGE_PATH = "/interface/pay/charge";
    /** Each tracking post as "deviceId typeKey". */
    public final List<String> tracked = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> gameUserIds = new ConcurrentHashMap<>();
    private final HttpServer server;

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/interface/user/getToken", exchange -> reply(exchange, getToken(form(body(exchange)))));
        server.createContext("/interface/track/trackRealization", exchange -> reply(exchange, track(form(body(exchange)))));
        server.createContext(CHARGE_PATH, exchange -> reply(exchange, charge(form(exchange.getRequestURI().getRawQuery()))));
        server.start();
    }

    public static GameServer start() throws IOException {
        GameServer gameServer = new GameServer();
        System.out.println("[GameServer] listening at " + gameServer.address());
        return gameServer;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Gives a game user id for the channel uid and a new token, or refuses the login payload. */
    private String getToken(Map<String, String> form) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject login = new JSONObject(form.getOrDefault("extension", "{}"));
            String uid = login.optString("userid");
            if (form.get("channelID") == null || uid.isEmpty() || login.optString("token").isEmpty()) {
                reply.put("state", 0).put("msg", "login refused");
            } else {
                Integer userID = gameUserIds.computeIfAbsent(uid, key -> 1000 + gameUserIds.size() + 1);
                reply.put("state", 1).put("data", new JSONObject().put("userID", userID)
                        .put("sdkUserID", uid).put("token", UUID.randomUUID().toString()));
            }
        } catch (JSONException e) {
            return "{\"state\":0,\"msg\":\"bad login payload\"}";
        }
        System.out.println("[GameServer] getToken " + form + " -> " + reply);
        return reply.toString();
    }

    private String track(Map<String, String> form) {
        if (form.get("deviceId") == null || form.get("typeKey") == null) {
            return "{\"state\":0}";
        }
        tracked.add(form.get("deviceId") + " " + form.get("typeKey"));
        System.out.println("[GameServer] track deviceId=" + form.get("deviceId") + " typeKey=" + form.get("typeKey"));
        return "{\"state\":1}";
    }

    /** Answers the order it got, unpaid: this stand-in takes no money. */
    private String charge(Map<String, String> form) {
        String reply = "{\"state\":0,\"msg\":\"unpaid\",\"order\":" + new JSONObject(form) + "}";
        System.out.println("[GameServer] charge -> " + reply);
        return reply;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
