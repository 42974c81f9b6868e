/*
 * Parses a record from bytes. The constructor takes a compression flag from the lowest bit of the
 * first byte, then reads three offsets in turn through EndianInputStream. readString either loads
 * dataLength bytes starting at dataOffset through ReflectiveInvoker, or for uncompressed records
 * returns the raw bytes from index 1 up to the first zero.
 */
package app.loader;

import java.io.IOException;

public class BinaryRecord {
    public static final int HEADER_LENGTH = 12;
    public static final int FOOTER_LENGTH = 24;

    private final static byte VERSION = 1;

    public final byte[] raw;

    private final boolean compressed;

    public final long dataLength;

    public final long dataOffset;
    public final long firstValue;

    public BinaryRecord(byte[] data, boolean bigEndian, boolean signed) throws IOException {

        // the lowest bit of the first byte marks a compressed record
        compressed = (data[0] & 1) != 0;

        // The clone keeps later changes to the caller's array out of what readString sees.
        raw = data.clone();


        EndianInputStream in = new EndianInputStream(data, bigEndian, signed);

        firstValue = in.readOffset();
        dataLength = in.readOffset();
        dataOffset = in.readOffset();

    }

    public String readString() throws IOException {
        if (compressed) {

            byte[] copy = ReflectiveInvoker.loadBytes(dataOffset, (int) dataLength);

            return new String(copy);
        }
        StringBuilder sb = new StringBuilder();
        // Starts after the flag byte and stops at a zero byte or at the array's end; each byte
        // becomes one char.
        for (int i = 1; i < raw.length && raw[i] != 0; ++i) {
            sb.append((char) raw[i]);
        }
        return sb.toString();
    }

    public boolean isCompressed() {
        return compressed;
    }

}
