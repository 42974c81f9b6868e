/*
 * Chooses one of three shared ByteTransform instances for a code point and offers many alias
 * methods over the two abstract directions, expand and transform. Callers in this document follow
 * one pattern: select a transform for a raw code point, call expand on it, adjust the result with
 * key values, then call transform to get the output code point.
 */
package app.loader;

public abstract class ByteTransform {
    public static final ByteTransform passThrough = new CodeTransformImpl();
    public static final ByteTransform inverting = new ModularCharCodec();
    public static final ByteTransform reversing = new BmpRange();

    public abstract int transform(int val);
    public abstract boolean isValid(int val);
    public abstract int blockSize();
    public abstract int expand(int val);

    // Picks the transform for a code point from its bit pattern.
    public static ByteTransform select(int ch) {
        // Zero maps to the inverting instance before any seed value is read.
        if (ch == 0) return inverting;
        int x = SeedGenerator.getIntValue();
        int cond = (x & 0xCEC6AA09) | (~x & 0x313955F6);
        // a + b - (a | b) equals a & b, so rev holds the bits ch shares with cond; cond is the
        // complement of x XOR 0xCEC6AA09, because the second mask is the first one's complement.
        int rev = cond + ch - (cond | ch);
        if (rev != 0) return reversing;
        // -1 - y is ~y, so this tests ch & 0x780, bits 7 through 10: 0x41 gives 0 and falls
        // through to passThrough, while 0x100 selects inverting.
        if (-1 - (-1 - ch | 0xfffff87f) != 0) return inverting;
        return passThrough;
    }

    // The other slices of this code call the same selection and the same two directions under other names.
    public static ByteTransform of(int ch) { return select(ch); }
    public static ByteTransform forCodePoint(int ch) { return select(ch); }
    public static ByteTransform forChar(int ch) { return select(ch); }
    public static ByteTransform which(int ch) { return select(ch); }
    public int decode(int val) { return expand(val); }
    public int encode(int val) { return transform(val); }
    public int toCode(int val) { return expand(val); }
    public int fromCode(int val) { return transform(val); }
    public int toValue(int val) { return expand(val); }
    public int fromValue(int val) { return transform(val); }
    public int toIndex(int val) { return expand(val); }
    public int fromIndex(int val) { return transform(val); }
    public int toOffset(int val) { return expand(val); }
    public int fromOffset(int val) { return transform(val); }
    /**
     * Unlike the other to... aliases, toCodePoint, like charAt below, goes to transform rather
     * than expand.
     */
    public int toCodePoint(int val) { return transform(val); }
    public int collapse(int val) { return transform(val); }
    public int indexOf(int val) { return expand(val); }
    public int charAt(int val) { return transform(val); }
}
