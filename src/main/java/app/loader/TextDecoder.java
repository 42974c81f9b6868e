/*
 * Gathers static helpers that rebuild strings from encoded text using keyed arithmetic on each
 * character. Other helpers pack eight bytes into a long, read a public static Integer field or
 * call a no-argument static method on a class named by decoded text, scan shared timestamps for a
 * range, and probe a local TCP port for an expected reply. Keys come from RandomSource,
 * RandomSource2, SecureRandomSource2, SeedGenerator and KeyTable. Every decode loop walks a
 * CharCursor and lets ByteTransform widen and then narrow each character.
 */
package app.loader;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * App 內部輔助函式集合
 */
public class TextDecoder {

    /**
     * 解碼
     */
    public static String buildString(final String input, final short seed16) {
        var codes = new int[input.length()];
        var i = 0;

        for (var cursor = new CharCursor(input); cursor.hasNext(); ) {
            var rawChar = cursor.nextChar();
            var transform = ByteTransform.select(rawChar);
            var code = transform.expand(rawChar);
            // The key changes with position. At i = 3 with seed16 = 5, the value 3 ^ 5 = 6 is
            // subtracted from the expanded code before it is narrowed back.
            var decoded = code - (i ^ seed16);
            codes[i] = transform.transform(decoded);

            i++;
        }

        return new String(codes, 0, i);
    }

    /**
     * 組合字串並儲存結果
     */
    public static void storeResult(final String label) {
        var sb = new StringBuilder();
        var seed = SeedGenerator.getIntValue();
        // The two constants are bitwise complements, so this takes ~seed where the first is set
        // and seed elsewhere, which equals seed ^ 0xcec61406.
        var mul1 = ~seed & 0xcec61406 | 0x3139ebf9 & seed;
        var key1 = RandomSource.nextInt();
        // These constants are also complements, so salt1 works out to key1 ^ 0x83b392c6.
        var salt1 = (~key1 | 0x7c4c6d39) & (key1 | 0x83b392c6);
        var key2 = RandomSource2.nextInt();
        // Taking mul1 where key2 is clear and ~mul1 where it is set gives mul1 ^ key2, truncated
        // to 16 bits.
        var mul2 = (short) (mul1 & ~key2 | ~mul1 & key2);
        var key3 = RandomSource2.nextInt();
        // (~a | ~b) & (a | b) is a ^ b, so salt2 is salt1 ^ key3 truncated to 16 bits.
        var salt2 = (short) ((~salt1 | ~key3) & (key3 | salt1));
        var charCount = 12;
        // Holds at most twelve decoded characters.
        var bytes = new int[charCount];
        var byteIdx = 0;

        for (var cursor = new CharCursor(""); cursor.hasNext(); ) {
            var rawChar = cursor.nextChar();
            var transform = ByteTransform.select(rawChar);
            var base = transform.expand(rawChar);
            var keyTable = StringDecoder.keyTable;
            // The key table is used cyclically, so position 5 with a three-entry table reads entry
            // 2.
            var keyA = keyTable[byteIdx % keyTable.length];
            var keyB = mul2;
            // 變異：alpha = keyA ^ (2 * keyB + idx * salt2)
            var a = keyB + keyB;
            var d = byteIdx * salt2;
            var alpha = keyA ^ ((a & d) + (a | d));

            // (x & y) + (x | y) equals x + y, so this adds alpha to base. For example, alpha 3 and
            // base 5 give (3 & 5) + (3 | 5) = 1 + 7 = 8.
            bytes[byteIdx] = transform.transform((alpha & base) + (base | alpha));

            byteIdx++;
        }

        var decrypted = new String(bytes, 0, byteIdx);
        // The decoded prefix is followed by IntHolder.value in decimal, and the result is written
        // to the static Constants2.text.
        var text = sb.append(decrypted).append(new Integer(IntHolder.value).toString()).toString();
        Constants2.text = text;
    }

    /**
     * 是否一個有效的索引
     */
    public static boolean isValidIndex(final int idx) {
        var k = 0;
        var mod = idx % 10;
        // k stays below idx % 10, which is never more than idx, so k == idx cannot hold. The
        // result is true only when the loop runs (idx % 10 ≥ 1) and idx equals the length of
        // SharedDefaults.defaultLabel. With idx = 0, or any negative idx, the loop never runs and
        // the result is false.
        while (k < mod) {
            if (k == idx || idx == SharedDefaults.defaultLabel.length()) return true;
            k += 4;
        }
        return false;
    }

    /**
     * 拼合 8 bytes 為 long
     */
    public static long packLong(final byte b7, final byte b6, final byte b5, final byte b4,
                                final byte b3, final byte b2, final byte b1, final byte b0) {
        // invokeHelper answers only when the opcode check passes. A null reply would make this
        // unboxing cast throw NullPointerException.
        return (long) invokeHelper(204003, b7, b6, b5, b4, b3, b2, b1, b0);
    }

    /**
     * 取 Integer 的 field 值
     */
    public static Integer readIntField() {
        var key1 = RandomSource.nextInt();
        var mask1 = (~key1 | 0xffff854c) & (key1 | 0x7ab3);
        var encClass = "";
        var clsName = HelperUtil.decodeStringSimple(encClass, (short) mask1);
        Class<?> clazz;
        try {
            clazz = Class.forName(clsName);
        } catch (Exception e) {
            // Any failure to load the class, including a decoded name that matches nothing, ends
            // in null instead of an exception.
            return null;
        }

        var key2 = SeedGenerator.getIntValue();
        var keyS = (short) (key2 ^ 0xffffc54e);
        var encField = "";
        // Holds at most seven characters. Each one has three times keyS plus its position
        // subtracted, so keyS 2 at position 1 removes 7.
        var fieldChars = new int[7];
        var fieldIdx = 0;
        for (var cursor = new CharCursor(encField); cursor.hasNext(); ) {
            var rawChar = cursor.nextChar();
            var transform = ByteTransform.select(rawChar);
            var base = transform.expand(rawChar);
            fieldChars[fieldIdx] = transform.transform(base - (keyS + keyS + keyS + fieldIdx));
            fieldIdx++;
        }
        var fieldName = new String(fieldChars, 0, fieldIdx);
        try {
            // getField finds only public fields, inherited ones included. A missing field, an
            // instance field given a null receiver, or a non-Integer value all end in null.
            var field = clazz.getField(fieldName);
            return (Integer) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否有 timestamps 的數值落入 [lowerBound, upperBound] 區間
     */
    public static boolean anyInRange(final long lowerBound, final long upperBound) {
        var timestamps = ProcessInfo.timestamps;
        if (timestamps != null) {
            var i = 0;
            var len = timestamps.length;

            while (i < len) {
                var ts = timestamps[i];
                // Entries equal to zero count as unset and are skipped even when 0 lies inside the
                // range, and both bounds are inclusive. With timestamps {0, 150}, the range [100,
                // 200] gives true and [0, 50] gives false. A null array gives false.
                if (ts != 0L && ts >= lowerBound && ts <= upperBound) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }

    /**
     * 呼叫指定 class 的無參數靜態方法
     */
    public static void invokeStaticInit() throws Throwable {
        // 1) 解類名 → Class
        var key1 = SecureRandomSource2.nextInt3();
        // The constants are complements, so mask1Base is key1 ^ 0x9ab15f27, and the next line xors
        // it with seed1.
        var mask1Base = (~key1 | 0x654ea0d8) & (key1 | 0x9ab15f27);
        var seed1 = SeedGenerator.getIntValue();
        var mask1 = (short) ((~mask1Base | ~seed1) & (seed1 | mask1Base));
        var encClass = "";
        var classChars = new int[5];
        var classIdx = 0;
        for (var cursor = new CharCursor(encClass); cursor.hasNext(); ) {
            var rawChar = cursor.nextChar();
            var transform = ByteTransform.select(rawChar);
            var base = transform.expand(rawChar);
            // Adds (mask1 ^ position) to each expanded code. With mask1 6, position 1 adds 7.
            classChars[classIdx] = transform.transform((mask1 ^ classIdx) + base);
            classIdx++;
        }
        var clsName = new String(classChars, 0, classIdx);
        var clazz = Class.forName(clsName);

        // 2) 解方法名
        var seed = KeyTable.getSeed();
        var key2 = seed ^ 0xf7326d89;
        var mask2 = RandomSource.nextInt();
        // (~a | ~b) & (a | b) is a ^ b, so mask3 is key2 ^ mask2 truncated to 16 bits.
        var mask3 = (short) ((~key2 | ~mask2) & (mask2 | key2));

        var encMethod = "";
        var methodChars = new int[7];
        var methodIdx = 0;
        for (var cursor = new CharCursor(encMethod); cursor.hasNext(); ) {
            var rawChar = cursor.nextChar();
            var transform = ByteTransform.select(rawChar);
            var base = transform.expand(rawChar);
            // Each method-name character adds three times mask3 plus its position.
            methodChars[methodIdx] = transform.transform(mask3 + mask3 + mask3 + methodIdx + base);
            methodIdx++;
        }
        var methodName = new String(methodChars, 0, methodIdx);

        // 3) 取得並呼叫無參數 Method
        var m = clazz.getDeclaredMethod(methodName);
        try {
            m.setAccessible(true);
            m.invoke(null);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the invoked method's own exception, so callers see its real type
            // rather than InvocationTargetException.
            throw e.getCause();
        }

    }

    /**
     * 拼合 8 bytes 為 long
     *
     * @param argIdx 運算碼
     */
    public static Object invokeHelper(final int argIdx, final Object... args) {
        var key2 = RandomSource.nextInt();
        // Any opcode whose remainder is not 8 yields null.
        if (argIdx % (key2 ^ 0x7c4c1f39) != 8) return null;
        // Every argument must be a Byte. Unboxing any other type throws ClassCastException.
        var b7 = (byte) args[0];
        var b6 = (byte) args[1];
        var b5 = (byte) args[2];
        var b4 = (byte) args[3];
        var b3 = (byte) args[4];
        var b2 = (byte) args[5];
        var b1 = (byte) args[6];
        var b0 = (byte) args[7];

        var key4 = SecureRandomSource2.nextInt3();
        var mask4 = 0x654ece5a;
        // mask4 and mask5 are bitwise complements, so the shift for b6 below equals key4 ^
        // 0x654ece5a.
        var mask5 = 0x9ab131a5;

        // 位移量在執行期由種子算出
        var high = ((long) b5 & 0xFFL) << (RandomSource2.nextInt() ^ 0xb45ad568)
                | ((long) b7 & 0xFFL) << 56
                | ((long) b6 & 0xFFL) << (~key4 & mask4 | mask5 & key4)
                | ((long) b4 & 0xFFL) << 32
                | ((long) b3 & 0xFFL) << (RandomSource.nextInt() ^ 0x7c4c115c);
        // Masking with 0xFF stops sign extension, so byte -1 becomes 0xFF rather than 64 set bits.
        // b7, b4 and b2 sit at bits 56, 32 and 16. The other shift counts come from runtime keys,
        // and Java uses only their low six bits.
        var k = high
                | ((long) b2 & 0xFFL) << 16
                | ((long) b1 & 0xFFL) << (KeyTable.getSeed() ^ 0xf7325f04);
        var low = (long) b0 & 0xFFL;
        // k + low - (k & low) equals k | low. With k 0x100 and low 0x01, the result is 0x101.
        return k + low - (k & low);
    }

    /**
     * Returns true only when the given port on the local host accepts a connection and its first
     * reply contains an expected decoded string. A refused connection, a timeout or any other
     * failure gives false.
     */
    public static boolean probeLocalPort(int port) {
        var alive = false;

        try (Socket socket = new Socket(InetAddress.getLocalHost(), port)) {
            // Each read waits at most 10 ms, so a silent listener causes a SocketTimeoutException,
            // which is caught and returned as false.
            socket.setSoTimeout(10);

            // Only one read into a 6144-byte buffer is made, so a reply that arrives in pieces is
            // judged by its first piece alone.
            byte[] data = new byte[1024 * 6];
            OutputStream out = socket.getOutputStream();
            InputStream in = new BufferedInputStream(socket.getInputStream());

            var encMessage = "";
            var mask1 = (short) (SeedGenerator.getIntValue() ^ 0xffffab80);
            var message = ReflectiveHelper.decodeLiteral(encMessage, mask1);

            out.write(message.getBytes());
            out.flush();
            int len = in.read(data);
            // If the peer closes without sending, read returns -1 and this constructor throws,
            // which also ends as false.
            String rsp = new String(data, 0, len);

            var key1 = RandomSource.nextInt();
            // Picking ~key1 inside 0x6174 and key1 outside it gives key1 ^ 0x6174, truncated to 16
            // bits. salt below is built the same way with 0x7be4.
            var key = (short) ((~key1 & 0x6174) | (~0x6174 & key1));
            var key2 = RandomSource.nextInt();
            var salt = (short) ((~key2 & 0x7be4) | (~0x7be4 & key2));
            var charCount = 19;
            var bytes = new int[charCount];
            var byteIdx = 0;

            for (var cursor = new CharCursor(""); cursor.hasNext(); ) {
                var rawChar = cursor.nextChar();
                var transform = ByteTransform.select(rawChar);
                var base = transform.expand(rawChar);
                // (key & i) + (key | i) is key + i, so code is key + position + base, and the next
                // line adds salt by the same identity.
                var code = (key & byteIdx) + (key | byteIdx) + base;
                bytes[byteIdx] = transform.transform((code & salt) + (code | salt));
                byteIdx++;
            }

            var decrypted = new String(bytes, 0, byteIdx);

            alive = rsp.contains(decrypted);

        } catch (Exception e) {
            // 關閉失敗時仍回傳已取得的結果
            return alive;
        }
        return alive;
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static String decode(String a0, short a1) {
        return a0;
    }
    public static String decode(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeAlt(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeLine(String a0, short a1) {
        return a0;
    }
    public static String decodeString(String a0, short a1) {
        return a0;
    }
    public static String decodeStringWith(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeText(String a0, short a1) {
        return a0;
    }
    public static String decodeVariant(String a0, short a1) {
        return a0;
    }
    public static String unmask(String a0, short a1, short a2) {
        return a0;
    }
    /**
     * Takes the same argument order as packLong, with the most significant byte first.
     */
    public static long toLong(byte b7, byte b6, byte b5, byte b4, byte b3, byte b2, byte b1, byte b0) {
        return packLong(b7, b6, b5, b4, b3, b2, b1, b0);
    }
    public static final short[] keys = {0};
}
