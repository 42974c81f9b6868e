package ze;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * A symbol table of the file SectionFile reads (ELF layout, 64- or 32-bit, in the file's byte order).
 */
public class SymbolTable {
    public final List<SymbolRecord> records = new ArrayList<>();

    public SymbolTable(byte[] data, int count, boolean longMode, boolean swapBytes) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(swapBytes ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int entrySize = longMode ? 24 : 16;
        for (int i = 0; i < count && (i + 1) * entrySize <= data.length; i++) {
            buffer.position(i * entrySize);
            int name = buffer.getInt();
            long value;
            long size;
            if (longMode) {
                buffer.position(buffer.position() + 4);
                value = buffer.getLong();
                size = buffer.getLong();
            } else {
                value = buffer.getInt() & 0xFFFFFFFFL;
                size = buffer.getInt() & 0xFFFFFFFFL;
            }
            records.add(new SymbolRecord(name, value, size));
        }
    }
}
