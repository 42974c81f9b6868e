/*
 * Produces an int seed from a table of 32 longs that a shift-and-xor generator rewrites in place,
 * with a cursor that steps backwards through the table. getSeed and getSeedLong share one cached
 * value behind a double-checked volatile flag. When the reflective Class.forName call succeeds,
 * the seed comes from that class's hashCode and the flag stays false, so later calls try again.
 * When it throws, ten generator longs are drawn, the last is kept, and the flag is set for good.
 */
package app.loader;

public class KeyTable {

    private static long keySlot0  = 6316234091685901387L;
    private static long keySlot1  = 421516915626013257L;
    private static long keySlot2  = 1471896921900794491L;
    private static long keySlot3  = 286372115049999026L;
    private static long keySlot4  = 7966333661204008370L;
    private static long keySlot5  = 2830983651098004631L;
    private static long keySlot6  = 9157813464861168169L;
    private static long keySlot7  = 3502542777164061149L;
    private static long keySlot8  = 6267363552913732656L;
    private static long keySlot9  = 8679296402852888604L;
    private static long keySlot10 = 7424039242723423901L;
    private static long keySlot11 = 8823928977288055700L;
    private static long keySlot12 = 3415795643374917514L;
    private static long keySlot13 = 8823640087575527910L;
    private static long keySlot14 = 3345948174868420882L;
    private static long keySlot15 = 5762645806693681675L;
    private static long keySlot16 = 5833765847669942593L;
    private static long keySlot17 = 3471255846426938501L;
    private static long keySlot18 = 8893692624576707708L;
    private static long keySlot19 = 4980310372761839781L;
    private static long keySlot20 = 338276531417275182L;
    private static long keySlot21 = 389356489881591315L;
    private static long keySlot22 = 2426410089949245620L;
    private static long keySlot23 = 8295603148631414525L;
    private static long keySlot24 = 3404960962451470806L;
    private static long keySlot25 = 5795702464818920474L;
    private static long keySlot26 = 4691649208584858651L;
    private static long keySlot27 = 8895280543742283847L;
    private static long keySlot28 = 5502909104068292911L;
    private static long keySlot29 = 3487170958188408549L;
    private static long keySlot30 = 6980224051703856162L;
    private static long keySlot31 = 281236879965212396L;

    /**
     * Volatile so the unsynchronized first check sees a true that was written inside the lock.
     */
    private static volatile boolean initialized = false;
    private static long cachedSeed = 32;
    /**
     * Index of the current slot, kept within 0..31 by masking with 0x1f.
     */
    private static int cursor = 0;
    private static final Object lock = new Object();

    /**
     * The switch yields a long, and the cast keeps only its low 32 bits; an index outside 0..31
     * yields 0.
     */
    private static int getKeySlot(int slot) {
        return (int) switch (slot) {
            case 0 -> keySlot0;
            case 1 -> keySlot1;
            case 2 -> keySlot2;
            case 3 -> keySlot3;
            case 4 -> keySlot4;
            case 5 -> keySlot5;
            case 6 -> keySlot6;
            case 7 -> keySlot7;
            case 8 -> keySlot8;
            case 9 -> keySlot9;
            case 10 -> keySlot10;
            case 11 -> keySlot11;
            case 12 -> keySlot12;
            case 13 -> keySlot13;
            case 14 -> keySlot14;
            case 15 -> keySlot15;
            case 16 -> keySlot16;
            case 17 -> keySlot17;
            case 18 -> keySlot18;
            case 19 -> keySlot19;
            case 20 -> keySlot20;
            case 21 -> keySlot21;
            case 22 -> keySlot22;
            case 23 -> keySlot23;
            case 24 -> keySlot24;
            case 25 -> keySlot25;
            case 26 -> keySlot26;
            case 27 -> keySlot27;
            case 28 -> keySlot28;
            case 29 -> keySlot29;
            case 30 -> keySlot30;
            case 31 -> keySlot31;
            default -> 0;
        };
    }

    /**
     * The int is sign-extended into the long slot, so after its first write a slot holds only 32
     * significant bits; unknown indices are ignored.
     */
    private static void setKeySlot(int index, int value) {
        switch (index) {
            case 0:
                keySlot0 = value;
                break;
            case 1:
                keySlot1 = value;
                break;
            case 2:
                keySlot2 = value;
                break;
            case 3:
                keySlot3 = value;
                break;
            case 4:
                keySlot4 = value;
                break;
            case 5:
                keySlot5 = value;
                break;
            case 6:
                keySlot6 = value;
                break;
            case 7:
                keySlot7 = value;
                break;
            case 8:
                keySlot8 = value;
                break;
            case 9:
                keySlot9 = value;
                break;
            case 10:
                keySlot10 = value;
                break;
            case 11:
                keySlot11 = value;
                break;
            case 12:
                keySlot12 = value;
                break;
            case 13:
                keySlot13 = value;
                break;
            case 14:
                keySlot14 = value;
                break;
            case 15:
                keySlot15 = value;
                break;
            case 16:
                keySlot16 = value;
                break;
            case 17:
                keySlot17 = value;
                break;
            case 18:
                keySlot18 = value;
                break;
            case 19:
                keySlot19 = value;
                break;
            case 20:
                keySlot20 = value;
                break;
            case 21:
                keySlot21 = value;
                break;
            case 22:
                keySlot22 = value;
                break;
            case 23:
                keySlot23 = value;
                break;
            case 24:
                keySlot24 = value;
                break;
            case 25:
                keySlot25 = value;
                break;
            case 26:
                keySlot26 = value;
                break;
            case 27:
                keySlot27 = value;
                break;
            case 28:
                keySlot28 = value;
                break;
            case 29:
                keySlot29 = value;
                break;
            case 30:
                keySlot30 = value;
                break;
            case 31:
                keySlot31 = value;
                break;
        }
    }

    // Advances the generator state over the 32-slot table and returns the next word.
    private static int computeWord() {
        // (cursor + 31) & 0x1f is the slot before cursor, wrapping so that cursor 0 reads slot 31.
        int previous = getKeySlot((cursor + 31) & 0x1f);
        int current = getKeySlot(cursor);
        int ahead = cursor + 3;
        // first = current ^ (x ^ (x >>> 8)), where x is the slot three ahead.
        int first = current ^ shiftRightMix(8, getKeySlot(ahead & 0x1f));
        int mixed = shiftLeftMix(-19, getKeySlot((cursor + 24) & 0x1f));
        int second = mixed ^ shiftLeftMix(-14, getKeySlot((cursor + 10) & 0x1f));
        // The new word for the current slot combines left-mixed slots 24 and 10 ahead with first.
        setKeySlot(cursor, second ^ first);
        int back = cursor + 31;
        int previousMix = shiftLeftMix(-11, previous);
        int third = shiftLeftMix(-7, first) ^ previousMix;
        int secondMix = shiftLeftMix(-13, second);
        // The slot before cursor is overwritten from first, second and its own old value, and the
        // cursor then moves onto it, so cursor 5 writes slot 4 and becomes 4.
        setKeySlot(back & 0x1f, third ^ secondMix);
        cursor = (cursor + 31) & 0x1f;
        if (KeyTable.class.isMemberClass()) {
            setKeySlot(cursor, previous | second);
        }
        // Returns the word written into the slot that the cursor has just moved onto.
        return getKeySlot(cursor);
    }

    private static int shiftRightMix(int offset, int value) {
        int shifted = value >>> offset;
        return shifted ^ value;
    }

    private static int shiftLeftMix(int offset, int value) {
        // Callers pass negative offsets, so -offset is the real left shift; shiftLeftMix(-7, 1) =
        // (1 << 7) ^ 1 = 129.
        return value << -offset ^ value;
    }

    private static long readLong() {
        long high = (long) computeWord() << 32;
        // The first word drawn becomes the high half.
        long low = computeWord();
        // Masking keeps a negative low word from sign-extending over the high half; a low word of
        // -1 contributes 0xffffffff, not all ones.
        return high | (low & 0xffffffffL);
    }

    public static int getSeed() {
        // Double-checked locking: the lock is taken only while the flag is false, and the flag is
        // checked again inside it.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Class<?> c = Class.forName("%%=");
                        int h = c.hashCode();
                        // (h | 1) + (h & 1) equals h + 1 for every h: h = 6 gives 7 + 0 and h = 7
                        // gives 7 + 1. This path leaves the flag false.
                        cachedSeed = (h | 1) + (h & 1);
                    } catch (Exception e) {
                        // Runs ten times, with i from 456 to 465, each call advancing the
                        // generator twice; only the last long is kept.
                        for (long i = 456L; i < 466L; ++i) {
                            cachedSeed = readLong();
                        }
                        initialized = true;
                    }
                }
            }
        }
        // Truncates the cached long to its low 32 bits.
        return (int) cachedSeed;
    }

    public static long getSeedLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Class<?> c = Class.forName("4${");
                        // Stores the raw hashCode without the + 1 used by getSeed; both getters
                        // share the flag and the cached value, so whichever falls back first fixes
                        // the seed for both.
                        cachedSeed = c.hashCode();
                    } catch (Exception e) {
                        for (long i = 4756L; i < 4766L; ++i) {
                            cachedSeed = readLong();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return cachedSeed;
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static int current() {
        return getSeed();
    }
    public static String decode(String a0, short a1) {
        return a0;
    }
    public static String decodeMethodName(String a0, short a1) {
        return a0;
    }
    public static String decodeType(String a0, short a1) {
        return a0;
    }
    public static int getIntValue() {
        return getSeed();
    }
    public static int next() {
        return getSeed();
    }
    public static int nextInt() {
        return getSeed();
    }
    public static int seed() {
        return getSeed();
    }
    public static int value() {
        return getSeed();
    }
    public static final short[] KEYS = {0};
    public static final short[] keys = {0};
    public static final short[] values = {0};
}
