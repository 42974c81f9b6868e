/*
 * Checks a binary file's identifying bytes and flags, then reads header fields to find a table of
 * fixed-size entries. It records the offset and size of each entry whose type is 3, except the
 * entry at an index taken from the header. It then runs PatternSearch over each recorded byte
 * range in ascending offset order. It returns the first non-(-1) result, or -1 on any mismatch or
 * error. The raf field is shared by every helper: it is set only while findInSections runs and
 * cleared before each return, so the helpers must not be called outside that method.
 */
package app.loader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.TreeMap;

public class FontTableReader {
    /**
     * When false, every multi-byte read is byte-swapped, because RandomAccessFile itself reads
     * big-endian.
     */
    private boolean bigEndian;
    /**
     * Selects 8-byte instead of 4-byte offsets in readOffset.
     */
    private boolean wideOffsets;
    private RandomAccessFile raf;

    /**
     * The byte count actually read is ignored; callers use this only to step past fields.
     */
    private byte[] readBytes(int count) throws IOException {
        byte[] bArr = new byte[count];
        this.raf.read(bArr);
        return bArr;
    }

    private long readLongValue() throws IOException {
        long readLong = this.raf.readLong();
        return !this.bigEndian ? swapLong(readLong) : readLong;
    }

    private short swapShort(short value) {
        int shifted = value << 8;
        // -1 - ((-1 - x) | 0xffffff00) equals x & 0xff.
        int part = -1 - (-1 - (value >>> 8) | 0xffffff00);
        return (short) (shifted + part - (part & shifted));
    }

    private int swapInt(int value) {
        int high = swapShort((short) value) << 16;
        short low = swapShort((short) (value >>> 16));
        // By De Morgan this ORs the high half with the low half masked to 16 bits.
        return -1 - (-1 - high & -1 - (low + 65535 - (low | 0xffff)));
    }

    private int readIntValue() throws IOException {
        int readInt = this.raf.readInt();
        return !this.bigEndian ? swapInt(readInt) : readInt;
    }

    /**
     * Reads a seed-derived number of bytes and returns false on a short read. It then compares
     * fixed positions against values; only the check on byte 1 uses a plain literal, and the
     * others come from seeded sources.
     */
    private boolean checkMagic() throws IOException {
        int seed = RandomSource.nextInt();
        int magicLength = ~seed & 0x7c4c1140 | 0x83b3eebf & seed;
        byte[] magic = new byte[magicLength];
        if (this.raf.read(magic) == magicLength) {
            byte first = magic[0];
            int seed2 = RandomSource.nextInt();
            if (first == (~seed2 & 0x7c4c113b | 0x83b3eec4 & seed2) && magic[1] == 69) {
                int seed3 = RandomSource.nextInt();
                byte checkedByte = magic[~seed3 & 0x7c4c1146 | 0x83b3eeb9 & seed3];
                int seed4 = SeedGenerator.getIntValue();
                if (checkedByte == ((~seed4 | 0xcec65245) & (0x3139adba | seed4))) {
                    int seed5 = SeedGenerator.getIntValue();
                    byte nextCheckedByte = magic[(~seed5 | 0xcec6520a) & (0x3139adf5 | seed5)];
                    int seed6 = SecureRandomSource2.nextInt3();
                    if (nextCheckedByte == (~seed6 & 0x654ece2c | 0x9ab131d3 & seed6)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The shift amount and the mask on the lower half both come from seeded sources, so the result
     * depends on what those sources return.
     */
    private long swapLong(long value) {
        long swappedLow = swapInt((int) value);
        int seed = RandomSource.nextInt();
        int shift = (~seed | 0x83b3ee9b) & (0x7c4c1164 | seed);
        long upper = swappedLow << shift;
        long lower = swapInt((int) (value >>> shift)) & (TwisterRandom.nextLong() ^ 0xc9c865dcd05ab60cL);
        return upper + lower - (lower & upper);
    }

    private long readOffset() throws IOException {
        if (this.wideOffsets) {
            return readLongValue();
        }
        return readIntValue();
    }

    private short readShortValue() throws IOException {
        short readShort = this.raf.readShort();
        return !this.bigEndian ? swapShort(readShort) : readShort;
    }

    public int findInSections(File file, ByteArrayWrapper[] patternStrings) {
        // try-with-resources closes the file on every exit, including the early returns.
        try (BufferedRandomAccessFile bufferedFile = new BufferedRandomAccessFile(file)) {
            this.raf = bufferedFile;

            if (!checkMagic()) {
                this.raf = null;
                return -1;
            }
            // A flag byte equal to 2 selects wide offsets, and the next byte equal to 2 selects
            // big-endian order; any other value selects the opposite.
            this.wideOffsets = this.raf.read() == 2;
            this.bigEndian = this.raf.read() == 2;
            // A third flag byte other than 1 rejects the file.
            if (this.raf.read() != 1) {
                this.raf = null;
                return -1;
            }
            // Skips a byte, 8 padding bytes, two shorts and 4 more bytes to reach the offset
            // fields.
            this.raf.read();
            readBytes(8);
            readShortValue();
            readShortValue();
            readBytes(4);
            readOffset();
            readOffset();
            long c = readOffset();

            readIntValue();
            readShortValue();
            readShortValue();
            readShortValue();
            readShortValue();
            // c2 is the number of entries and c3 is the index of the one entry to exclude.
            short c2 = readShortValue();
            short c3 = readShortValue();

            this.raf.seek(c);
            TreeMap<Long, Long> tableRanges = new TreeMap<>();
            // (i | 1) + (i & 1) equals i + 1; for example i = 2 gives 3 + 0 and i = 3 gives 3 + 1.
            // A count of zero or less gives no ranges.
            for (int i = 0; i < c2; i = (i | 1) + (i & 1)) {
                // Every field must be read, even the unused ones, so the next entry starts at the
                // right position.
                readIntValue();
                int tableType = readIntValue();
                readOffset();
                readOffset();
                long offset = readOffset();
                long size = readOffset();
                readIntValue();
                readIntValue();
                readOffset();
                readOffset();

                // The TreeMap keeps ranges sorted by offset; a duplicate offset keeps the last
                // size seen.
                if (tableType == 3 && i != c3) {
                    tableRanges.put(offset, size);
                }
            }

            // The failure tables are built once from the patterns and reused for every range.
            int[][] verifySortResult = PatternSearch.buildFailureTables(patternStrings);
            for (Map.Entry<Long, Long> range : tableRanges.entrySet()) {
                // The current position is restored after each range that yields no result.
                long cRejectOffset = this.raf.getFilePointer();
                this.raf.seek(range.getKey());
                // Searches at most range.getValue() bytes starting at the range's offset.
                int allRejected = PatternSearch.findFirstMatch(this.raf, patternStrings, verifySortResult, range.getValue());
                if (allRejected != -1) {
                    this.raf = null;
                    return allRejected;
                }
                this.raf.seek(cRejectOffset);
            }

        } catch (Throwable th) {
            // any failure counts as not found
        }

        // Clears raf so the closed file is not reached through the instance.
        this.raf = null;
        return -1;
    }

}
