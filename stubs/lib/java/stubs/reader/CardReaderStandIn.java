/*
 * Stand-in for the taxi's e-ticket card reader (a USB reader for EasyCard and iPASS cards, with
 * its firmware loader), which cannot be had here. It is the device end of the reader's USB bulk
 * pipe: write() takes what the app sends to the bulk OUT endpoint, read() gives what the app reads
 * from the bulk IN endpoint (a test's UsbDeviceConnection shadow routes bulkTransfer here). It
 * keeps a reader's state (device id, batch, firmware, one card that may be in the field, its
 * payments) and answers three kinds of request:
 *  - Icer frames (STX, 4-byte length, payload, ETX) carrying ICER tag requests
 *    ("<TRANS><T0100>..</T0100>..</TRANS>"), see com.weltavan.easycardicer.Icer for the tags;
 *  - the same frames carrying iPASS request packages ("1002" + length + cmd + sn + body + bcc +
 *    "1003");
 *  - firmware loader commands of com.rallario.autoload.AutoLoadClass ("00 00 LEN ... LRC"), as a
 *    MicroProgram MP1424 reader: serial number, firmware information, frame count, 512-byte
 *    frames, query, and the update, which checks the image's 64-byte header (the SHA-512 of the
 *    body, DES-ECB with an all-zero key) before taking the new version.
 */
package stubs.reader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CardReaderStandIn {

    /** USB ids under which the app looks for this reader (Castles vendor id, CDC-less interface). */
    public static final int VENDOR_ID = 3238;
    public static final int PRODUCT_ID = 40976;

    /** ICER result codes this reader gives besides "0". */
    public static final String ICER_NO_CARD = "-1";
    public static final String ICER_NOT_ECC_CARD = "-2";
    /** The card left the field before the payment was written; the reader asks for a retry. */
    public static final String ICER_CARD_LEFT = "-125";
    /** The purse is short and the card has no auto-load. */
    public static final String ICER_SHORT_BALANCE = "6403";
    /** More welfare points asked than the card holds. */
    public static final String ICER_SHORT_POINTS = "6404";
    /** A request this reader does not know. */
    public static final String ICER_UNKNOWN_REQUEST = "-139";
    public static final String IPASS_NO_CARD = "FFFE";
    public static final String IPASS_SHORT_BALANCE = "8001";
    public static final String IPASS_BAD_REQUEST = "FFFF";

    /** A card that can be put in the reader's field. */
    public static class Card {
        public final boolean ipass;
        public final String number;
        public int balance;
        /** Welfare points on the card; 0 for a card without welfare. */
        public int welfarePoints;
        /** Added per step while the purse is short, 0 for a card without auto-load. */
        public int autoLoadUnit;
        // EasyCard personal data (hex bytes as the reader reports them).
        public String cardType = "01";
        public String personalProfile = "00";
        public String area = "01";
        public String subArea = "0000";
        public String cardVersion = "00";
        public String profileAuth = "00";
        public String personalExpiry = "20991231";
        // iPASS personal data.
        public String ipassType = "00";
        public String identity = "00";

        public Card(boolean ipass, String number, int balance) {
            this.ipass = ipass;
            this.number = number;
            this.balance = balance;
        }
    }

    /** One payment the reader made, kept until it is uploaded. */
    public static class Payment {
        public final String cardNo;
        public final int amount;
        public final int points;
        public final String transId;
        public boolean uploaded;

        Payment(String cardNo, int amount, int points, String transId) {
            this.cardNo = cardNo;
            this.amount = amount;
            this.points = points;
            this.transId = transId;
        }
    }

    private final Object lock = new Object();
    private final ByteArrayOutputStream fromHost = new ByteArrayOutputStream();
    private final ByteArrayOutputStream toHost = new ByteArrayOutputStream();

    private String deviceId = "0A1B2C3D";
    private String firmwareVersion = "9020311";
    private byte[] serialNumber = {0x78, 0x56, 0x34, 0x12};
    private int firmwareMajor = 1;
    private int firmwareMinor = 4;
    private int firmwareRev = 0x0B;
    private String blcName = "";
    private int transCounter;
    private boolean signedOn;
    private Card card;
    private boolean cardLeavesOnNextPayment;
    private boolean garbleNextFrame;
    private final List<Payment> payments = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    // Firmware download state.
    private int expectedFrames = -1;
    private final TreeMap<Integer, byte[]> frames = new TreeMap<>();

    // ---------------------------------------------------------------- USB side

    /** Bytes the host sent to the bulk OUT endpoint; each complete request is answered at once. */
    public void write(byte[] data, int offset, int length) {
        synchronized (lock) {
            fromHost.write(data, offset, length);
            handleInput();
            lock.notifyAll();
        }
    }

    /**
     * Fills buffer with waiting reply bytes; waits up to timeoutMs (0: no wait) for some. Returns
     * the count, or -1 when nothing came in time, as a bulk IN transfer does.
     */
    public int read(byte[] buffer, int offset, int length, int timeoutMs) {
        synchronized (lock) {
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (toHost.size() == 0) {
                long wait = deadline - System.currentTimeMillis();
                if (wait <= 0) return -1;
                try {
                    lock.wait(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return -1;
                }
            }
            byte[] waiting = toHost.toByteArray();
            int count = Math.min(length, waiting.length);
            System.arraycopy(waiting, 0, buffer, offset, count);
            toHost.reset();
            toHost.write(waiting, count, waiting.length - count);
            return count;
        }
    }

    // ---------------------------------------------------------------- what a test or run sets

    public void presentCard(Card card) {
        synchronized (lock) {
            this.card = card;
        }
    }

    public void removeCard() {
        synchronized (lock) {
            card = null;
        }
    }

    /** The next payment fails as if the card were pulled away too early; the card leaves the field. */
    public void takeCardAwayDuringNextPayment() {
        synchronized (lock) {
            cardLeavesOnNextPayment = true;
        }
    }

    /** The next firmware frame arrives with a flipped byte, as over a noisy cable; the update's check then fails. */
    public void garbleNextFirmwareFrame() {
        synchronized (lock) {
            garbleNextFrame = true;
        }
    }

    public void setFirmwareVersion(String version) {
        synchronized (lock) {
            firmwareVersion = version;
        }
    }

    public List<Payment> getPayments() {
        synchronized (lock) {
            return new ArrayList<>(payments);
        }
    }

    /** The ICER and iPASS request texts received, in order. */
    public List<String> getRequests() {
        synchronized (lock) {
            return new ArrayList<>(requests);
        }
    }

    /** Major, minor and revision of the firmware now installed. */
    public int[] getInstalledFirmware() {
        synchronized (lock) {
            return new int[]{firmwareMajor, firmwareMinor, firmwareRev};
        }
    }

    // ---------------------------------------------------------------- input framing

    private void handleInput() {
        while (true) {
            byte[] data = fromHost.toByteArray();
            if (data.length == 0) return;
            int used;
            if (data[0] == 0x02) {
                used = handleIcerFrame(data);
            } else if (data[0] == 0x00) {
                used = handleLoaderFrame(data);
            } else {
                used = 1; // not the start of any request: dropped
            }
            if (used == 0) return; // wait for the rest
            fromHost.reset();
            fromHost.write(data, used, data.length - used);
        }
    }

    private int handleIcerFrame(byte[] data) {
        if (data.length < 6) return 0;
        int length = ((data[1] & 0xFF) << 24) | ((data[2] & 0xFF) << 16) | ((data[3] & 0xFF) << 8) | (data[4] & 0xFF);
        if (length < 0 || length > 1 << 20) return 1;
        if (data.length < length + 6) return 0;
        if (data[5 + length] != 0x03) return 1;
        String request = new String(data, 5, length, StandardCharsets.UTF_8);
        requests.add(request);
        String reply = request.startsWith("1002") ? ipass(request) : icer(request);
        byte[] payload = reply.getBytes(StandardCharsets.UTF_8);
        toHost.write(0x02);
        toHost.write(payload.length >>> 24);
        toHost.write(payload.length >>> 16);
        toHost.write(payload.length >>> 8);
        toHost.write(payload.length);
        toHost.write(payload, 0, payload.length);
        toHost.write(0x03);
        return length + 6;
    }

    // ---------------------------------------------------------------- ICER

    private String icer(String request) {
        Map<String, String> in = tags(request);
        String type = in.getOrDefault("T0100", "");
        String processing = in.getOrDefault("T0300", "");
        Map<String, String> out = new LinkedHashMap<>();
        out.put("T0100", replyType(type));
        out.put("T0300", processing);
        switch (type + "/" + processing) {
            case "0800/881999":
                signedOn = true;
                out.put("T3900", "0");
                out.put("T4100", deviceId);
                out.put("T5501", new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date()) + "01");
                break;
            case "0200/296000":
                readCard(out);
                break;
            case "0200/606100":
                pay(in, out);
                break;
            case "0300/800000":
                out.put("T3900", "0");
                out.put("T4100", deviceId);
                out.put("T5588", firmwareVersion);
                break;
            case "0320/900000":
                upload(in.get("T1101"), in.get("T0200"), out);
                break;
            case "0300/851999":
                blcName = "BLC" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + ".BIG";
                out.put("T3900", "0");
                out.put("T4210", blcName);
                out.put("T4211", String.valueOf(4096 + payments.size()));
                break;
            default:
                out.put("T3900", ICER_UNKNOWN_REQUEST);
        }
        StringBuilder reply = new StringBuilder("<TRANS>");
        for (Map.Entry<String, String> entry : out.entrySet()) {
            reply.append('<').append(entry.getKey()).append('>').append(entry.getValue())
                    .append("</").append(entry.getKey()).append('>');
        }
        return reply.append("</TRANS>").toString();
    }

    private static String replyType(String type) {
        try {
            return String.format(Locale.ROOT, "%04d", Integer.parseInt(type) + 10);
        } catch (NumberFormatException e) {
            return type;
        }
    }

    private void readCard(Map<String, String> out) {
        if (card == null) {
            out.put("T3900", ICER_NO_CARD);
            return;
        }
        if (card.ipass) {
            out.put("T3900", ICER_NOT_ECC_CARD);
            return;
        }
        out.put("T3900", "0");
        putCard(out);
    }

    private void putCard(Map<String, String> out) {
        out.put("T0200", card.number);
        out.put("T0410", String.valueOf(card.balance));
        out.put("T1404", card.personalExpiry);
        out.put("T4802", card.cardType);
        out.put("T4803", card.personalProfile);
        out.put("T4804", card.area);
        out.put("T4805", card.subArea);
        out.put("T4809", card.cardVersion);
        out.put("T4844", card.profileAuth);
        out.put("T553301", String.valueOf(card.welfarePoints));
    }

    private void pay(Map<String, String> in, Map<String, String> out) {
        if (card == null || card.ipass) {
            out.put("T3900", card == null ? ICER_NO_CARD : ICER_NOT_ECC_CARD);
            return;
        }
        if (cardLeavesOnNextPayment) {
            cardLeavesOnNextPayment = false;
            card = null;
            out.put("T3900", ICER_CARD_LEFT);
            out.put("T3904", "Y");
            return;
        }
        int amount = number(in.get("T0400"));
        int points = number(in.get("T0403"));
        if (amount < 0 || points < 0) {
            out.put("T3900", ICER_UNKNOWN_REQUEST);
            return;
        }
        if (points > card.welfarePoints) {
            out.put("T3900", ICER_SHORT_POINTS);
            return;
        }
        int autoLoad = autoLoadFor(amount);
        if (autoLoad < 0) {
            out.put("T3900", ICER_SHORT_BALANCE);
            return;
        }
        card.balance += autoLoad - amount;
        card.welfarePoints -= points;
        String transId = String.format(Locale.ROOT, "%08d", ++transCounter);
        payments.add(new Payment(card.number, amount, points, transId));
        out.put("T3900", "0");
        putCard(out);
        out.put("T0400", String.valueOf(amount));
        out.put("T0409", String.valueOf(autoLoad));
        out.put("T1101", transId);
    }

    /** What auto-load adds so the purse covers amount, or -1 when it cannot. */
    private int autoLoadFor(int amount) {
        int added = 0;
        if (card.balance >= amount) return 0;
        if (card.autoLoadUnit <= 0) return -1;
        while (card.balance + added < amount) added += card.autoLoadUnit;
        return added;
    }

    private void upload(String transId, String cardNo, Map<String, String> out) {
        for (Payment payment : payments) {
            if (!payment.uploaded && payment.transId.equals(transId) && payment.cardNo.equals(cardNo)) {
                payment.uploaded = true;
                out.put("T3900", "0");
                out.put("T1101", transId);
                return;
            }
        }
        // Not a payment of this reader, or sent already.
        out.put("T3900", "-122");
    }

    private static Map<String, String> tags(String text) {
        Map<String, String> tags = new LinkedHashMap<>();
        Matcher matcher = Pattern.compile("<(T\\d+)>(.*?)</\\1>", Pattern.DOTALL).matcher(text);
        while (matcher.find()) {
            tags.put(matcher.group(1), matcher.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        }
        return tags;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- iPASS

    private String ipass(String request) {
        // "1002" + LEN(4 hex) + CMD(4) + SN(2) + BODY + BCC(2) + "1003"
        String cmd = "";
        String sn = "00";
        String status;
        String body = "";
        try {
            int length = Integer.parseInt(request.substring(4, 8), 16);
            String content = request.substring(8, 8 + length);
            if (!request.startsWith("1003", 8 + length)) throw new IllegalArgumentException("no trailer");
            cmd = content.substring(0, 4);
            sn = content.substring(4, 6);
            String data = content.substring(6, content.length() - 2);
            if (!bcc(cmd + sn + data).equalsIgnoreCase(content.substring(content.length() - 2))) {
                throw new IllegalArgumentException("bad bcc");
            }
            switch (cmd) {
                case "0801":
                    signedOn = true;
                    status = data.split("\\|", -1)[0].isEmpty() ? IPASS_BAD_REQUEST : "0000";
                    break;
                case "0201":
                    if (card == null || !card.ipass) {
                        status = IPASS_NO_CARD;
                    } else {
                        status = "0000";
                        body = ipassCardBody();
                    }
                    break;
                case "0202":
                    if (card == null || !card.ipass) {
                        status = IPASS_NO_CARD;
                        break;
                    }
                    int amount = Integer.parseInt(data.substring(0, 8));
                    int points = Integer.parseInt(data.substring(8, 16));
                    int autoLoad = autoLoadFor(amount);
                    if (points > card.welfarePoints || autoLoad < 0) {
                        status = IPASS_SHORT_BALANCE;
                        break;
                    }
                    card.balance += autoLoad - amount;
                    card.welfarePoints -= points;
                    String transId = String.format(Locale.ROOT, "%08d", ++transCounter);
                    payments.add(new Payment(card.number, amount, points, transId));
                    status = "0000";
                    body = ipassCardBody().substring(0, 26) + String.format(Locale.ROOT, "%08d%08d%8s", autoLoad, card.welfarePoints, transId);
                    break;
                case "0320":
                    status = IPASS_BAD_REQUEST;
                    String transIdToUpload = data.length() >= 24 ? data.substring(16, 24).trim() : "";
                    for (Payment payment : payments) {
                        if (!payment.uploaded && payment.transId.equals(transIdToUpload)) {
                            payment.uploaded = true;
                            status = "0000";
                            break;
                        }
                    }
                    break;
                default:
                    status = IPASS_BAD_REQUEST;
            }
        } catch (RuntimeException e) {
            status = IPASS_BAD_REQUEST;
        }
        String content = cmd + sn + status + body;
        String full = content + bcc(content);
        return "1002" + String.format(Locale.ROOT, "%04x", full.length()) + full + "1003";
    }

    /**
     * Card number (16), balance (8), area (2 hex), auto-load (8), welfare points (8), transaction
     * id (8), then filler up to the card type at 1521-1522 and the identity at 1525-1526.
     */
    private String ipassCardBody() {
        StringBuilder body = new StringBuilder(String.format(Locale.ROOT, "%-16s%08d%2s%08d%08d%8s",
                card.number, card.balance, card.area, 0, card.welfarePoints, ""));
        while (body.length() < 1521) body.append('0');
        body.append(card.ipassType).append("00").append(card.identity);
        return body.toString();
    }

    private static String bcc(String text) {
        byte value = 0;
        for (byte b : text.toUpperCase(Locale.getDefault()).getBytes(StandardCharsets.US_ASCII)) value ^= b;
        return String.format(Locale.ROOT, "%02x", value);
    }

    // ---------------------------------------------------------------- firmware loader

    private int handleLoaderFrame(byte[] data) {
        if (data.length < 4) return 0;
        if (data[1] != 0x00) return 1;
        if ((data[2] & 0xFF) == 0xFF) {
            // Large frame: 00 00 FF HB LB MI PI 00 02 <512 data> [Le] LRC
            for (int total : new int[]{522, 523}) {
                if (data.length < total) return 0;
                if (lrc(data, total - 1) == data[total - 1]) {
                    answerLoader(data[3], data[4], data[5], data[6], Arrays.copyOfRange(data, 9, 9 + 512));
                    return total;
                }
            }
            return 1;
        }
        int length = data[2] & 0xFF;
        int total = length + 4;
        if (data.length < total) return 0;
        if (lrc(data, total - 1) != data[total - 1] || length < 4) return 1;
        byte[] rest = Arrays.copyOfRange(data, 7, 3 + length);
        byte[] payload = new byte[0];
        if (rest.length > 1) {
            int lc = rest[0] & 0xFF;
            payload = Arrays.copyOfRange(rest, 1, Math.min(rest.length, 1 + lc));
        }
        answerLoader(data[3], data[4], data[5], data[6], payload);
        return total;
    }

    private static byte lrc(byte[] data, int length) {
        byte value = 0;
        for (int i = 0; i < length; i++) value ^= data[i];
        return value;
    }

    private void answerLoader(byte hb, byte lb, byte mi, byte pi, byte[] payload) {
        int command = ((hb & 0xFF) << 8) | (lb & 0xFF);
        int index = (mi & 0xFF) | ((pi & 0xFF) << 8);
        switch (command) {
            case 0x840A: // serial number
                loaderReply(serialNumber, 0x9000);
                break;
            case 0x8410: // code version
                loaderReply(new byte[]{(byte) firmwareMajor, (byte) firmwareMinor}, 0x9000);
                break;
            case 0x6854: // firmware information
                loaderReply(firmwareInformation(), 0x9000);
                break;
            case 0x8370: // frame count
                expectedFrames = index;
                frames.clear();
                loaderReply(new byte[0], 0x9000);
                break;
            case 0x8371: // one 512-byte frame
                if (expectedFrames < 0 || index >= expectedFrames) {
                    loaderReply(new byte[0], 0x6A80);
                } else {
                    if (garbleNextFrame) payload[0] ^= 0x01;
                    garbleNextFrame = false;
                    frames.put(index, payload);
                    loaderReply(new byte[0], 0x9000);
                }
                break;
            case 0x8373: // query: all frames in?
                loaderReply(new byte[0], expectedFrames > 0 && frames.size() == expectedFrames ? 0x9000 : 0x6A80);
                break;
            case 0x8372: // update with the 64-byte header
                loaderReply(new byte[0], install(payload) ? 0x9000 : 0x6802);
                break;
            default:
                loaderReply(new byte[0], 0x6D00);
        }
    }

    /** Checks the received image against its header; on success the new version is taken. */
    private boolean install(byte[] header) {
        if (header.length != 64 || expectedFrames <= 0 || frames.size() != expectedFrames) return false;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] frame : frames.values()) body.write(frame, 0, frame.length);
        byte[] image = body.toByteArray();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(image);
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[8], "DES"));
            if (!Arrays.equals(des.doFinal(digest), header)) return false;
        } catch (Exception e) {
            return false;
        }
        // The version sits in the image's first bytes: major, minor, revision.
        firmwareMajor = image[0] & 0x0F;
        firmwareMinor = image[1] & 0xFF;
        firmwareRev = image[2] & 0xFF;
        expectedFrames = -1;
        frames.clear();
        return true;
    }

    private byte[] firmwareInformation() {
        byte[] info = new byte[238];
        info[0] = 0x02; // company: MicroProgram
        info[1] = 0x0C; // reader: MP1424
        info[2] = (byte) firmwareMajor;
        info[3] = (byte) firmwareMinor;
        byte[] message = "TAXI READER".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(message, 0, info, 7, message.length);
        byte[] id = hex(deviceId);
        System.arraycopy(id, 0, info, 122, Math.min(4, id.length));
        info[138] = (byte) firmwareRev;
        info[157] = 1; // multi-card library
        return info;
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private void loaderReply(byte[] data, int statusWord) {
        byte[] reply = new byte[data.length + 6];
        reply[2] = (byte) (data.length + 2);
        System.arraycopy(data, 0, reply, 3, data.length);
        reply[3 + data.length] = (byte) (statusWord >> 8);
        reply[4 + data.length] = (byte) statusWord;
        reply[reply.length - 1] = lrc(reply, reply.length - 1);
        toHost.write(reply, 0, reply.length);
    }
}
