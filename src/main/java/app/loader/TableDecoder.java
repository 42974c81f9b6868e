package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string machinery: a char transform with a key table. The
 * strings stay hidden: the table is a single zero, the transform returns its input unchanged and decode returns
 * its input; nothing is decoded.
 */
public final class TableDecoder extends ByteTransform {
    /** A one-entry zero table: the real key table is hidden. */
    public static final short[] KEYS = {0};
    public static final short[] keys = KEYS;

    private TableDecoder() {
    }

    public static TableDecoder forChar(int ch) {
        return new TableDecoder();
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }

    @Override
    public int transform(int val) {
        return val;
    }

    @Override
    public boolean isValid(int val) {
        return false;
    }

    @Override
    public int blockSize() {
        return 0;
    }

    @Override
    public int expand(int val) {
        return val;
    }
}
