package ze;

import java.nio.charset.StandardCharsets;

/**
 * A string table of the file SectionFile reads: NUL-terminated names, found by their offset.
 */
public class StringTable {
    private final byte[] data;

    public StringTable(byte[] data) {
        this.data = data;
    }

    /** The name at the offset, or null past the table's end. */
    public String readCString(long offset) {
        if (offset < 0 || offset >= data.length) return null;
        int start = (int) offset;
        int end = start;
        while (end < data.length && data[end] != 0) end++;
        return new String(data, start, end - start, StandardCharsets.UTF_8);
    }
}
