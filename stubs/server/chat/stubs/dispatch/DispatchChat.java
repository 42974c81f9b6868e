package stubs.dispatch;

import static stubs.dispatch.DispatchServer.obj;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;

/**
 * Stands in for the dispatch server's passenger chat, served with Socket.IO (netty-socketio) on
 * its own localhost port: the app's MessageSocketHandler connects with the chat token of its login
 * in the "token" query, joins the room of a job it runs, and sends each event with one JSON object
 * and an ack: joinToChat / reConnect {JobId} -> {State, Messages}, leaveChat {JobId} -> {State},
 * sendMessage {JobId, Message} -> {State, Messages: [the stored one]}, readedMessage {JobId,
 * MessageIds} -> {State}. The passenger's side is played by {@link #passengerSays} (newMessage)
 * and {@link #passengerReads} (messageIsRead). Role 0 is the passenger, 1 the driver.
 */
public class DispatchChat {
    private final DispatchServer server;
    private final Map<String, List<JsonObject>> chats = new ConcurrentHashMap<>(); // job id -> messages
    private final AtomicLong ids = new AtomicLong(1);
    /** Events the app sent, as "event:JSON", oldest first. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private SocketIOServer io;

    public DispatchChat(DispatchServer server) {
        this.server = server;
    }

    /** Starts on the given port (0 is not allowed by netty-socketio: pass a free one); logins then get chat tokens. */
    public void start(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        // A slow client's move from polling to WebSocket is waited for, and a poll held open ends soon.
        config.setUpgradeTimeout(30000);
        config.setPingInterval(5000);
        config.setAuthorizationListener(data ->
                new AuthorizationResult(server.chatDriver(data.getSingleUrlParam("token")) != null));
        io = new SocketIOServer(config);
        on("joinToChat", this::join);
        on("reConnect", this::join);
        on("leaveChat", (c, req) -> {
            c.leaveRoom(str(req, "JobId"));
            return obj("State", 0);
        });
        on("sendMessage", (c, req) -> {
            List<JsonObject> chat = chatOf(c, str(req, "JobId"));
            String text = str(req, "Message");
            if (chat == null || text.isBlank()) return obj("State", -1);
            JsonObject m = message(text, 1, false);
            chat.add(m);
            JsonArray l = new JsonArray();
            l.add(m);
            return obj("State", 0, "Messages", l);
        });
        on("readedMessage", (c, req) -> {
            List<JsonObject> chat = chatOf(c, str(req, "JobId"));
            if (chat == null || !req.has("MessageIds")) return obj("State", -1);
            List<Long> read = new ArrayList<>();
            for (JsonElement e : req.getAsJsonArray("MessageIds")) read.add(e.getAsLong());
            for (JsonObject m : chat)
                if (m.get("Role").getAsInt() == 0 && read.contains(m.get("Id").getAsLong())) m.addProperty("IsRead", 1);
            return obj("State", 0);
        });
        io.start();
        server.chatEnabled = true;
    }

    public void stop() {
        server.chatEnabled = false;
        if (io != null) io.stop();
    }

    /** The passenger of a job writes; the app in the job's room gets newMessage. */
    public void passengerSays(String jobId, String text) {
        JsonObject m = message(text, 0, false);
        chats.computeIfAbsent(jobId, k -> new CopyOnWriteArrayList<>()).add(m);
        JsonObject n = obj("Message", text, "Id", m.get("Id"), "RoleId", 0, "Role", 0, "Service", m.get("Service"),
                "Time", m.get("Time"), "Readed", 0);
        JsonArray l = new JsonArray();
        l.add(n);
        io.getRoomOperations(jobId).sendEvent("newMessage", obj("JobId", jobId, "Messages", l).toString());
    }

    /** The passenger reads the driver's messages of a job; the app gets messageIsRead with their ids. */
    public void passengerReads(String jobId) {
        JsonArray read = new JsonArray();
        for (JsonObject m : chats.getOrDefault(jobId, List.of()))
            if (m.get("Role").getAsInt() == 1 && m.get("IsRead").getAsInt() == 0) {
                m.addProperty("IsRead", 1);
                read.add(m.get("Id"));
            }
        io.getRoomOperations(jobId).sendEvent("messageIsRead", obj("JobId", jobId, "MessageIds", read).toString());
    }

    /** The messages of a job's chat, oldest first. */
    public List<JsonObject> messages(String jobId) {
        return new ArrayList<>(chats.getOrDefault(jobId, List.of()));
    }

    private JsonObject join(SocketIOClient c, JsonObject req) {
        String jobId = str(req, "JobId");
        List<JsonObject> chat = chatOf(c, jobId);
        if (chat == null) return obj("State", -1);
        c.joinRoom(jobId);
        JsonArray l = new JsonArray();
        chat.forEach(l::add);
        return obj("State", 0, "Messages", l);
    }

    /** The chat of a job the connected driver runs (or the helper took for him), else null. */
    private List<JsonObject> chatOf(SocketIOClient c, String jobId) {
        String driverId = server.chatDriver(c.getHandshakeData().getSingleUrlParam("token"));
        DispatchState.Job j = server.state.jobs.get(jobId);
        if (driverId == null || j == null || !driverId.equals(j.driverId) || "cancelled".equals(j.phase)) return null;
        return chats.computeIfAbsent(jobId, k -> new CopyOnWriteArrayList<>());
    }

    private JsonObject message(String text, int role, boolean read) {
        return obj("Message", text, "Id", ids.getAndIncrement(), "Role", role, "Service", "Y",
                "Time", System.currentTimeMillis(), "IsRead", read ? 1 : 0);
    }

    private void on(String event, BiFunction<SocketIOClient, JsonObject, JsonObject> answer) {
        io.addEventListener(event, Map.class, (SocketIOClient c, Map data, AckRequest ack) -> {
            JsonObject req = new Gson().toJsonTree(data).getAsJsonObject();
            received.add(event + ":" + req);
            JsonObject out = answer.apply(c, req);
            if (ack.isAckRequested()) ack.sendAckData(out.toString());
        });
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
