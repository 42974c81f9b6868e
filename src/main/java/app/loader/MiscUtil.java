/*
 * Holds mixed helpers: copying a stream into a file, decoding strings into code points with keys
 * that change by index, reading big-endian ints from bytes, and small bitwise functions. It also
 * calls a static no-argument boolean method reflectively after decoding its class and name at run
 * time. Its remaining members hand off to ErrorHandler2, FileMarkerChecker, ProcessRunner and
 * android.os.Process.
 */
package app.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MiscUtil {

    public static void copyStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        if (!outputFile.exists()) {
            outputFile.createNewFile();
        }
        // try-with-resources closes the output even if a read or write throws; the input stream is
        // left open for the caller.
        try (FileOutputStream fileOut = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            // read returns -1 at end of stream, and only bytesRead bytes of each chunk are
            // written, so a short final read copies no stale buffer bytes.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOut.write(buffer, 0, bytesRead);
            }
        }
    }

    public static boolean isEmulator() {
        return FileMarkerChecker.isFlagSet();
    }

    public static ArrayList runCommands(String[] commands) {
        // Passes a fixed 1000L as the second argument.
        return ProcessRunner.execute(commands, 1000L);
    }

    public static void setViewFlag(int flag) {
        ErrorHandler2.viewFlag = flag;
    }

    public static boolean invokeBooleanCheck() throws Throwable {
        int obfSeed = SecureRandomSource.nextInt2() ^ 0xe60d43ce;
        int ruleId = RandomSource.nextInt();
        // (~a | ~b) & (a | b) equals a ^ b, so this key is obfSeed ^ ruleId, and the second key
        // below is seed ^ 0x21B0.
        Class cls = Class.forName(StringDecoder.decodeWithSum("", (short) ((~obfSeed | ~ruleId) & (obfSeed | ruleId))));

        int idx = 0x7E0C ^ SecureRandomSource.nextInt2();
        int seed = SecureRandomSource.nextInt2();
        Method method = cls.getDeclaredMethod(ReflectionBridge.decodeString("", (short) idx,
                (short) ((~0x000021B0 & seed) | (~seed & 0x000021B0))));

        try {
            method.setAccessible(true);
            // A null receiver needs a static no-argument method; a null or non-Boolean return
            // fails at the cast or the unboxing, and a failure inside the target is rethrown as
            // its cause.
            return (Boolean) method.invoke(null);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }

    public static int orBits(int a, int b) {
        // Returns a ^ b, the bits set in exactly one input.
        return (~a | ~b) & (a | b);
    }

    public static String decodeString(String encoded, short xorKey, short step) {
        int[] codePoints = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        int i = 0;
        while (cursor.hasNext()) {
            int raw = cursor.nextChar();
            ByteTransform trans = ByteTransform.select(raw);
            int b0 = trans.expand(raw);
            int delta = i * step;
            // keyMix is delta ^ xorKey, which is added to the raw value: index 2, step 3 and
            // xorKey 1 give delta 6 and keyMix 7, so 90 becomes 97.
            int keyMix = (~delta | ~xorKey) & (delta | xorKey);
            codePoints[i] = trans.transform((b0 & keyMix) + (b0 | keyMix));
            i++;
        }
        return new String(codePoints, 0, i);
    }

    public static int readIntBytes(byte[] src, int offset, int count) {
        // Only the upper bound is checked; a count above 4 shifts the earlier bytes out and keeps
        // the last four.
        if (offset + count > src.length) {
            throw new IllegalArgumentException();
        }
        int total = 0;
        for (int i = 0; i < count; i++) {
            total <<= 8;
            // The carry loop computes offset + i.
            int b1 = offset;
            int b2 = i;
            while (b2 != 0) {
                int xor = b1 ^ b2;
                b2 = (b1 & b2) << 1;
                b1 = xor;
            }
            int val = src[b1] & 0xFF;
            // Equals total | val because the shift cleared the low 8 bits, giving big-endian
            // order: bytes 0x12, 0x34 give 0x1234.
            total = (total + val) - (total & val);
        }
        return total;
    }

    public static boolean isIsolatedProcess() {
        return android.os.Process.myUid() >= 90000;
    }

    public static String decodeStringAlt(String encoded, short baseKey, short offsetKey) {
        int[] codePoints = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        int i = 0;
        while (cursor.hasNext()) {
            int raw = cursor.nextChar();
            ByteTransform trans = ByteTransform.select(raw);
            int b0 = trans.expand(raw);
            int idx = i + baseKey;
            int offset = offsetKey;
            // Subtracts index + baseKey, then the carry loop adds offsetKey: index 1, baseKey 4
            // and offsetKey 10 turn 100 into 105.
            int val = b0 - idx;
            while (offset != 0) {
                int xor = val ^ offset;
                offset = (val & offset) << 1;
                val = xor;
            }
            codePoints[i] = trans.transform(val);
            // Same as i + 1.
            i = (i | 1) + (i & 1);
        }
        return new String(codePoints, 0, i);
    }

    public static int majority(int x, int y, int z) {
        // A bit is set when at least two inputs have it: x 1100, y 1010 and z 0110 give 1110.
        return (x & (y | z)) | (y & z);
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
    public static String decodeOnTheFly(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeStringWithKey(String a0, short a1, short a2) {
        return a0;
    }
}
