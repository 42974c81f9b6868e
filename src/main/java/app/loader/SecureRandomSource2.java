package app.loader;

import java.security.SecureRandom;

public class SecureRandomSource2 {

    private static long state0 = 6954143904950176616L;
    private static long state1 = 257855780454426524L;

    private static volatile boolean initialized = false;
    private static long cached = 2;
    private static final Object lock = new Object();

    // xorshift-style step over the two state words
    private static long mix() {
        long x = state0;
        long y = state1;

        long result = y + x;

        state0 = y;
        long t = x ^ x << 23;
        long u = ~y & t | ~t & y;
        long v = t >> 18;
        long w = (~u | ~v) & (u | v);
        long z = y >> 5;
        state1 = ~w & z | ~z & w;

        if ((SecureRandomSource2.class.getDeclaringClass() == lock.getClass())) {
            return t << (int) y;
        }
        return result;
    }

    public static long nextLong3() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        int[] empty = {};
                        int unused = empty[7];
                        SecureRandom sr = new SecureRandom();
                        cached = sr.nextLong();
                    } catch (Exception e) {
                        for (long i = 8654; i < 8664; i++) {
                            cached = mix();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return cached;
    }

    public static int nextInt3() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        int[] empty = {};
                        int unused = empty[7];
                        SecureRandom sr = new SecureRandom();
                        cached = sr.nextInt();
                    } catch (Exception e) {
                        for (long i = 55524; i < 55534; i++) {
                            cached = mix();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return (int) cached;
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static int current() {
        return nextInt3();
    }
    public static int getSeed() {
        return nextInt3();
    }
    public static int getStaticInteger() {
        return nextInt3();
    }
    public static int nextInt() {
        return nextInt3();
    }
    public static int seed() {
        return nextInt3();
    }
    public static int value() {
        return nextInt3();
    }
}
