/*
 * Rearranges bits: scramble32 feeds each 16-bit half through ByteUtil.swapBytes and exchanges the
 * halves, and scramble64 does the same with 32-bit halves and masks the low word.
 */
package app.loader;

public class BitMixer {

    private static long scramble64(long value) {
        long upper = (long) scramble32((int) value) << 32;
        long lower = scramble32((int) (value >>> 32));
        long mask = RandomSource2.nextLong();
        lower &= ((~mask | 0xC79EB5CDB45AD540L) & (0x38614A324BA52ABFL | mask));
        return lower | upper;
    }

    private static int scramble32(int value) {
        int upper = ByteUtil.swapBytes((short) value) << 16;
        int lower = ByteUtil.swapBytes((short) (value >>> 16));
        // -1 - (-1 - lower | 0xFFFF0000) equals lower & 0xFFFF, so a sign-extended result cannot
        // spill into the upper half.
        return -1 - (-1 - lower | 0xFFFF0000) | upper;
    }
}
