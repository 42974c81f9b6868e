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
        if (ch == 0) return inverting;
        int x = SeedGenerator.getIntValue();
        int cond = (x & 0xCEC6AA09) | (~x & 0x313955F6);
        int rev = cond + ch - (cond | ch);
        if (rev != 0) return reversing;
        if (-1 - (-1 - ch | 0xfffff87f) != 0) return inverting;
        return passThrough;
    }
}
