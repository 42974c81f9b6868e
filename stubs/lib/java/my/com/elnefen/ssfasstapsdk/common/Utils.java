/*
 * Stand-in for the NFC card kernel's helpers (my.com.elnefen.ssfasstapsdk), which are not served: the TLV reader the
 * host uses on a kernel's online request. Tags go into the map as upper-case hex. In BER-TLV mode a tag runs on while
 * its first byte's low five bits are all set and then while bit 8 is set, a length of 0x81 or 0x82 is followed by one
 * or two length bytes, and a constructed tag (bit 6 of its first byte) is read into its own entries as well; otherwise
 * tags and lengths are one byte each.
 */
package my.com.elnefen.ssfasstapsdk.common;

import java.util.Locale;
import java.util.Map;

public final class Utils {
    private Utils() {
    }

    public static void parseTLVStringMap(byte[] data, Map<String, byte[]> out, boolean berTlv) {
        if (data != null) parse(data, 0, data.length, out, berTlv);
    }

    private static void parse(byte[] data, int from, int to, Map<String, byte[]> out, boolean berTlv) {
        int i = from;
        while (i < to) {
            int tagStart = i;
            int first = data[i++] & 0xff;
            if (berTlv && (first == 0x00 || first == 0xff)) continue; // padding between objects
            if (berTlv && (first & 0x1f) == 0x1f) {
                while (i < to && (data[i++] & 0x80) != 0) {
                    // subsequent tag bytes
                }
            }
            if (i >= to) return;
            String tag = hex(data, tagStart, i);
            int length = data[i++] & 0xff;
            if (berTlv && length > 0x80) {
                int count = length & 0x7f;
                length = 0;
                for (int k = 0; k < count && i < to; k++) length = (length << 8) | (data[i++] & 0xff);
            }
            if (length < 0 || i + length > to) return;
            byte[] value = new byte[length];
            System.arraycopy(data, i, value, 0, length);
            out.put(tag, value);
            if (berTlv && (first & 0x20) != 0) parse(data, i, i + length, out, true);
            i += length;
        }
    }

    private static String hex(byte[] data, int from, int to) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < to; i++) text.append(String.format(Locale.ROOT, "%02X", data[i] & 0xff));
        return text.toString();
    }
}
