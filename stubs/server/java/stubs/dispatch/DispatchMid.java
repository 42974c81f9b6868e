package stubs.dispatch;

import static stubs.dispatch.DispatchServer.obj;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.dispatch.DispatchServer.Conn;
import stubs.dispatch.DispatchState.Driver;

/**
 * Stands in for the car's MID (the headrest payment terminal the dispatch server relays to) and
 * for that relay: the app sends PMID1 {SerialId, MSG} with MSG the hex of a MID frame (header
 * 27 76 79 61, hardware code, checksum, big-endian length, two-character function code,
 * "|"-joined arguments, "|<EOF>"); the answers go back as PMID3 {SerialId, MSG} with the MID's
 * own frames, whose function code is followed by "|" (the app's MIDFeedbackParser splits on it
 * and reads the first field as the PID). Answered: 01 check -> 02 status; 20 enter payment ->
 * 201 received, then 21 the result (at once, or on {@link DispatchServer#midPay}); 28 call the
 * payment off; 40 firmware update -> 41 progress to 100, a step a second; 60 and 29 are only recorded. Texts are
 * Big5 like the MID's.
 */
class DispatchMid {
    private static final byte[] HEADER = {0x27, 0x76, 0x79, 0x61};
    private static final Charset BIG5 = Charset.forName("Big5");
    private final DispatchServer server;

    DispatchMid(DispatchServer server) {
        this.server = server;
    }

    /** One frame the app sent to the MID: its function code and arguments. */
    record Frame(String pid, List<String> args) {
        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }
    }

    void handle(Conn c, Driver dr, String text) {
        JsonObject req = JsonParser.parseString(text).getAsJsonObject();
        Frame f = parse(hex(DispatchServer.str(req, "MSG")));
        if (f == null) return;                          // not a whole MID frame: the MID drops it
        switch (f.pid()) {
            case "01" -> send(c, "02", dr.id, "V1.0", "" + System.currentTimeMillis() / 1000, "1", "1", "OK");
            case "20" -> {                              // team, serial, job, fare, ...; the last field the pay method
                String sn = f.arg(1);
                send(c, "201", sn);
                synchronized (dr) {
                    if (dr.midPaidSns.contains(sn) || (dr.midPending != null && dr.midPending[0].equals(sn))) return; // a resend
                    dr.midPending = new String[]{sn, f.arg(2), f.arg(3)};
                }
                if (dr.midAutoPay) pay(c, dr, dr.midPayStatus);
            }
            case "28" -> { synchronized (dr) { dr.midPending = null; } }
            case "40" -> {                              // the MID flashes the reader: a progress report a second
                Thread t = new Thread(() -> {
                    for (int p = 25; p <= 100; p += 25) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        }
                        send(c, "41", "progress", "" + p);
                    }
                }, "mid-firmware");
                t.setDaemon(true);
                t.start();
            }
            default -> { }                              // 60 log upload, 29 ticket report: only shown on the MID
        }
    }

    /** The passenger pays the waiting payment on the MID: PID21 with fee, status and pay method. */
    boolean pay(Conn c, Driver dr, String status) {
        String[] p;
        synchronized (dr) {
            p = dr.midPending;
            if (p == null) return false;
            dr.midPending = null;
            if ("0000".equals(status)) dr.midPaidSns.add(p[0]);
        }
        DispatchState.Job j = server.state.jobs.get(p[1]);
        if (j != null && "0000".equals(status)) {
            j.finalPrice = Integer.parseInt(p[2].isEmpty() ? "0" : p[2]);
            j.paidType = dr.midPayType;
        }
        send(c, "21", p[0], p[1], p[2], status, "", "" + dr.midPayType, "", "");
        return true;
    }

    /** A meter report the MID relays (PID15): meter.on, meter.off or meter.fare with the fare. */
    void meter(Conn c, String key, int fare, long counter) {
        send(c, "15", key, "" + fare, "" + counter);
    }

    private void send(Conn c, String pid, String... args) {
        JsonObject body = obj("SerialId", new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date()) + "-" + pid,
                "MSG", frameHex(pid, args));
        server.reply(c, "PMID3", 0, "", body.toString());
    }

    /** A MID frame in hex: header, hardware code, checksum, length, "pid|arg|arg...", "|<EOF>". */
    static String frameHex(String pid, String... args) {
        StringBuilder sb = new StringBuilder(pid);
        for (String a : args) sb.append('|').append(a);
        byte[] data = sb.toString().getBytes(BIG5);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(HEADER);
        o.write(1);
        o.write(0);                                     // checksum, set below
        o.write(data.length >> 8 & 0xff);
        o.write(data.length & 0xff);
        o.writeBytes(data);
        byte[] frame = o.toByteArray();
        frame[5] = checksum(frame);
        byte[] all = Arrays.copyOf(frame, frame.length + 6);
        System.arraycopy("|<EOF>".getBytes(StandardCharsets.US_ASCII), 0, all, frame.length, 6);
        StringBuilder hex = new StringBuilder();
        for (byte b : all) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    /** The inverted low byte of the sum of every byte before the end mark except the checksum itself. */
    private static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length; i++) if (i != 5) sum += frame[i] & 0xff;
        return (byte) ~(sum % 256);
    }

    /** The app's frame: function code then the arguments (the first one follows the code without "|"). */
    static Frame parse(byte[] b) {
        if (b.length < 14 || !Arrays.equals(Arrays.copyOf(b, 4), HEADER)) return null;
        int len = (b[6] & 0xff) << 8 | (b[7] & 0xff);
        if (b.length < 8 + len + 6 || !"|<EOF>".equals(new String(b, 8 + len, 6, StandardCharsets.US_ASCII))) return null;
        if (checksum(Arrays.copyOf(b, 8 + len)) != b[5]) return null;
        String data = new String(b, 8, len, StandardCharsets.UTF_8);
        List<String> args = new ArrayList<>();
        if (data.length() > 2) args.addAll(Arrays.asList(data.substring(2).split("\\|", -1)));
        return new Frame(data.substring(0, 2), args);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
