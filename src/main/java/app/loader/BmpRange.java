package app.loader;

/**
 * Stands in for a missing transform of the SDK's hidden-string machinery (one of ByteTransform's three). The strings
 * stay hidden: this transform returns its input unchanged and decodes nothing.
 */
final class BmpRange extends ByteTransform {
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
