/*
 * Reads count consecutive RecordHeader3 entries, in order, from one EndianInputStream over the
 * buffer, with both flags passed to the stream; zero count leaves the list empty.
 */
package app.loader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records read in sequence from a byte buffer.
 */
public class RecordList {

    public final List<RecordHeader3> records = new ArrayList<>();

    public RecordList(byte[] buffer, int count, boolean flag1, boolean flag2) throws IOException {
        EndianInputStream eis = new EndianInputStream(buffer, flag1, flag2);

        for (int i = 0; i < count; i++) {
            records.add(new RecordHeader3(eis));
        }
    }

}
