/*
 * Stand-in for the Discover card kernel's handler file (my.com.elnefen.reader, part of the NFC card kernel), which is
 * not served: the parse error its cipher helpers catch.
 */
package my.com.elnefen.reader.internal.kernel.discover;

public final class DiscoverKernelHandlerKt {
    private DiscoverKernelHandlerKt() {
    }

    public static class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }
}
