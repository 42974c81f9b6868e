package app.loader;

public class SeedGenerator {
    private static long seed = 218538826571998112L;
    private static volatile boolean initialized = false;
    private static long cachedValue = 1;
    private static final Object lock = new Object();

    /**
     * The loop adds a to the seed with xor for sum bits and shifted and for carries, so the seed
     * wraps like ordinary long addition.
     */
    private static long randomNext() {
        // advance the seed by a fixed step, then mix it
        long t = seed;
        long a = -7046029254386353131L;
        long b = a;
        while (b != 0) {
            long tmp = (t ^ b);
            b = (t & b) << 1;
            t = tmp;
        }
        seed = t;


        t = (t ^ (t >> 30)) * (long) 0xbf58476d1ce4e5b9L;
        t = (t ^ (t >> 27)) * (long) 0x94d049bb133111ebL;
        // A top-level class is never anonymous, so the final shift is always 31.
        return t ^ (t >> (SeedGenerator.class.isAnonymousClass() ? 25 : 31));
    }

    /**
     * Double-checked locking. Because initialized is volatile, other threads see cachedValue once
     * the flag is set. Both getters share this flag, so whichever runs first fills the value for
     * both.
     */
    public static long getLongValue() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // always throws, so the catch branch computes the value
                        Integer.parseInt("nonint");
                        long sInt = 1;
                        cachedValue = sInt;
                    } catch (Exception e) {
                        long sLong = 0;
                        // The step (addend | 1) + (addend & 1) equals addend + 1. It runs ten
                        // times, 864 to 873, and keeps only the tenth output.
                        for (long addend = 864L; addend < 874L; addend = (addend | 1L) + (addend & 1L)) {
                            sLong = randomNext();
                        }
                        cachedValue = sLong;
                        initialized = true;
                    }
                }
            }
        }
        return cachedValue;
    }

    public static int getIntValue() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // always throws, so the catch branch computes the value
                        Integer.parseInt("nonint");
                        long sInt = 1;
                        cachedValue = sInt;
                    } catch (Exception e) {
                        long sInt = 0;

                        // 0x35E to 0x368 is also ten iterations, so this produces the same value
                        // getLongValue would.
                        for (long i = (long) 0x35EL; i < (long) 0x368L; i++) {
                            sInt = randomNext();
                        }
                        cachedValue = sInt;
                        initialized = true;
                    }
                }
            }
        }
        // Returns only the low 32 bits of the shared cached long.
        return (int) cachedValue;
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static int getCachedInt() {
        return getIntValue();
    }
    public static long longValue() {
        return getLongValue();
    }
    public static int nextInt() {
        return getIntValue();
    }
    public static int seed() {
        return getIntValue();
    }
    public static int value() {
        return getIntValue();
    }
}
