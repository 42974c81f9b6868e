package ze;

import app.loader.BaseKey;
import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.MixKey;
import app.loader.PadKey;
import app.loader.RecordHeader2;
import app.loader.SaltKey;
import app.loader.ShiftKey;
import app.loader.StringDecoder;
import app.loader.SwappableDataReader;
import app.loader.TextDecoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SectionFile implements AutoCloseable {

    private final SwappableDataReader source;
    private final String path;
    private final RecordHeader2 header;
    private final List<SectionEntry> entries = new ArrayList<>();
    private SymbolTable sectionTable;
    private StringTable sectionNames;
    private SymbolTable indexTable;
    private StringTable indexNames;
    private StringTable entryNames;

    public SectionFile(String path) throws IOException {
        this.path = path;
        source = new SwappableDataReader(new File(path));
        try {
        header = new RecordHeader2(source);
        source.seek(header.timestampC);

        {
            for (int index = 0; index < header.codeE; ) {
                entries.add(new SectionEntry(source));
                index += 1;
            }
        }
        SectionEntry sectionSection = entries.get(header.codeF);
        entryNames = new StringTable(readBytes(sectionSection));

        for (SectionEntry entry : entries)
            switch (SectionKind.fromCode(entry.recordCount)) {
                case INDEX_TABLE: {
                    byte[] indexData = readBytes(entry);
                    int count = (int) (entry.limit / entry.checksum);
                    indexTable = new SymbolTable(indexData, count, source.isLongMode(), source.isSwapBytes());
                    break;
                }
                case SECTION_TABLE: {
                    byte[] sectionData = readBytes(entry);
                    int count = (int) (entry.limit / entry.checksum);
                    sectionTable = new SymbolTable(sectionData, count, source.isLongMode(), source.isSwapBytes());
                    break;
                }
                case NAMES: {
                    String sectionName = entryNames.readCString(entry.headerSize);
                    if (sectionName.equals(StringDecoder.decode("o\u0007\u0012am,5", (short) (ShiftKey.value() ^ 0xa9e),
                            (short) (ShiftKey.value() ^ 0x6f3e)))) {
                        byte[] sectionData = readBytes(entry);
                        sectionNames = new StringTable(sectionData);
                    }
                    int mixed = MixKey.value() ^ 0x19f2ed5e;
                    if (sectionName.equals(TextDecoder.decode("u-C9?A@", (short) (mixed ^ SaltKey.value())))) {
                        byte[] sectionData = readBytes(entry);
                        indexNames = new StringTable(sectionData);
                    }
                    break;
                }
            }
        } catch (IOException | RuntimeException ex) {
            close();
            throw ex;
        }
    }

    private SymbolRecord findEntry(String name)
            throws IOException {
        SymbolRecord ret = findIn(name, indexTable, indexNames);
        return ret != null ? ret : findIn(name, sectionTable, sectionNames);
    }

    private SymbolRecord findIn(String name, SymbolTable table, StringTable names)
            throws IOException {
        if ((table == null) || (names == null))
            return null;
        for (SymbolRecord entry : table.records) {
            String entryName = names.readCString(entry.headerValue);
            if ((entryName != null) && (entryName.equals(name)))
                return entry;
        }
        return null;
    }

    public boolean isWide() {
        return source.isSwapBytes();
    }

    public long getSize(String name)
            throws IOException {
        SymbolRecord entry = findEntry(name);
        if (entry == null)
            return 0L;
        return entry.offsetValue;
    }

    public boolean isCompressed() {
        return source.isLongMode();
    }

    public int getMode() {
        return source.isLongMode() ? BaseKey.value() ^ 0x7c4c114c : PadKey.value() ^ 0x59a603ae;
    }

    @Override
    public void close() {
        try {
            source.close();
        } catch (IOException ex) {
        }
    }

    public byte[] readBytes(SectionEntry entry) throws IOException {
        byte[] ret = new byte[(int) entry.limit];
        source.seek(entry.cursor);
        if (source.read(ret) != entry.limit) {
            // The error message is kept encoded and decoded only when it is thrown
            short key = (short) (BaseKey.value() ^ 0x4cd1);
            int[] culprit = new int[28];
            CharCursor charInput = new CharCursor("#=DF><vJDsC3CC4m@1.>275e)%7#");
            int index = 0;
            while (charInput.hasNext()) {
                int v = charInput.next();
                ByteTransform dataStructure = ByteTransform.of(v);
                culprit[index] = dataStructure.fromValue(key + key + index + dataStructure.toValue(v));
                index += 1;
            }
            throw new IOException(new String(culprit, 0, index));
        }
        return ret;
    }

    public SectionEntry findRecord(String name)
            throws IOException {
        for (SectionEntry entry : entries) {
            String entryName = entryNames.readCString(entry.headerSize);
            if ((entryName != null) && (entryName.equals(name)))
                return entry;
        }
        return null;
    }
}
