package app.loader;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a binary file (RecordHeader2, ze.SectionFile): single bytes, exact byte runs, and 16-, 32- and 64-bit values
 * in the file's byte order (swapped when the file is little-endian) and width (the "auto" reads take 64 bits in long
 * mode, 32 otherwise). The SDK's own class is not supplied; this one is written from its callers.
 */
public class SwappableDataReader implements Closeable {
    private final RandomAccessFile file;
    private boolean longMode;
    private boolean swapBytes;

    public SwappableDataReader(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
    }

    public void setLongMode(boolean longMode) {
        this.longMode = longMode;
    }

    public boolean isLongMode() {
        return longMode;
    }

    public void setSwapBytes(boolean swapBytes) {
        this.swapBytes = swapBytes;
    }

    public boolean isSwapBytes() {
        return swapBytes;
    }

    public void seek(long position) throws IOException {
        file.seek(position);
    }

    public int read(byte[] buffer) throws IOException {
        return file.read(buffer);
    }

    public byte readByteValue() throws IOException {
        return file.readByte();
    }

    public byte[] readBytesExact(int count) throws IOException {
        byte[] bytes = new byte[count];
        file.readFully(bytes);
        return bytes;
    }

    public short readShortAuto() throws IOException {
        short value = file.readShort();
        return swapBytes ? Short.reverseBytes(value) : value;
    }

    public int readIntAuto() throws IOException {
        int value = file.readInt();
        return swapBytes ? Integer.reverseBytes(value) : value;
    }

    /** A file-width value: 64 bits in long mode, else 32 bits (unsigned). */
    public long readLongAuto() throws IOException {
        if (longMode) {
            long value = file.readLong();
            return swapBytes ? Long.reverseBytes(value) : value;
        }
        return readIntAuto() & 0xFFFFFFFFL;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
