package stubs.dispatch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the dispatch server that commands the drivers' phones: its TCP socket (the ive7
 * frames: 126, 5-byte command, 1, 20-byte session, little-endian text and body lengths, text,
 * body, 127; replies carry a JSON header with Result and Flag and an AES body, gzip when Flag bit
 * 1 is set), the RSA/AES handshake m0000/m0001, the login m0010, the P* requests (answered in
 * {@link DispatchCommands} and {@link DispatchHsr}), the relay to the car's MID (PMID1/PMID3,
 * {@link DispatchMid}) and the pushes a test or a run asks for. The REST side is
 * {@link DispatchRest}, started with it; the chat (stubs/server/chat, DispatchChat) is started
 * beside it when wanted. Runs in-process on localhost ports; main() runs it alone.
 */
public class DispatchServer {
    public final DispatchState state = new DispatchState();
    final DispatchCommands commands = new DispatchCommands(this);
    private final DispatchMid mid = new DispatchMid(this);
    /** Set while the chat stand-in runs: logins then get a chat token and jobs allow the chat. */
    volatile boolean chatEnabled;
    private final Map<String, String> chatTokens = new ConcurrentHashMap<>(); // chat token -> driver id
    private final DispatchRest rest = new DispatchRest(this);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private KeyPair rsa;
    private ServerSocket server;
    private ScheduledExecutorService timer;

    /** One frame the app sent, with the driver logged in on that connection. */
    public record Received(String cmd, String driverId, String text) {
        /** The request's JSON array (P* requests send it as the frame text), empty if none. */
        public JsonArray body() {
            return parseArray(text);
        }
    }

    static class Session {
        String id;
        byte[] key, iv;
        String driverId;
    }

    /** Starts the socket on the given port (0: a free one) and the REST server on a free port; returns the socket port. */
    public int start(int port) throws IOException {
        return start(port, 0);
    }

    public synchronized int start(int port, int restPort) throws IOException {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            rsa = g.generateKeyPair();
        } catch (Exception e) {
            throw new IOException(e);
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        rest.start(restPort);
        Thread t = new Thread(this::acceptLoop, "dispatch-accept");
        t.setDaemon(true);
        t.start();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread h = new Thread(r, "dispatch-heartbeat");
            h.setDaemon(true);
            return h;
        });
        timer.scheduleAtFixedRate(this::heartbeat, 60, 60, TimeUnit.SECONDS);
        return server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
        rest.stop();
        if (timer != null) timer.shutdownNow();
    }

    public String host() { return "127.0.0.1"; }
    public int port() { return server.getLocalPort(); }
    public int restPort() { return rest.port(); }
    /** Base URL for every Retrofit API: all their paths are served from its root. */
    public String restBaseUrl() { return "http://127.0.0.1:" + rest.port() + "/"; }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c::readLoop, "dispatch-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One app connection; frames are read on its own thread. */
    class Conn {
        final Socket socket;
        final OutputStream out;
        Session session;
        byte[] tempKey, tempIv;

        Conn(Socket s) throws IOException {
            socket = s;
            out = s.getOutputStream();
        }

        String driverId() { return session == null ? null : session.driverId; }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            conns.remove(this);
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int b = in.read();
                    if (b < 0) break;
                    if (b != 126) continue;
                    byte[] cmd = read(in, 5);
                    if (in.read() != 1) continue;
                    byte[] sess = read(in, 20);
                    byte[] tl = read(in, 2), bl = read(in, 3);
                    int textLen = (tl[0] & 0xff) | (tl[1] & 0xff) << 8;
                    int bodyLen = (bl[0] & 0xff) | (bl[1] & 0xff) << 8 | (bl[2] & 0x0f) << 16;
                    byte[] text = read(in, textLen), body = read(in, bodyLen);
                    if (in.read() != 127) continue;
                    try {
                        onFrame(this, new String(cmd, StandardCharsets.US_ASCII), trimZeros(sess), text, body);
                    } catch (RuntimeException e) {
                        System.err.println("[dispatch] " + new String(cmd, StandardCharsets.US_ASCII) + " failed: " + e);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        synchronized void write(byte[] frame) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    private static byte[] read(DataInputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }

    private static String trimZeros(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, StandardCharsets.US_ASCII);
    }

    private void onFrame(Conn c, String cmd, String sessionId, byte[] text, byte[] body) {
        String t = new String(text, StandardCharsets.UTF_8);
        if (c.session == null && !sessionId.isEmpty()) c.session = sessions.get(sessionId);
        received.add(new Received(cmd, c.driverId(), t));
        synchronized (received) {
            received.notifyAll();
        }
        switch (cmd) {
            case "m0000" -> {
                JsonObject h = header(0, "", 0);
                String pem = "-----BEGIN PUBLIC KEY-----\n"
                        + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(rsa.getPublic().getEncoded())
                        + "\n-----END PUBLIC KEY-----";
                h.addProperty("PEM", pem);
                c.write(frame("s0000", "", h.toString(), null));
            }
            case "m0001" -> handshake(c, body);
            case "m0010" -> login(c, t);
            case "PMID1" -> {                           // to the car's MID: {SerialId, MSG}
                DispatchState.Driver d = state.driver(c.driverId());
                if (d != null && d.equipMid) mid.handle(c, d, t);   // a car without a MID: nothing answers
            }
            default -> {
                if (c.session == null) {
                    System.err.println("[dispatch] " + cmd + " with unknown session '" + sessionId + "' dropped");
                    return;
                }
                commands.handle(c, cmd, parseArray(t));
            }
        }
    }

    private void handshake(Conn c, byte[] body) {
        try {
            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            JsonObject kv = JsonParser.parseString(new String(rsaCipher.doFinal(body), StandardCharsets.UTF_8)).getAsJsonObject();
            c.tempKey = Base64.getMimeDecoder().decode(kv.get("Key").getAsString());
            c.tempIv = Base64.getMimeDecoder().decode(kv.get("IV").getAsString());
        } catch (Exception e) {
            c.write(frame("s0001", "", header(-1, "handshake failed", 0).toString(), null));
            return;
        }
        Session s = new Session();
        // fills the frames' 20-byte session field (the app's streamed uploads, PA010, send it unpadded)
        s.id = String.format("S%015X%04X", random.nextLong() & 0x0fffffffffffffffL, random.nextInt(0x10000));
        s.key = new byte[16];
        s.iv = new byte[16];
        random.nextBytes(s.key);
        random.nextBytes(s.iv);
        sessions.put(s.id, s);
        c.session = s;
        JsonObject info = obj("SessionID", s.id, "newKey", Base64.getEncoder().encodeToString(s.key),
                "newIV", Base64.getEncoder().encodeToString(s.iv));
        byte[] enc = aes(Cipher.ENCRYPT_MODE, c.tempKey, c.tempIv, info.toString().getBytes(StandardCharsets.UTF_8));
        c.write(frame("s0001", "", header(0, "", 0).toString(), enc));
    }

    private void login(Conn c, String text) {
        if (c.session == null) return;
        JsonObject req = JsonParser.parseString(text).getAsJsonObject();
        DispatchState.Driver d = state.driver(str(req, "DvrId"));
        if (d == null) {
            reply(c, "s0010", -1, "", null);   // unknown account: the app shows its own login-failed text
            return;
        }
        if (!d.password.equals(str(req, "PWD"))) {
            reply(c, "s0010", -2, "", null);   // wrong password: likewise refused with the app's own text
            return;
        }
        c.session.driverId = d.id;
        for (Conn other : conns) if (other != c && d.id.equals(other.driverId())) other.session.driverId = null;
        if (req.has("IgnoreJobType")) d.jobType = req.get("IgnoreJobType").getAsInt();
        if (!str(req, "TodayPhone").isEmpty()) d.phone = str(req, "TodayPhone");
        JsonObject rs = obj("MemSN", d.memSn, "IVENO", d.teamId, "DrvName", d.name, "CarNo", d.carNo, "VehColor", "白",
                "VehType", "轎車", "VehBrand", "TOYOTA", "IconUrl", "", "SvcType", d.svcType, "EquipMID", d.equipMid ? 1 : 0,
                "FleetID", d.fleetId, "FleetName", d.fleetName, "CarLevel", "1", "Status", d.suspended, "Score", 4.8,
                "BD_ADDR", "", "JWTToken", chatToken(d), "HSRInfo", d.hsrStation == null ? ""
                        : obj("isAdmin", true, "Station", d.hsrStation).toString());
        reply(c, "s0010", 0, "", rs.toString());
        heartbeat();
    }

    /** A new chat token for the driver (the JWTToken of the login answer), empty while no chat runs. */
    private String chatToken(DispatchState.Driver d) {
        if (!chatEnabled) return "";
        String t = "CHAT" + Long.toHexString(random.nextLong());
        chatTokens.values().remove(d.id);
        chatTokens.put(t, d.id);
        return obj("chatToken", t, "ok", true, "msg", "").toString();
    }

    /** The driver a chat token was given to, or null. */
    public String chatDriver(String token) {
        return token == null ? null : chatTokens.get(token);
    }

    // ---- replies and pushes ----

    static JsonObject header(int state, String msg, int flag) {
        return obj("Result", obj("State", state, "Msg", msg).toString(), "Flag", flag);
    }

    /** Sends cmd on c with a Result header; the body is AES-encrypted with the session key, gzipped when large or not ASCII. */
    void reply(Conn c, String cmd, int state, String msg, String body) {
        byte[] enc = null;
        int flag = 0;
        if (body != null) {
            byte[] plain = body.getBytes(StandardCharsets.UTF_8);
            if (cmd.equals("P310D") || plain.length > 1024 || plain.length != body.length()) {
                plain = gzip(plain);
                flag = 2;
            }
            enc = aes(Cipher.ENCRYPT_MODE, c.session.key, c.session.iv, plain);
        }
        c.write(frame(cmd, c.session.id, header(state, msg, flag).toString(), enc));
    }

    /** The connection the driver is logged in on, or null. */
    Conn connOf(String driverId) {
        for (Conn c : conns) if (driverId != null && driverId.equals(c.driverId())) return c;
        return null;
    }

    /** Pushes cmd with a body to the driver's connection; false when the driver is not connected. */
    public boolean push(String driverId, String cmd, String body) {
        Conn c = connOf(driverId);
        if (c == null) return false;
        reply(c, cmd, 0, "", body);
        return true;
    }

    public String defaultDriverId() {
        return state.drivers.keySet().iterator().next();
    }

    /** Offers a job to its driver (P4000); the app's accept (P4001) gets it assigned (P4002). */
    public boolean offerMission(DispatchState.Job j) {
        if (j.driverId == null) j.driverId = defaultDriverId();
        DispatchState.Driver d = state.driver(j.driverId);
        if (d != null && d.execJob != null && d.monkeyJob == null && d.monkeyAvailable && d.monkeyStatus == 11 && !j.isReservation()) {
            j.monkey = true;                            // the helper on auto takes it for after the trip
            return pushMission(j);
        }
        j.phase = "offered";
        return push(j.driverId, "P4000", commands.jobArray(j, false));
    }

    /** Assigns a job to its driver at once (P4002), as after an accepted offer. */
    public boolean pushMission(DispatchState.Job j) {
        if (j.driverId == null) j.driverId = defaultDriverId();
        j.phase = j.isReservation() ? "booked" : "assigned";
        DispatchState.Driver d = state.driver(j.driverId);
        if (j.monkey) d.monkeyJob = j.id;
        else if (!j.isReservation()) d.execJob = j.id;
        return push(j.driverId, "P4002", commands.jobArray(j, true));
    }

    /** Gives the driver a booked reservation (P4002 of a reservation job). */
    public boolean pushReservation(DispatchState.Job j) {
        if (!j.isReservation()) j.type = 3;
        return pushMission(j);
    }

    /** Cancels a job (P4003) with a reason index and an optional cause text. */
    public boolean cancelMission(String jobId, int reason, String cause) {
        DispatchState.Job j = state.jobs.get(jobId);
        if (j == null) return false;
        j.phase = "cancelled";
        DispatchState.Driver d = state.driver(j.driverId);
        if (d != null && jobId.equals(d.execJob)) d.execJob = null;
        if (d != null && jobId.equals(d.monkeyJob)) d.monkeyJob = null;
        JsonObject info = new JsonObject();
        if (cause != null) info.addProperty("Cause", cause);
        return push(j.driverId, "P4003", arr(jobId, "", reason, info.toString()).toString());
    }

    /** Adds a reservation-pool notice and pushes it (P5300); later ones go out as the app asks (P5301). */
    public boolean pushPoolNotice(DispatchState.Job j) {
        state.poolNotices.add(j.id);
        return push(defaultDriverId(), "P5300", commands.poolNotice());
    }

    /** Logs the driver out from the server side (P2007) with a message. */
    public boolean logout(String driverId, String msg) {
        Conn c = connOf(driverId);
        if (c == null) return false;
        reply(c, "P2007", 0, msg == null ? "" : msg, null);
        c.session.driverId = null;
        return true;
    }

    /** Answers the driver's SOS: resolved sends P5006 (the app clears it and reports "U"), else P5007. */
    public boolean emergencyAnswer(String driverId, boolean resolved) {
        return push(driverId, resolved ? "P5006" : "P5007", arr(resolved ? "U" : "A").toString());
    }

    /** Sends a message to the driver's message centre (P6000). */
    public boolean pushMessage(String driverId, DispatchState.Message m) {
        return push(driverId, "P6000", arr(m.id, m.type, m.subject, m.needReport, m.content).toString());
    }

    /** The passenger pays on the car's MID (with midAutoPay off): PID21 with the given status ("0000" paid). */
    public boolean midPay(String driverId, String status) {
        Conn c = connOf(driverId);
        return c != null && state.driver(driverId).equipMid && mid.pay(c, state.driver(driverId), status);
    }

    /**
     * The passenger pays the QR code the driver shows (after P4018 with pay type 5): the payment
     * result (P6302) with one successful QR Code payment of the confirmed fare.
     */
    public boolean qrPay(String jobId) {
        DispatchState.Job j = state.jobs.get(jobId);
        if (j == null || j.paidType != 5 || j.payConfirmed) return false;   // no QR payment waiting
        j.payConfirmed = true;
        JsonObject paid = obj("Price", "" + j.finalPrice, "ReCode", "0000", "AuthCode", "", "Type", "5", "ExPrice", "0", "TicketVendor", "");
        return push(j.driverId, "P6302", arr(j.id, state.nextId("PAY"), j.finalPrice, arr(paid.toString()).toString(),
                state.nextId("SMS"), j.passengerName, j.passengerPhone).toString());
    }

    /** The car's MID reports its meter (PID15): key meter.on, meter.off or meter.fare; counter rises with each report. */
    public boolean midMeter(String driverId, String key, int fare, long counter) {
        Conn c = connOf(driverId);
        if (c == null || !state.driver(driverId).equipMid) return false;
        mid.meter(c, key, fare, counter);
        return true;
    }

    /** Asks the app for a status report (P3001). */
    public boolean requestStatus(String driverId) {
        return push(driverId, "P3001", null);
    }

    /** Sends the connection heartbeat (P300F: [sequence, server time]) to every logged-in app. */
    public void heartbeat() {
        String now = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        for (Conn c : conns) if (c.driverId() != null) reply(c, "P300F", 0, "", arr(0, now).toString());
    }

    /** The driver logged in with this socket SessionID (the REST calls' DispatchToken), or null. */
    public String sessionDriver(String sessionId) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        return s == null ? null : s.driverId;
    }

    /** The SMS code last sent for a person id, phone or driver id (REST SendSMS, CheckPassword). */
    public String smsCode(String key) { return rest.code(key); }

    // ---- records for tests ----

    /** REST calls received: path (lower case), DispatchToken, JSON of the body and query. */
    public List<Received> restCalls() { return new ArrayList<>(rest.calls); }

    public List<Received> received() { return new ArrayList<>(received); }

    public List<Received> received(String cmd) {
        List<Received> l = new ArrayList<>();
        for (Received r : received) if (r.cmd().equals(cmd)) l.add(r);
        return l;
    }

    /** The P3000 status reports received, oldest first. */
    public List<JsonArray> statusReports() {
        List<JsonArray> l = new ArrayList<>();
        for (Received r : received("P3000")) l.add(r.body());
        return l;
    }

    /** Waits until the app has sent cmd (counting from the first one received) and returns the last. */
    public Received awaitReceived(String cmd, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                List<Received> l = received(cmd);
                if (!l.isEmpty()) return l.get(l.size() - 1);
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                received.wait(left);
            }
        }
    }

    // ---- helpers ----

    static JsonElement json(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new com.google.gson.JsonPrimitive(n);
        if (v instanceof Boolean b) return new com.google.gson.JsonPrimitive(b);
        if (v instanceof List<?> l) {
            JsonArray a = new JsonArray();
            for (Object o : l) a.add(json(o));
            return a;
        }
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    static JsonArray arr(Object... values) {
        return (JsonArray) json(java.util.Arrays.asList(values));
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(kv[i].toString(), json(kv[i + 1]));
        return o;
    }

    static JsonArray parseArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
        }
        return new JsonArray();
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static byte[] frame(String cmd, String session, String text, byte[] body) {
        byte[] t = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        byte[] b = body == null ? new byte[0] : body;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(126);
        o.writeBytes(cmd.getBytes(StandardCharsets.US_ASCII));
        o.write(1);
        byte[] s = new byte[20];
        byte[] sid = session.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(sid, 0, s, 0, Math.min(20, sid.length));
        o.writeBytes(s);
        o.write(t.length & 0xff);
        o.write(t.length >> 8 & 0xff);
        o.write(b.length & 0xff);
        o.write(b.length >> 8 & 0xff);
        o.write(b.length >> 16 & 0x0f);
        o.writeBytes(t);
        o.writeBytes(b);
        o.write(127);
        return o.toByteArray();
    }

    static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv, 0, 16));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] gzip(byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(o)) {
            z.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return o.toByteArray();
    }

    /** Runs the stand-in alone on the app's default ports: java stubs.dispatch.DispatchServer [socketPort [restPort]]. */
    public static void main(String[] args) throws Exception {
        DispatchServer s = new DispatchServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8700, args.length > 1 ? Integer.parseInt(args[1]) : 8701);
        DispatchState.Driver d = s.state.driver(s.defaultDriverId());
        System.out.println("dispatch socket " + s.host() + ":" + port + ", REST " + s.restBaseUrl()
                + ", driver " + d.id + " / " + d.password + " (team " + d.teamId + ", phone " + d.phone + ")");
        Thread.currentThread().join();
    }
}
