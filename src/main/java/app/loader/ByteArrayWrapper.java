/*
 * Wraps a byte array so its contents act as a key. equals and hashCode compare contents, compareTo
 * orders by length first and then by the first differing signed byte, and toString formats each
 * byte with a pattern built at run time.
 */
package app.loader;

import java.util.Arrays;

public class ByteArrayWrapper implements Comparable {

    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        // The array is not copied, so changing it after use as a hash key changes its hash code.
        this.bytes = bytes;
    }

    public int compareBytes(ByteArrayWrapper o) {
        // Example: [1,2] against [1,2,3] returns -1 from the length check alone. [1,-1] against
        // [1,1] returns -2 because bytes compare as signed values.
        int lengthDiff = bytes.length - o.bytes.length;
        if (lengthDiff != 0) {
            return lengthDiff;
        }
        for (int i = 0; i < bytes.length; i++) {
            byte v = bytes[i];
            int vo = o.bytes[i];
            int diff = v - vo;
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // A non-ByteArrayWrapper argument throws ClassCastException here.
        ByteArrayWrapper o = (ByteArrayWrapper) other;
        return compareBytes(o);

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayWrapper)) {
            return false;
        }
        ByteArrayWrapper o = (ByteArrayWrapper) obj;
        return Arrays.equals(this.bytes, o.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        final int length = bytes.length;
        StringBuilder sb = new StringBuilder(length * 2);
        for (byte entry : bytes) {
            // decode the per-byte format pattern
            short key = (short) (IntegrityVerifier.getIntValue() ^ 0xFFFFD19A);
            int[] chars = new int[4];
            CharCursor reader = new CharCursor("\f\u0018\u001Bb");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                ByteTransform mapper = ByteTransform.of(codePoint);
                chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ index));
                index++;
            }
            String s = String.format(new String(chars, 0, index), entry);
            sb.append(s);
        }
        return sb.toString();
    }
}
