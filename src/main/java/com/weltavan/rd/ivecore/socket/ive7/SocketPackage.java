/*
 * Represents one framed socket packet and converts it between fields and bytes. A frame is a 126
 * start byte, the command, a flag byte, a 20-byte session, a 2-byte text length, a 3-byte body
 * length, the text, the body and a 127 end byte. The string constructors normalise the session and
 * derive the length arrays in _init. getByteArray serialises the frame for handle to send, and
 * tryParse rebuilds a packet from received bytes, returning null when the frame is incomplete or
 * malformed. Instances can also be passed in an Android Parcel, with their byte arrays carried as
 * hex strings.
 */
package com.weltavan.rd.ivecore.socket.ive7;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltavan.rd.ivecore.socket.ISocketClient;
import com.weltavan.rd.ivecore.socket.SocketClient;
import com.weltavan.rd.ivecore.util.AESUtils;
import com.weltavan.rd.ivecore.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketPackage implements Parcelable, ISocketPackage {
    public static Logger Log = LoggerFactory.getLogger(SocketPackage.class);
    final String TAG = getClass().getSimpleName();
    /**
     * Flag byte between the command and the session; every constructor except the Parcel one sets
     * it to 1, and tryParse rejects any other value.
     */
    byte tempByte;
    byte[] cmdByte;
    byte[] sessionByte;
    /**
     * Length arrays are kept with index 0 most significant, as getTextLength and getBodyLength
     * decode them; getByteArray reverses copies on output and tryParse reverses after input.
     */
    byte[] textLenByte;
    byte[] bodyLenByte;
    byte[] textByte;
    byte[] bodyByte;
    long createTime;
    /**
     * Only filled from a Parcel; no other path in this class sets it.
     */
    JSONArray bodyJson;

    /**
     * Only the body is AES-encrypted; cmd, session and text stay plain, and all strings are
     * encoded with the platform default charset.
     */
    public SocketPackage(String cmd, String sessionId, String text, String body, byte[] key, byte[] iv) {
        byte[] b_body = null;
        if (body != null)
            b_body = AESUtils.encrypt(getBytes(body), key, iv);
        _init(getBytes(cmd), getBytes(sessionId), getBytes(text), b_body);
    }

    public SocketPackage(String cmd, String sessionId, String text, byte[] body) {
        _init(getBytes(cmd), getBytes(sessionId), getBytes(text), body);
    }

    public SocketPackage(byte[] cmdByte, byte[] sessionByte, byte[] textLenByte, byte[] bodyLenByte, byte[] textByte, byte[] bodyByte) {
        tempByte = 1;
        this.cmdByte = cmdByte;
        this.sessionByte = sessionByte;
        this.textLenByte = textLenByte;
        this.bodyLenByte = bodyLenByte;
        this.textByte = textByte;
        this.bodyByte = bodyByte;
        createTime = System.currentTimeMillis();
    }

    /**
     * Takes the session, key and IV from the client, so the body is encrypted for that client.
     */
    public SocketPackage(String cmd, String text, String body, SocketClient client) {
        this(cmd, client.getSessionID(), text, body, client.getAesKey(), client.getAesIV());
    }

    private byte[] getBytes(String v) {
        if (v == null)
            return null;
        else
            return v.getBytes();
    }

    /**
     * A null session becomes 20 zero bytes, and other lengths are zero-padded or cut: an 8-byte id
     * gives 8 bytes then 12 zeros, and a 25-byte id keeps its first 20. cmdByte is kept as given,
     * though tryParse reads exactly five command bytes.
     */
    private void _init(byte[] cmdByte, byte[] sessionByte, byte[] textByte, byte[] bodyByte) {
        this.cmdByte = cmdByte;
        tempByte = 1;
        if (sessionByte == null) {
            this.sessionByte = new byte[20];
            Arrays.fill(this.sessionByte, (byte) 0);
        } else {
            if (sessionByte.length != 20) {
                this.sessionByte = new byte[20];
                Arrays.fill(this.sessionByte, (byte) 0);
                int x = 0;
                for (byte b : sessionByte) {
                    if (x < 20)
                        this.sessionByte[x++] = b;
                    else
                        break;
                }
            } else
                this.sessionByte = sessionByte;
        }
        // A null text or body leaves its array null with a zero length field, which getByteArray
        // uses to skip it.
        if (textByte == null) {
            textLenByte = ByteUtils.intToByteArray(0, 2);
        } else {
            this.textByte = textByte;
            textLenByte = ByteUtils.intToByteArray(textByte.length, 2);
        }
        if (bodyByte == null)
            bodyLenByte = ByteUtils.intToByteArray(0, 3);
        else {
            this.bodyByte = bodyByte;
            bodyLenByte = ByteUtils.intToByteArray(bodyByte.length, 3);
        }
        createTime = System.currentTimeMillis();
    }

    /**
     * Parses one frame starting at offset. It returns null without logging when bytes are still
     * missing or the flag is not 1. It returns null with a hex dump logged when the first byte is
     * not 126 or the byte after the body is not 127. getPackageLength of the result tells the
     * caller how many bytes the frame used.
     */
    public static SocketPackage tryParse(byte[] buffer, int offset, int length) {
        byte tag;
        byte[] cmd_byte = new byte[5];
        byte[] session_byte = new byte[20];
        byte[] text_len_byte = new byte[2];
        byte[] body_len_byte = new byte[3];
        byte[] text_byte;
        byte[] body_byte;
        ByteBuffer bb = ByteBuffer.wrap(buffer, offset, length);
        if (!bb.hasRemaining()) return null;
        tag = bb.get();
        if (tag == 126) {
            // The 31 bytes of fixed header must follow the start tag before any field is read.
            if (bb.remaining() < cmd_byte.length + 1 + session_byte.length + text_len_byte.length + body_len_byte.length)
                return null;
            bb.get(cmd_byte);
            byte s = bb.get();
            if (s != 1) return null;
            bb.get(session_byte);
            bb.get(text_len_byte);
            // Length bytes go through ByteUtils.reverse before decoding, matching the reversal
            // getByteArray applies when sending.
            ByteUtils.reverse(text_len_byte);
            int text_len = getTextLength(text_len_byte);
            bb.get(body_len_byte);
            ByteUtils.reverse(body_len_byte);
            int body_len = getBodyLength(body_len_byte);

            if (length < body_len) return null;
            // The +1 covers the 127 end tag, so text 2 and body 3 need 6 bytes left; a frame cut
            // before its last byte counts as incomplete.
            if (bb.remaining() < text_len + body_len + 1) return null;

            if (text_len > 0) {
                text_byte = new byte[text_len];
                bb.get(text_byte);
            } else {
                text_byte = null;
            }
            if (body_len > 0) {
                body_byte = new byte[body_len];
                bb.get(body_byte);
            } else {
                body_byte = null;
            }
            tag = bb.get();
            if (tag != 127) {
                // The dump covers the whole buffer, not just the range from offset.
                StringBuilder sb = new StringBuilder(buffer.length);
                for (byte b : buffer)
                    sb.append(String.format("%02X ", b));
                Log.error(String.format("[UNEXPECTED_TAIL (%02X)] %S", tag, sb));
                return null;
            }
            // The length arrays are passed in decoded order, so the getters read them directly.
            return new SocketPackage(cmd_byte, session_byte, text_len_byte, body_len_byte, text_byte, body_byte);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length && i + offset < buffer.length; i++)
                sb.append(String.format("%02X ", buffer[i+offset]));
            Log.error("[DATA_UNEXPECTED] " + sb.toString());
            return null;
        }
    }

    /**
     * Uses the length fields rather than array sizes. The fixed overhead is 33 bytes with a 5-byte
     * command, so text 10 and body 100 give 143.
     */
    public int getPackageLength() {
        return 1 + cmdByte.length + 1 + sessionByte.length + textLenByte.length + bodyLenByte.length + getTextLength() + getBodyLength() + 1;
    }

    public String getCMD() {
        return new String(cmdByte);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long r) {
        createTime = r;
    }

    /**
     * Send failures are reported to Crashlytics and logged, and not rethrown.
     */
    public void handle(ISocketClient client) {
        byte[] data = getByteArray();
        try {
            client.SendData(data, 0, data.length);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.error("handle/SendData fail",e);
        }
    }

    /**
     * Two bytes, first most significant: {0x01, 0x2C} gives 300, with a range of 0 to 65535.
     */
    public static int getTextLength(byte[] text_len_byte) {
        int text_len = (text_len_byte[0] & 0xFF) << 8;
        text_len |= text_len_byte[1] & 0xFF;
        return text_len;
    }

    public int getTextLength() {
        return getTextLength(textLenByte);
    }

    public int getBodyLength() {
        return getBodyLength(bodyLenByte);
    }

    /**
     * Only the low four bits of the first byte count, giving 20 bits and a maximum of 1048575.
     * {0x01, 0x02, 0x03} gives 66051, and {0xF1, 0x02, 0x03} gives the same.
     */
    public static int getBodyLength(byte[] body_len_byte) {
        int body_len = (body_len_byte[0] & 0xF) << 16;
        body_len |= (body_len_byte[1] & 0xFF) << 8;
        body_len |= body_len_byte[2] & 0xFF;
        return body_len;
    }

    public String getText() {
        if (textByte != null)
            return new String(textByte);
        else
            return null;
    }

    public byte[] getBodyByte() {
        if (bodyByte != null)
            return bodyByte;
        else
            return null;
    }

    /**
     * Text and body are put only when their length fields are non-zero, so a null array with a
     * zero length is never touched.
     */
    public byte[] getByteArray() {
        ByteBuffer bb = ByteBuffer.allocate(getPackageLength());
        bb.put((byte)126);
        bb.put(cmdByte);
        bb.put(tempByte);
        bb.put(sessionByte);
        // Copies are reversed so that the stored length arrays keep their decoded order.
        byte[] tmpText = textLenByte.clone();
        ByteUtils.reverse(tmpText);
        bb.put(tmpText);
        byte[] tmpBody = bodyLenByte.clone();
        ByteUtils.reverse(tmpBody);
        bb.put(tmpBody);
        if (getTextLength() > 0)
            bb.put(textByte);
        if (getBodyLength() > 0)
            bb.put(bodyByte);
        bb.put((byte)127);
        return bb.array();
    }

    public static final Parcelable.Creator<SocketPackage> CREATOR
            = new Parcelable.Creator<SocketPackage>() {
        public SocketPackage createFromParcel(Parcel in) {
            return new SocketPackage(in);
        }

        public SocketPackage[] newArray(int size) {
            return new SocketPackage[size];
        }
    };

    /**
     * Reads the fields in the same order that writeToParcel writes them. An empty JSON string
     * means no body JSON, and a malformed one is printed and left null.
     */
    private SocketPackage(Parcel in) {
        tempByte = in.readByte();
        cmdByte = ByteUtils.hexToByteArray(in.readString());
        sessionByte = ByteUtils.hexToByteArray(in.readString());
        textLenByte = ByteUtils.hexToByteArray(in.readString());
        bodyLenByte = ByteUtils.hexToByteArray(in.readString());
        textByte = ByteUtils.hexToByteArray(in.readString());
        bodyByte = ByteUtils.hexToByteArray(in.readString());
        createTime = in.readLong();
        String jsonStr = in.readString();
        if (jsonStr != null && jsonStr.length() > 0) {
            try {
                bodyJson = new JSONArray(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(tempByte);
        // Byte arrays travel as hex strings through the ByteUtils helpers.
        out.writeString(ByteUtils.byteArrayToHex(cmdByte));
        out.writeString(ByteUtils.byteArrayToHex(sessionByte));
        out.writeString(ByteUtils.byteArrayToHex(textLenByte));
        out.writeString(ByteUtils.byteArrayToHex(bodyLenByte));
        out.writeString(ByteUtils.byteArrayToHex(textByte));
        out.writeString(ByteUtils.byteArrayToHex(bodyByte));
        out.writeLong(createTime);
        // A null bodyJson is written as an empty string, which the Parcel constructor skips.
        out.writeString(bodyJson!=null?bodyJson.toString():"");
    }

    public JSONArray getBodyJson(){
        return bodyJson;
    }

    @Override
    public String toString() {
        return "SocketPackage{" +
                "TAG='" + TAG + '\'' +
                ", tempByte=" + tempByte +
                ", cmdByte=" + Arrays.toString(cmdByte) +
                ", sessionByte=" + Arrays.toString(sessionByte) +
                ", textLenByte=" + Arrays.toString(textLenByte) +
                ", bodyLenByte=" + Arrays.toString(bodyLenByte) +
                ", textByte=" + (textByte != null ? new String(textByte) : null) +
                ", bodyByte=" + Arrays.toString(bodyByte) +
                ", createTime=" + createTime +
                ", bodyJson=" + bodyJson +
                '}';
    }
}
