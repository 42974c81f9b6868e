/*
 * Reassembles device reply frames from byte chunks that may split or join frames, and decodes each
 * one into a MIDFeedbackObject. A frame is four header bytes, a hardware code, a checksum, a
 * two-byte big-endian length, the body and "|<EOF>". parseMidMessageDirectly validates the first
 * frame in a buffer and reports which bytes are worth keeping. parseMidMessage holds those bytes
 * in the static bytePool between calls, so all callers share one stream buffer and get at most one
 * object per call.
 */
package tw.com.v8.twtaxidriver.utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MIDFeedbackParser {

    /**
     * Bytes kept between parseMidMessage calls; null or empty means nothing is buffered.
     */
    private static byte[] bytePool = null;
    // header(4) + hardware code(1) + checksum(1) + length(2) + max body + "|<EOF>"(6)
    private static final int MAX_FRAME_LENGTH = 8 + 0xFFFF + 6;
    private static Logger Log = LoggerFactory.getLogger(MIDFeedbackParser.class);

    /**
     * obj is null when no valid frame was decoded; bytes are what to keep for the next attempt.
     */
    private static class ParseResult {
        public ParseResult(MIDFeedbackObject obj, byte[] bytes) {
            this.obj = obj;
            this.bytes = bytes;
        }

        public ParseResult() {

        }

        private MIDFeedbackObject obj;
        private byte[] bytes;

        public MIDFeedbackObject getObj() {
            return obj;
        }

        public byte[] getBytes() {
            return bytes;
        }
    }

    /**
     * Finds the first header and the first terminator after it, then checks the length and the
     * checksum. Indices come from receiveBytes, while kept tails are cut from a copy without
     * trailing zero bytes.
     */
    public static ParseResult parseMidMessageDirectly(byte[] receiveBytes) {
        ParseResult result = new ParseResult();
        byte[] origin = trimBytes(receiveBytes);

        int startIndex = -1;
        int endIndex = -1;
        for (int i = 0; i < receiveBytes.length - 4; i++) {
            if (receiveBytes[i] == 0x27 && receiveBytes[i + 1] == 0x76
                    && receiveBytes[i + 2] == 0x79 && receiveBytes[i + 3] == 0x61) {
                startIndex = i;
                break;
            }
        }

        // The last four bytes are kept so a header split across chunks can be completed; tailBytes
        // clamps the start when the input is short.
        if (startIndex == -1) {
            Log.debug("parseMidMessageDirectly fail");
            // keep only the bytes that may still begin a header
            result = new ParseResult(null, tailBytes(origin, origin.length - 4));
            return result;
        }

        for (int i = startIndex; i < receiveBytes.length - 5; i++) {
            if (receiveBytes[i] == 0x7c && receiveBytes[i + 1] == 0x3c
                    && receiveBytes[i + 2] == 0x45 && receiveBytes[i + 3] == 0x4f
                    && receiveBytes[i + 4] == 0x46 && receiveBytes[i + 5] == 0x3e) {
                endIndex = i;
                break;
            }
        }

        if (endIndex == -1) {
            Log.debug("parseMidMessageDirectly fail");
            // An unterminated frame is kept from its header. Once more than MAX_FRAME_LENGTH (8 +
            // 65535 + 6 = 65549) bytes follow that header, it is skipped by one byte so the next
            // search moves past it.
            int keepFrom = origin.length - startIndex > MAX_FRAME_LENGTH ? startIndex + 1 : startIndex;
            result = new ParseResult(null, tailBytes(origin, keepFrom));
            return result;
        }

        if (receiveBytes.length < startIndex + 8) {
            Log.debug("parseMidMessageDirectly fail");
            result = new ParseResult(null, tailBytes(origin, startIndex));
            return result;
        }

        // Bytes 6 and 7 are read big-endian: 0x01, 0x02 gives 256 + 2 = 258.
        int len = unsignedToBytes(receiveBytes[startIndex + 6]) << 8;
        len = len + unsignedToBytes(receiveBytes[startIndex + 7]);

        //check protocol length
        if (len != ((endIndex - startIndex) - 8)) {
            // The length counts the bytes between the length field and the terminator. On a
            // mismatch, as on a bad checksum, the frame and everything before it are dropped,
            // keeping only bytes after the terminator.
            byte[] tmp = Arrays.copyOfRange(receiveBytes, endIndex + 6, receiveBytes.length);
            Log.debug("parseMidMessageDirectly fail");
            result = new ParseResult(null, tmp);
            return result;
        }
        //check checksum
        if (receiveBytes[startIndex + 5] != getCheckSum(Arrays.copyOfRange(receiveBytes, startIndex, endIndex))[0]) {
            Log.debug("parseMidMessageDirectly fail");
            result = new ParseResult(null, Arrays.copyOfRange(receiveBytes, endIndex + 6, receiveBytes.length));
            return result;
        }

        byte[] data = Arrays.copyOfRange(receiveBytes, startIndex + 8, endIndex);

        try {
            // Big5 text split on '|' with limit -1 keeps trailing empty fields, so "29|a|" yields
            // three fields; field 0 is the protocol ID.
            String constructorData = new String(data, "Big5").trim();
            String[] body = constructorData.split("\\|", -1);
            MIDFeedbackObject obj = new MIDFeedbackObject(body[0], body, 0);

            byte[] remainData;
            try {
                remainData = Arrays.copyOfRange(receiveBytes, endIndex + 6, receiveBytes.length);
            } catch (Exception e) {
                e.printStackTrace();
                remainData = null;
            }
            result = new ParseResult(obj, remainData);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (NumberFormatException e) {
            // A non-numeric protocol ID drops the frame like a failed check.
            Log.debug("parseMidMessageDirectly fail");
            result = new ParseResult(null, Arrays.copyOfRange(receiveBytes, endIndex + 6, receiveBytes.length));
        }
        return result;
    }

    /**
     * Returns null until a complete valid frame is available. Frames after the first stay in
     * bytePool until a later call, and when the pool is non-empty its earliest header is parsed
     * before the new chunk's.
     */
    public static MIDFeedbackObject parseMidMessage(byte[] receiveBytes) {
        ParseResult directResult = parseMidMessageDirectly(receiveBytes);

        // bytePool starts as null and is reassigned here, so lock on the class
        synchronized (MIDFeedbackParser.class) {
            // A chunk holding a whole frame is returned directly only when nothing is buffered;
            // bytes after that frame are kept in bytePool.
            if (directResult.getObj() != null && (bytePool == null || bytePool.length == 0)) {
                bytePool = directResult.getBytes() == null ? null : trimBytes(directResult.getBytes());
                return directResult.getObj();
            }

            byte[] origin = trimBytes(receiveBytes);

            if (bytePool == null) {
                bytePool = new byte[0];
            }

            bytePool = concat(bytePool, origin);

            Log.debug("parseMidMessage: origin :" + MIDProtocolHelper.toHexString(origin));
            Log.debug("parseMidMessage: concat :" + MIDProtocolHelper.toHexString(bytePool));


            ParseResult result = parseMidMessageDirectly(bytePool);


            // keep only the bytes that may still form a message
            bytePool = result.getBytes();

            return result.getObj();
        }
    }

    /**
     * Clamps from into 0..length: from -2 on three bytes copies all three.
     */
    private static byte[] tailBytes(byte[] bytes, int from) {
        int start = Math.min(Math.max(from, 0), bytes.length);
        return Arrays.copyOfRange(bytes, start, bytes.length);
    }

    /**
     * {0x31, 0x00, 0x00} becomes {0x31}; all-zero input becomes empty.
     */
    private static byte[] trimBytes(byte[] inputBytes) {
        int p = inputBytes.length - 1;

        while (p >= 0 && inputBytes[p] == 0x00) {
            p--;
        }

        byte[] validBytes = Arrays.copyOf(inputBytes, p + 1);
        return validBytes;
    }

    private static byte[] concat(byte[]... bytes) {
        int len = 0;
        for (int i = 0; i < bytes.length; i++) {
            len += bytes[i].length;
        }
        byte[] bArray = new byte[len];
        int pos = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte[] array = bytes[i];
            System.arraycopy(array, 0, bArray, pos, array.length);
            pos += bytes[i].length;
        }
        return bArray;
    }

    /**
     * Returns the complement of the low byte of the unsigned sum from header to terminator,
     * skipping index 5 where the checksum sits: a sum of 0x13A gives ~0x3A = 0xC5.
     */
    private static byte[] getCheckSum(byte[] buffer) {
        int checkSum = 0;
        for (int i = 0; i < buffer.length; i++) {
            if (i != 5) { //except checksum byte
                checkSum += unsignedToBytes(buffer[i]);
            }
        }
        return new byte[]{(byte) (byte) (~(byte) (checkSum % 256))};
    }

    /**
     * (byte) 0xC8, held as -56, gives 200.
     */
    private static int unsignedToBytes(byte b) {
        return b & 0xFF;
    }
}
