/*
 * Mixes two byte arrays in place with a four-byte key taken from a rolling hash of a string. The
 * hash multiplier comes from an integer parsed from decoded text.
 */
package app.loader;

final class ByteMixer {
    private static byte[] toBytes(final int n) {
        // The split is big-endian, so 0x01020304 becomes {1, 2, 3, 4}; data byte i uses key byte i
        // % 4.
        return new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n };
    }

    // XORs both arrays with the big-endian bytes of the key's hash.
    static void xorInPlace(final byte[] array, final byte[] array2, final String s) {
        final byte[] bytes = toBytes(hashKey(s));
        for (int i = 0; i < array.length; ++i) {
            final byte b = array[i];
            final byte b2 = bytes[i % 4];
            // (~b | ~b2) & (b | b2) equals b ^ b2, and the form used for the second array is also
            // XOR.
            array[i] = (byte) ((~b | ~b2) & (b | b2));
        }
        for (int j = 0; j < array2.length; ++j) {
            final byte b3 = array2[j];
            final byte b4 = bytes[j % 4];
            array2[j] = (byte) (~b3 & b4 | ~b4 & b3);
        }
    }

    private static int hashKey(final String s) {
        final int n = SecureRandomSource.nextInt2();
        final int n2 = ~n & 0xe60d2722 | 0x19f2d8dd & n;
        final int n3 = SecureRandomSource.nextInt2();
        // parseInt throws NumberFormatException if the decoded text is not an integer.
        final int base = Integer.parseInt(KeyDecoder.decode("", (short) (n2 & ~n3 | ~n2 & n3),
                (short) (SecureRandomSource.nextInt2() ^ 0x7840))) * 14;
        // (x & y) + (x | y) equals x + y, so with y = ~0xa = 0xfffffff5 this gives base - 11.
        final int multiplier = (base & ~0xa) + (base | 0xfffffff5);
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            // For "ab" the hash is 'a' * multiplier + 'b'; any overflow wraps silently in int
            // arithmetic.
            hash = hash * multiplier + s.charAt(i);
        }
        return hash;
    }
}
