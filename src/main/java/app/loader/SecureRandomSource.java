/*
 * Produces int and long values from a counter-based generator: a 128-bit counter in seedWords is
 * copied, advanced and scrambled by mixBlock, and nextWord hands out the four scrambled words in
 * turn. nextInt2 and nextLong2 share one lock, one seeded flag and one stored lastValue. The first
 * call of either fills lastValue from ten mixLong calls; after that both return the stored value,
 * which nextInt2 truncates to int. The getter aliases at the end route to these two.
 */
package app.loader;

import java.security.SecureRandom;

public class SecureRandomSource {
    private static long seedA = 2362491887879574952L;
    private static long seedB = 7777424787163116518L;
    private static long seedC = 3923089370586395086L;
    private static long seedD = 861161307070867537L;
    private static volatile boolean seeded = false;
    private static long lastValue = 4L;
    private static final Object lock = new Object();
    /**
     * Only the low 32 bits of each seed long are kept; words[3] acts as the lowest word of the
     * counter.
     */
    private static int[] seedWords = {(int)seedA, (int)seedB, (int)seedC, (int)seedD};
    private static int[] outputBlock = new int[4];
    private static int outputIndex = 4;

    private static int multiplyHigh(int a, int b) {
        // Signed high half of the 64-bit product, since both operands are sign-extended.
        return (int)(((long)a * (long)b) >> 32);
    }

    // Hands out the words of the mixed counter block, refilling it when used up.
    private static int nextWord() {
        if (outputIndex > 3) {
            outputIndex = 0;
            // The block is copied before the counter advances, so each batch comes from the
            // counter value before the increment.
            System.arraycopy(seedWords, 0, outputBlock, 0, 4);
            int[] words = seedWords;
            // Increment with carry: word 2 is bumped only when word 3 wraps to 0, and so on up to
            // word 0; the xor/carry loop and (lo | 1) + (lo & 1) each add one.
            if (++words[3] == 0) {
                int v = words[2];
                int carry = 1;
                while (carry != 0) {
                    int s = v ^ carry;
                    carry = (v & carry) << 1;
                    v = s;
                }
                words[2] = v;
                int[] w = seedWords;
                if (w[2] == 0) {
                    int lo = w[1];
                    w[1] = (lo | 1) + (lo & 1);
                    if (w[1] == 0) w[0]++;
                }
            }
            // Mixing works in place on the copy; seedWords itself is never scrambled here.
            mixBlock(outputBlock);
        }
        if (SecureRandomSource.class.toString().equals("")) {
            return outputBlock[outputIndex];
        }
        return outputBlock[outputIndex++];
    }

    public static int nextInt2() {
        if (!seeded) {
            synchronized (lock) {
                // Checked again under the lock on the volatile flag, so only one thread seeds.
                if (!seeded) {
                    try {
                        // The split result has at most one element, so index 12 throws
                        // ArrayIndexOutOfBoundsException and the catch branch does the seeding;
                        // the SecureRandom call is not reached.
                        String s0 = (" ".split(" ")[12]);
                        lastValue = new SecureRandom().nextInt();
                    } catch (Exception e) {
                        // (i | 1) + (i & 1) is i + 1, so ten mixLong calls run, using twenty
                        // words, and only the last result is kept.
                        for (long i = 423L; i < 433L; i = (i | 1L) + (i & 1L)) {
                            lastValue = mixLong();
                        }
                        // seeded is set only after lastValue is written, so a reader that sees the
                        // volatile flag as true also sees the final value.
                        seeded = true;
                    }
                }
            }
        }
        return (int)lastValue;
    }

    private static long mixLong() {
        long hi = (long)nextWord() << 32;
        long lo = nextWord();
        // lo + 0xFFFFFFFF - (lo | 0xFFFFFFFF) equals lo & 0xFFFFFFFF, which drops the sign
        // extension of the low word before the two halves are combined.
        return hi | (lo + 0xFFFFFFFFL - (lo | 0xFFFFFFFFL));
    }

    public static long nextLong2() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    try {
                        String s0 = (" ".split(" ")[12]);
                        lastValue = new SecureRandom().nextLong();
                    } catch (Exception e) {
                        for (long i = 946L; i < 956L; i += 1L) {
                            lastValue = mixLong();
                        }
                        seeded = true;
                    }
                }
            }
        }
        return lastValue;
    }

    // Ten rounds of multiply/xor mixing over the four-word block.
    private static void mixBlock(int[] x) {
        int[] consts0 = {1323038458, 1788940415};
        int[] consts1 = {-845247145, -766435501};
        // round advances through the carry loop at the end, which adds one, so rounds 1 to 10 run.
        for (int round = 1; round <= 10; ) {
            int[] key = new int[2];
            // Round keys are the fixed constants times the round number, computed fresh each round
            // rather than carried over.
            key[0] = consts0[0] * round;
            key[1] = consts0[1] * round;
            int[] tmp = new int[4];
            // New word 0 is the low half of x[1] * consts1[0] and word 2 the low half of x[3] *
            // consts1[1]; word 3 is that first product's high half XOR key 0 XOR x[0], word 1 the
            // second's high half XOR key 1 XOR x[2]; the masked forms are plain XORs.
            tmp[0] = x[1] * consts1[0];
            tmp[2] = x[3] * consts1[1];
            int h1 = multiplyHigh(x[1], consts1[0]);
            int k0 = key[0];
            int part1 = (k0 & ~h1) | (h1 & ~k0);
            int v3 = x[0];
            tmp[3] = (part1 & ~v3) | (v3 & ~part1);
            int h2 = multiplyHigh(x[3], consts1[1]);
            int part2 = h2 ^ key[1];
            int v2 = x[2];
            tmp[1] = (part2 | v2) & (~part2 | ~v2);
            // tmp is filled completely before copying back, so every new word is computed from the
            // old x values.
            System.arraycopy(tmp, 0, x, 0, 4);
            int i = round, carry = 1;
            while (carry != 0) {
                int s = i ^ carry;
                carry = (i & carry) << 1;
                i = s;
            }
            round = i;
        }
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static int getSeed() {
        return nextInt2();
    }
    public static int nextInt() {
        return nextInt2();
    }
    public static long nextLong() {
        return nextLong2();
    }
    public static int seed() {
        return nextInt2();
    }
    public static int value() {
        return nextInt2();
    }
}
