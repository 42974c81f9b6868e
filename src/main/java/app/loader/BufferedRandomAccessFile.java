package app.loader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * The file FontTableReader scans (read only). The SDK's own class of this name is not supplied; this one reads
 * straight through RandomAccessFile, without a buffer of its own.
 */
public class BufferedRandomAccessFile extends RandomAccessFile {
    public BufferedRandomAccessFile(File file) throws FileNotFoundException {
        super(file, "r");
    }
}
