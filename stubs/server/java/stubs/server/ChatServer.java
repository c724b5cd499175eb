/*
 * Stand-in for the live-room chat server that app.chat.ChatSocketClient connects to (the
 * "chatserver" address in room data): a socket.io server (netty-socketio, Engine.IO v3, as the
 * io.socket:socket.io-client 1.x the app uses). A client emits "conn" {uid, token, roomnum, stream}
 * and is answered on "conn" with ["ok"] (chat allowed) or ["no"]; it then joins room roomnum. Each
 * "broadcast" message (a ChatMessage JSON text: chat, gift, like, teacher command) is relayed to
 * everyone in the sender's room on "broadcastingListen" as a one-element array (a gift, "SendGift",
 * carries the gifttoken of Live.sendGift and goes out with the gift itself in its place); joining and leaving
 * are announced there as system messages (msgtype "0", action "0" / "1").
 */
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ChatServer {

    private SocketIOServer server;
    private String url = "";
    /** (uid, token) -> the user's JSON as the lessons server shows it, or null when the token is not valid. */
    private final BiFunction<String, String, String> users;
    /** gifttoken -> the gift's JSON, or null. */
    private final Function<String, String> gifts;

    public ChatServer(BiFunction<String, String, String> users, Function<String, String> gifts) {
        this.users = users;
        this.gifts = gifts;
    }

    /** Starts on loopback on a free port and returns its address. */
    public String start() throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("conn", Map.class, (client, data, ack) -> {
            String uid = String.valueOf(data.get("uid")), token = String.valueOf(data.get("token"));
            String room = String.valueOf(data.get("roomnum"));
            String user = users.apply(uid, token);
            for (String r : client.getAllRooms()) if (!r.isEmpty()) client.leaveRoom(r);
            client.joinRoom(room);
            client.set("room", room);
            if (user != null) client.set("user", user);
            else client.del("user");
            client.sendEvent("conn", Collections.singletonList(user != null ? "ok" : "no"));
            if (user != null) system(room, "0", user);
        });
        server.addEventListener("broadcast", String.class, (client, message, ack) -> {
            String room = client.get("room");
            if (room == null) return;
            JsonObject m = JsonParser.parseString(message).getAsJsonObject();
            String gift = "SendGift".equals(m.has("_method_") ? m.get("_method_").getAsString() : "") && m.has("ct") ? gifts.apply(m.get("ct").getAsString()) : null;
            if (gift != null) m.addProperty("ct", gift);
            send(room, gift != null ? m.toString() : message);
        });
        server.addDisconnectListener(client -> {
            String room = client.get("room"), user = client.get("user");
            if (room != null && user != null) system(room, "1", user);
        });
        server.startAsync().syncUninterruptibly();
        url = "http://" + config.getHostname() + ":" + port;
        return url;
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public String url() {
        return url;
    }

    /** Sends one message (a ChatMessage JSON text, or "stopplay") to everyone in room. */
    public void send(String room, String message) {
        if (server != null) server.getRoomOperations(room).sendEvent("broadcastingListen", Collections.singletonList(message));
    }

    private void system(String room, String action, String user) {
        JsonObject m = new JsonObject();
        m.addProperty("_method_", "SendMsg");
        m.addProperty("msgtype", "0");
        m.addProperty("action", action);
        m.addProperty("ct", user);
        send(room, m.toString());
    }

    /** The number of clients in room. */
    public int count(String room) {
        return server == null ? 0 : server.getRoomOperations(room).getClients().size();
    }
}
