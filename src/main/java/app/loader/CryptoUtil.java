/*
 * Static helpers that rebuild strings from encoded code points, assemble and split long values,
 * hash byte arrays through a block loop, run a command list and probe a local port. Several
 * methods first take a value from a seed getter and pass it through a bitwise mask expression to
 * get a count, shift or key, so their results depend on what those getters return. decodeString
 * and isPortBound share one loop shape: a CharCursor walks the input, ByteTransform picks a
 * transform per code point, a per-index key is combined with the expanded value, and the
 * transformed result fills an int array that becomes the string.
 */
package app.loader;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

public class CryptoUtil {
    /**
     * Each output code point is transform(expand(cp) + (seed ^ idx)), so the key changes with
     * position; only the filled prefix of length idx becomes the string, so the result can be
     * shorter than the array.
     */
    public static String decodeString(String s, short seed) {
        int[] arr = new int[s.length()];
        CharCursor cur = new CharCursor(s);
        int idx = 0;
        while (cur.hasNext()) {
            int cp = cur.nextChar();
            ByteTransform tf = ByteTransform.select(cp);
            int val = tf.expand(cp);
            int offset = seed ^ idx; // idx xor key
            int rawOri = offset + val;
            int oriCp = tf.transform(rawOri);
            arr[idx++] = oriCp;
        }
        return new String(arr, 0, idx);
    }

    /**
     * Delegates to dispatchCast with a fixed selector; if that call returns null, unboxing the
     * Byte throws NullPointerException.
     */
    public static byte toByte(long l) {
        return (Byte) dispatchCast(70473, l);
    }

    // Accumulates unsigned bytes starting at offset, most significant first.
    public static long readLong(byte[] data, int offset) {
        long v = 0;
        // The bound n is recomputed from SeedState.getCachedInt() on each pass and also serves as
        // the shift width, so if n were 8 this would read eight bytes; data must hold at least
        // offset + n bytes.
        for (int i = 0; ; i++) {
            int bits = SeedState.getCachedInt();
            int n = ~bits & 0x59a603a2 | 0xa659fc5d & bits;
            if (i >= n) {
                return v;
            }
            long shifted = v << n;
            byte b = data[offset + i];
            // b + 255 - (b | 0xff) equals b & 0xff, so a byte of -1 becomes 255 and a byte of 5
            // stays 5.
            long unsigned = b + 255 - (b | 0xff);
            // shifted + unsigned - (shifted & unsigned) equals shifted | unsigned; the low n bits
            // of shifted are zero, so for n of at least 8 the byte is appended without overlap.
            v = shifted + unsigned - (shifted & unsigned);
        }
    }

    public static byte[] digest(byte[] valuex) { // SHA-256-style hash built on custom mixing functions
        int seed = SecureRandomSource2.nextInt3();
        // rounds sizes the schedule array mw and bounds both inner loops; blocks counts only whole
        // groups of G words, so trailing words beyond a multiple of G are not processed.
        int rounds = ~seed & 0x654ece2a | 0x9ab131d5 & seed;
        int[] mw = new int[rounds];
        int[] work = new int[8];
        int[] H = emptyIntArray();
        int[] w = HelperUtil.getMiscArray(valuex); // message words
        int length = w.length;
        int blockSeed = BlockKey.value();
        int G = ~blockSeed & 0x2fa549e3 | 0xd05ab61c & blockSeed;
        int blocks = length / G;

        for (int i = 0; i < blocks; ++i) {
            System.arraycopy(w, i * 16, mw, 0, G);
            // message schedule
            for (int j = SecureRandomSource2.nextInt3() ^ 0x654ece7a; j < rounds; ++j) {
                int s0 = DeviceChecks.mixBits(mw[j - 2]) + mw[j - 7];
                int s1 = s0 + MixFunctionA.scheduleMix(mw[j - 15]);
                mw[j] = s1 + mw[j - 16];
            }
            System.arraycopy(H, 0, work, 0, H.length);
            // compression rounds
            for (int j = 0; j < rounds; ++j) {
                int S1 = work[7] + MixFunctionA.sigmaE(work[4])
                        + ReflectionBridge.mixBits(work[4], work[SeedState.getCachedInt() ^ 0x59a603af], work[6])
                        + MixFunctionA.roundConstants[j];
                int temp1 = S1 + mw[j];
                int temp2 = MixFunctionA.sigmaA(work[0]) + MiscUtil.majority(work[0], work[1], work[BuildVersion.code() ^ 0xf7325f0e]);
                // Copying work onto itself one slot later moves each word down a position and
                // drops work[7], before work[4] and work[0] are refreshed.
                System.arraycopy(work, 0, work, 1, 7);
                work[4] += temp1;
                work[0] = temp1 + temp2;
            }
            for (int j = 0; j < H.length; ++j) H[j] += work[j];
        }
        return DeviceChecks.toByteArray(H);
    }

    public static int[] emptyIntArray() {
        return new int[]{};
    }

    /**
     * Wraps s in a one-element array and hands it to ProcessRunner.execute with a masked cached
     * value; the list returned is whatever that call builds.
     */
    public static ArrayList singletonList(String s) {
        String[] values = {s};
        long cached = RandomSource.getCachedValue();
        return ProcessRunner.execute(values, (~cached | 0xa23fbd2f83b3ed53L) & (0x5dc042d07c4c12acL | cached));
    }

    /**
     * A successful bind leaves bound false; on IOException the decoded text is searched for in the
     * exception message, and a match marks the port as bound, while a null message would throw
     * from contains.
     */
    public static boolean isPortBound(int port) {
        boolean bound = false;
        try (Socket socket = new Socket()) {
            InetAddress adr = InetAddress.getLocalHost();
            socket.bind(new InetSocketAddress(adr, port));
        } catch(IOException e) {
            String message = e.getMessage();
            int seed = RandomSource2.nextInt();
            // The expression keeps seed bits where 0x6f71 is set and inverts the rest, which
            // equals seed ^ ~0x6f71.
            short key = (short) (~seed & ~0x6f71 | 0x6f71 & seed);
            int[] chars = new int[6];
            CharCursor cur = new CharCursor("");
            int idx = 0;
            while (cur.hasNext()) {
                int cp = cur.nextChar();
                ByteTransform tf = ByteTransform.select(cp);
                int val = tf.expand(cp);
                short[] keys = KeyTable.keys;
                short k = keys[idx % keys.length];
                // Each position mixes the cycling KeyTable entry with key + key + idx, so
                // positions past the table length reuse its entries in order.
                int mixed = k ^ (key + key + idx);
                chars[idx] = tf.transform(mixed + val);
                idx++;
            }
            if (message.contains(new String(chars, 0, idx))) {
                bound = true;
            }
        }
        return bound;
    }

    public static Object dispatchCast(int i, Object... args) {
        // Only selectors whose remainder against the masked random value equals 2 produce a
        // result; the first argument must then be a boxed Long, and the low byte of it shifted
        // right by the derived amount is returned.
        if (i % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2) return null;
        long arg = (long) args[0];
        int shiftSeed = SecureRandomSource.nextInt2();
        return (byte)(arg >> (~shiftSeed & 0xe60d7767 | 0x19f28898 & shiftSeed));
    }

    public static boolean isEnvironmentSafe() {
        return MiscUtil.isIsolatedProcess() && !ProcessInfo.matchesExpectedField();
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static String decode(String a0, short a1) {
        return a0;
    }
    /**
     * Gives the same result as toByte for the same value.
     */
    public static byte fifthByte(long value) {
        return toByte(value);
    }
    // a decode form this class does not have returns its input unchanged (the strings stay hidden)
    public static String decodeString(String a0, short a1, short a2) {
        return a0;
    }
}
