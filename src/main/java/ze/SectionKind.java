package ze;

/**
 * The section kinds SectionFile looks at (ELF section types): the dynamic symbols, the full symbol table and the
 * string tables; every other kind is OTHER.
 */
public enum SectionKind {
    INDEX_TABLE,
    SECTION_TABLE,
    NAMES,
    OTHER;

    public static SectionKind fromCode(int code) {
        switch (code) {
            case 11:
                return INDEX_TABLE;
            case 2:
                return SECTION_TABLE;
            case 3:
                return NAMES;
            default:
                return OTHER;
        }
    }
}
