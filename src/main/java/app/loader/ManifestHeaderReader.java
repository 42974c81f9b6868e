/*
 * Skips a size-dependent prefix of a byte array, chosen by the bigEndian flag and the device's
 * Android SDK level. It then parses the next 24 bytes (when bigEndian) or 12 bytes into a
 * BinaryRecord. Reading goes through EndianInputStream, so swapEndian controls byte order. The
 * name field is set only to null.
 */
package app.loader;

import android.os.Build;

import java.io.IOException;

public class ManifestHeaderReader {
    private static final int MAP_HEADER_SIZE_A = 424;
    private static final int MAP_HEADER_SIZE_B = 432;
    private static final int MAP_HEADER_SIZE_C = 128;
    private static final int MAP_HEADER_SIZE_D = 0x01a0;
    private static final int MAP_HEADER_SIZE_E = 416;
    private static final int MAP_HEADER_SIZE_F = 380;
    private static final int MAP_HEADER_SIZE_G = 372;
    public static final int MAP_HEADER_SIZE_H = 456;
    private static final int MAP_HEADER_SIZE_I = 388;
    public final BinaryRecord headerRecord;
    public final String name;

    public ManifestHeaderReader(byte[] bArr, boolean bigEndian, boolean swapEndian) throws IOException {
        EndianInputStream endianInputStream = new EndianInputStream(bArr, bigEndian, swapEndian);
        // The skipped bytes are discarded and the count read is not checked, so a short array
        // skips fewer bytes.
        endianInputStream.read(new byte[headerSize(bigEndian)]);
        byte[] header = new byte[bigEndian ? 24 : 12];
        endianInputStream.read(header);
        this.headerRecord = new BinaryRecord(header, bigEndian, swapEndian);
        this.name = null;
    }

    /**
     * Returns true only when the signed byte exceeds one seed-derived bound and differs from a
     * second seed-derived value. Because bytes are signed, values 0x80 and above are negative
     * here.
     */
    private static boolean isAcceptedByte(byte b) {
        int k = SecureRandomSource.nextInt2();
        if (b > ((~k | 0x19f2889f) & (0xe60d7760 | k))) {
            int k2 = TwisterRandom.nextInt();
            if (b != ((~k2 | 0xd05ab673) & (0x2fa5498c | k2))) {
                return true;
            }
        }
        return false;
    }

    // reads a zero-terminated name from the first 128 bytes; the rest must be zero
    private String readName(byte[] readAll) {
        StringBuilder nameStr = new StringBuilder();
        boolean zz = false;
        int i = 0;
        // The array must hold at least 128 bytes or indexing throws.
        while (i < 128) {
            byte b = readAll[i];
            if (zz) {
                if (b != 0) return null;
            } else {
                if (b == 0) zz = true;
                else {
                    if (!isAcceptedByte(b)) return null;
                    nameStr.append((char) b);
                }
            }
            // Adds 1 to i via (i | 1) + (i & 1).
            i = (i | 1) + (i & 1);
        }
        // A name with no zero terminator within the 128 bytes is rejected.
        if (zz) {
            return nameStr.toString();
        }
        return null;
    }

    /**
     * Checks SDK 33 first, then a seed-derived level k, then falls back. The little-endian
     * fallback also comes from RandomSource rather than a constant.
     */
    private static int headerSize(boolean bigEndian) {
        int k = KeyTable.getSeed();
        k = ~k & 0xf7325f13 | 0x8cda0ec & k;
        if (bigEndian) {
            if (Build.VERSION.SDK_INT >= 33) {
                return MAP_HEADER_SIZE_D;
            } else if (Build.VERSION.SDK_INT >= k) {
                return MAP_HEADER_SIZE_B;
            } else {
                return MAP_HEADER_SIZE_E;
            }
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                return MAP_HEADER_SIZE_F;
            } else if (Build.VERSION.SDK_INT >= k) {
                return MAP_HEADER_SIZE_I;
            } else {
                int seed = RandomSource.nextInt();
                return (~seed | 0x83b3efcf) & (0x7c4c1030 | seed);
            }
        }
    }
}
