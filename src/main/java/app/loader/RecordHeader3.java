/*
 * Reads one record header from an EndianInputStream, keeping the leading int and an offset and
 * skipping padding whose order depends on the stream's byte order.
 */
package app.loader;

import java.io.IOException;

public class RecordHeader3 {

    public final int headerValue;
    public final long offsetValue;

    public RecordHeader3(EndianInputStream is) throws IOException {
        headerValue = is.readInt();
        // Both branches skip a byte, a byte and a short, but big-endian also skips a trailing long
        // where little-endian skips an int.
        if (is.isBigEndian()) {
            is.readByte();
            is.readByte();
            is.readShort();
            offsetValue = is.readOffset();
            is.readLong();
        } else {
            offsetValue = is.readOffset();
            is.readInt();
            is.readByte();
            is.readByte();
            is.readShort();
        }
    }

}
