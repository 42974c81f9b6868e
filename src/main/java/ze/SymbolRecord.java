package ze;

/**
 * One symbol of a symbol table SectionFile reads: the offset of its name in the table's string table, its value and
 * its size.
 */
public class SymbolRecord {
    /** Offset of the symbol's name in the string table. */
    public final int headerValue;
    /** The symbol's value. */
    public final long offsetValue;
    public final long size;

    public SymbolRecord(int headerValue, long offsetValue, long size) {
        this.headerValue = headerValue;
        this.offsetValue = offsetValue;
        this.size = size;
    }
}
