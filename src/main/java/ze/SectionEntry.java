package ze;

import app.loader.SwappableDataReader;

import java.io.IOException;

/**
 * One section header of the file SectionFile reads (ELF layout): the offset of its name in the section-name table,
 * its kind, where its data lies and how long it is, and the size of one entry of its data.
 */
public class SectionEntry {
    /** Offset of the section's name in the section-name table. */
    public final int headerSize;
    /** The section's kind (SectionKind.fromCode). */
    public final int recordCount;
    public final long flags;
    public final long address;
    /** Where the section's data starts in the file. */
    public final long cursor;
    /** Length of the section's data. */
    public final long limit;
    public final int link;
    public final int info;
    public final long alignment;
    /** Size of one entry of the section's data (symbol tables). */
    public final long checksum;

    public SectionEntry(SwappableDataReader source) throws IOException {
        headerSize = source.readIntAuto();
        recordCount = source.readIntAuto();
        flags = source.readLongAuto();
        address = source.readLongAuto();
        cursor = source.readLongAuto();
        limit = source.readLongAuto();
        link = source.readIntAuto();
        info = source.readIntAuto();
        alignment = source.readLongAuto();
        checksum = source.readLongAuto();
    }
}
