package app.loader;

/**
 * Stands in for a missing helper class whose callers use it for byte and bit work only: T2PByteBuffer writes ints
 * and longs high byte first, and CryptoUtil.digest (SHA-256 rounds) takes the schedule's small sigma 1 and the
 * final words as bytes.
 */
public final class DeviceChecks {
    private DeviceChecks() {
    }

    /** The highest byte of an int. */
    public static byte intToByte(int value) {
        return (byte) (value >>> 24);
    }

    /** The highest byte of a long. */
    public static byte longToByte(long value) {
        return (byte) (value >>> 56);
    }

    /** Small sigma 1 of the message schedule, applied to w[j - 2]. */
    public static int mixBits(int w) {
        return Integer.rotateRight(w, 17) ^ Integer.rotateRight(w, 19) ^ (w >>> 10);
    }

    /** The words, each high byte first. */
    public static byte[] toByteArray(int[] words) {
        byte[] out = new byte[words.length * 4];
        for (int i = 0; i < words.length; i++) {
            out[i * 4] = (byte) (words[i] >>> 24);
            out[i * 4 + 1] = (byte) (words[i] >>> 16);
            out[i * 4 + 2] = (byte) (words[i] >>> 8);
            out[i * 4 + 3] = (byte) words[i];
        }
        return out;
    }
}
