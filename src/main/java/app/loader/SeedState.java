/*
 * A sixteen-slot xorshift-style generator whose output is computed once and cached. getCachedLong
 * and getCachedInt share the volatile initialized flag and the lock. The first call to either one
 * fills cachedValue, with 1 or with the last of ten generateValue results, and every later call to
 * either returns that same value, the int form keeping the low 32 bits. getSeed, nextInt, seed and
 * value all return getCachedInt's result, so every caller sees one shared number.
 */
package app.loader;

public class SeedState {
    private static long slot0 = 189489909628986748L;
    private static long slot1 = 3780439604059246437L;
    private static long slot2 = 4027487421652217142L;
    private static long slot3 = 5509716947969653557L;
    private static long slot4 = 4642084541460544187L;
    private static long slot5 = 7006505215313384228L;
    private static long slot6 = 2106405683644825291L;
    private static long slot7 = 1395757073496682412L;
    private static long slot8 = 1868194508479562968L;
    private static long slot9 = 226429120500844921L;
    private static long slot10 = 1895361254764604533L;
    private static long slot11 = 6671094210943198399L;
    private static long slot12 = 1900649410414885646L;
    private static long slot13 = 4718600851383518873L;
    private static long slot14 = 5853470110636603675L;
    private static long slot15 = 1375665077477794169L;
    /**
     * volatile lets the unlocked first check see an initialization finished on another thread, and
     * the second check under lock stops two threads from both filling cachedValue.
     */
    private volatile static boolean initialized = false;
    /**
     * Overwritten on the first getter call, so 16 is never returned.
     */
    private static long cachedValue = 16;
    private static int slotIndex = 0;
    private static final Object lock = new Object();

    // Advances the xorshift state held in the sixteen slots
    private static long generateValue() {
        long v = getSlot(slotIndex);
        // + binds before &, so this is (slotIndex + 1) & 15, and index 15 wraps to 0.
        long y = getSlot(slotIndex = (slotIndex + 1 & 15));
        y ^= y << 31;
        // The new value goes into the slot just advanced to, mixed with the previous slot's value.
        setSlot(slotIndex, y ^ v ^ y >> 11 ^ v >> 30);
        {


            String u ="";
            u += String.valueOf(v);
            if (lock.getClass() == SeedState.class) {
                return 59835399333L;
            } else {
                try {
                    return (long)(u.getBytes(" ").length) * 9513571251110L;
                } catch (Exception jj) {
                    // Any exception from getBytes falls back to the just-written slot times a
                    // constant.
                    return getSlot(slotIndex) * 1181783497276652981L;
                }
            }
        }
    }

    public static long getCachedLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Float.parseFloat("");
                        cachedValue = 0x0000000000000001;
                    } catch (Exception qq) {
                        // jj runs from 33 through 42, so generateValue runs ten times and only the
                        // last result is kept.
                        for (long jj = 33; jj < (16 + 27); jj++) {
                            cachedValue = generateValue();
                        }
                    }
                    initialized = true;
                }
            }
        }
        return cachedValue;
    }

    public static int getCachedInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Float.parseFloat("");
                        cachedValue = 0x0000000000000001;
                    } catch (Exception qq) {
                        // jj steps by one through (jj | 1) + (jj & 1) from 42 to 51, again ten
                        // calls with only the last kept.
                        for (long jj = 0x002a; jj < 0x0034; jj = (jj | 0x0001) + (jj & 0x0001)) {
                            cachedValue = generateValue();
                        }
                    }
                    initialized = true;
                }
            }
        }
        // The cast keeps the low 32 bits of the shared long.
        return (int) cachedValue;
    }

    private static void setSlot(int idx, long value) {
        switch (idx) {
            case 0: slot0 = value; break;
            case 1: slot1 = value; break;
            case 2: slot2 = value; break;
            case 3: slot3 = value; break;
            case 4: slot4 = value; break;
            case 5: slot5 = value; break;
            case 6: slot6 = value; break;
            case 7: slot7 = value; break;
            case 8: slot8 = value; break;
            case 9: slot9 = value; break;
            case 10: slot10 = value; break;
            case 11: slot11 = value; break;
            case 12: slot12 = value; break;
            case 13: slot13 = value; break;
            case 14: slot14 = value; break;
            case 15: slot15 = value; break;
        }
    }

    /**
     * slotIndex is always masked to 0..15, so the final return 0L is reached only for indices
     * outside that range.
     */
    private static long getSlot(int idx) {
        switch (idx) {
            case 0: return slot0;
            case 1: return slot1;
            case 2: return slot2;
            case 3: return slot3;
            case 4: return slot4;
            case 5: return slot5;
            case 6: return slot6;
            case 7: return slot7;
            case 8: return slot8;
            case 9: return slot9;
            case 10: return slot10;
            case 11: return slot11;
            case 12: return slot12;
            case 13: return slot13;
            case 14: return slot14;
            case 15: return slot15;
        }
        return 0L;
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static int getSeed() {
        return getCachedInt();
    }
    public static int nextInt() {
        return getCachedInt();
    }
    public static int seed() {
        return getCachedInt();
    }
    public static int value() {
        return getCachedInt();
    }
}
