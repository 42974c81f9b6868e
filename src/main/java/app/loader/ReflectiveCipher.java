/*
 * The constructor sizes the chaining state from a length getter on the delegate, and the contents
 * of that state array are what the three operations share and change. encryptBlock runs the
 * delegate's four-argument block method from in to out, passes out and the state to a static
 * five-argument routine, and then stores the input block as the next state. decryptBlock passes
 * the state and the input to a static five-argument routine, runs the delegate method in place on
 * the state, and copies the state to out. reset XORs a fresh random block into the state and then
 * makes a no-argument call on the delegate.
 */
package app.loader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Chains blocks through a delegate transform with a running state block.
 * The classes and methods it uses are resolved reflectively from names decoded at run time.
 */
public class ReflectiveCipher implements BlockTransform {
    /**
     * The wrapped transform that receives the reflective block calls in both directions and the
     * final call of reset.
     */
    private final BlockTransform delegate;
    /**
     * The chaining state; its length is fixed by the constructor, and encrypt, decrypt and reset
     * all overwrite its contents in place.
     */
    private final byte[] key;

    /**
     * Looks up a public no-argument getter on a class loaded by name and calls it on the delegate,
     * so the delegate must be an instance of that class; the Integer it returns sets the state
     * length.
     */
    public ReflectiveCipher(byte[] keyMaterial, BlockTransform delegate) throws Throwable {
        this.delegate = delegate;
        int a = TwisterRandom.nextInt();
        // 0x2fa5172f is the complement of 0xd05ae8d0, so b is ~(a ^ 0xd05ae8d0); the seed on the
        // next line, (~b | ~c) & (c | b), is b ^ c.
        int b = (a & 0xd05ae8d0) | (~a & 0x2fa5172f);
        int c = SeedState.getCachedInt();
        String encodedClass = "";
        Class<?> providerClass = Class.forName(HelperUtil.decodeStringSimple(encodedClass, (short) ((~b | ~c) & (c | b))));

        int d = RandomSource2.nextInt();
        // The two constants are complements, so e is d ^ 0xb45aebb7, and the next seed line is e ^
        // f.
        int e = (d | 0xb45aebb7) & (~d | 0x4ba51448);
        int f = KeyTable.getSeed();
        short getterString = (short) (~e & f | e & ~f);

        // Room for only two characters, so a longer name overflows the buffer.
        int[] chars = new int[2];
        CharCursor ccsr = new CharCursor("");
        int idx = 0;
        while (ccsr.hasNext()) {
            int c1 = ccsr.nextChar();
            ByteTransform t = ByteTransform.select(c1);
            int v = t.expand(c1);
            int tmp = getterString + getterString;
            // tmp is 2 * seed, and the (x & y) + (x | y) form adds, so offset is 3 * seed; each
            // character becomes transform(v - (3 * seed + idx)).
            int offset = (tmp & getterString) + (tmp | getterString);
            chars[idx] = t.transform(v - ((offset & idx) + (offset | idx)));
            // (idx | 1) + (idx & 1) always equals idx + 1.
            idx = (idx | 1) + (idx & 1);
        }

        String getterName = new String(chars, 0, idx);
        Method getter = providerClass.getMethod(getterName, new Class<?>[0]);
        Object obj = null;

        try {
            getter.setAccessible(true);
            obj = getter.invoke(delegate, new Object[0]);
        } catch (InvocationTargetException ite) {
            // The reflective wrapper is removed so callers see the getter's own exception.
            throw ite.getCause();
        }

        // Unboxing throws NullPointerException for a null result and ClassCastException for a
        // non-Integer one.
        int reqLen = (Integer) obj;
        // Arrays.copyOf truncates or zero-pads, so 32 bytes of key material with a length of 16
        // keep the first 16 bytes, and 8 bytes are padded with 8 zeros.
        this.key = Arrays.copyOf(keyMaterial, reqLen);
    }

    @Override
    public int blockSize() {
        // Fixed at construction, because no operation replaces the state array.
        return key.length;
    }

    @Override
    public int encryptBlock(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int a = TwisterRandom.nextInt();
            // The constants are complements, so b is ~(a ^ 0xd05a8a80), and seed is b ^ d.
            int b = (~a | 0xd05a8a80) & (0x2fa5757f | a);
            int d = TwisterRandom.nextInt();
            short seed = (short) (b & ~d | ~b & d);

            int[] chars = new int[5];
            CharCursor ccsr = new CharCursor("");
            int idx = 0;
            while (ccsr.hasNext()) {
                int c = ccsr.nextChar();
                ByteTransform t = ByteTransform.select(c);
                int v = t.expand(c);
                // m is seed ^ idx, and the next line adds it to v, so each character is
                // transform(v + (seed ^ idx)).
                int m = (seed | idx) & (~seed | ~idx);
                chars[idx] = t.transform((m & v) + (v | m));
                idx = (idx | 1) + (idx & 1);
            }

            String collectorName = new String(chars, 0, idx);
            Class<?> collectorClass = Class.forName(collectorName);

            int e = TwisterRandom.nextInt();
            String metaStr = "";
            // The mask gives ~(e ^ 0xd05ad9d9), which is then XORed with a second TwisterRandom
            // draw to form the seed.
            String metaName = ReflectionHelper2.decodeWithShift(metaStr, (short) ((~e & 0x2fa52626 | 0xd05ad9d9 & e) ^ TwisterRandom.nextInt()));

            Method metaGetter = collectorClass.getMethod(metaName, new Class<?>[0]);

            Object reqLenObj = null;
            try {
                metaGetter.setAccessible(true);
                // The length getter is called on this instance, not on the delegate.
                reqLenObj = metaGetter.invoke(this, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            // reqLen sets how many bytes the later five-argument call touches and how many input
            // bytes become the new state.
            int reqLen = (Integer) reqLenObj;

            BlockTransform inner = delegate;
            int g = SecureRandomSource2.nextInt3();
            String delEnc = "";
            // Because 0xffff885c is the complement of 0x77a3, the seed is ~(g ^ 0x77a3).
            String delName = StringDecoder.decodeWithSum(delEnc, (short) ((~g | 0x77a3) & (g | 0xffff885c)));
            Class<?> delClass = Class.forName(delName);

            Class<?>[] argTypes = new Class<?>[]{byte[].class, int.class, byte[].class, int.class};
            Object[] args = new Object[]{in, inOff, out, outOff};
            short encSeed = (short) (RandomSource2.nextInt() ^ 0xffffc119);
            int h = RandomSource2.nextInt();
            String encodeEnc = "";
            String encodeName = ReflectionBridge.decodeString(encodeEnc, encSeed, (short) (0x7997 & h | ~h & ~0x7997));

            Method encodeMeth = delClass.getMethod(encodeName, argTypes);
            try {
                encodeMeth.setAccessible(true);
                // First stage: the delegate's four-argument method gets the caller's input block
                // and output position unchanged.
                encodeMeth.invoke(inner, args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            byte[] keypart = this.key;

            int iVal = SeedState.getCachedInt();
            String finEnc = "";
            // The two constants are complements, so the seed is iVal ^ 0x690.
            String finName = ReflectiveHelper.decodeLiteral(finEnc, (short) ((~iVal | 0xfffff96f) & (iVal | 0x690)));
            Class<?> finClass = Class.forName(finName);

            Class<?>[] finArgTypes = new Class<?>[]{byte[].class, int.class, byte[].class, int.class, int.class};
            // The state goes in as the second array, so it is combined with the output the
            // delegate just wrote, over reqLen bytes starting at offset 0.
            Object[] finArgs = new Object[]{out, outOff, keypart, 0, reqLen};

            int j = RandomSource2.nextInt();
            // seedX is ~(j ^ 0x1226) and, on the next seed line, seedY is ~(k ^ 0x188b); each
            // character below is transform(raw + seedX + cnt + seedY).
            short seedX = (short) ((j & 0x1226) | (~j & ~0x1226));
            int k = RandomSource2.nextInt();
            short seedY = (short) ((~k | 0x188b) & (k | 0xffffe774));

            int[] chars2 = new int[2];
            CharCursor cc2 = new CharCursor("");
            int cnt = 0;
            while (cc2.hasNext()) {
                int ch = cc2.nextChar();
                ByteTransform tr = ByteTransform.select(ch);
                int raw = tr.expand(ch);
                int sum = seedX + cnt;
                int tmp = sum + raw;
                chars2[cnt] = tr.transform(tmp + seedY);
                cnt++;
            }

            // getDeclaredMethod can also find non-public methods, which setAccessible then opens.
            Method finMeth = finClass.getDeclaredMethod(new String(chars2, 0, cnt), finArgTypes);
            try {
                finMeth.setAccessible(true);
                // The null receiver means the method must be static.
                finMeth.invoke(null, finArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            // The state is replaced only after the step above has read it, so each block is
            // combined with the previous block's input and not its own.
            System.arraycopy(in, inOff, this.key, 0, reqLen);
            return reqLen;
        } catch (Throwable thrown) {
            // Every throwable is passed on unchanged, including checked types not named in the
            // throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void reset() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            int a = RandomSource2.nextInt();
            // The constants are complements, so b is a ^ 0xb45ab9e4, and the seed is b ^ c.
            int b = (~a & 0xb45ab9e4) | (0x4ba5461b & a);
            int c = SeedState.getCachedInt();
            short seed = (short) (b ^ c);

            int[] chars = new int[26];
            CharCursor cs = new CharCursor("");
            int i = 0;
            while (cs.hasNext()) {
                int c1 = cs.nextChar();
                ByteTransform t = ByteTransform.select(c1);
                int v = t.expand(c1);
                int sum = (seed & i) + (seed | i);
                // The (x & y) + (x | y) form adds, so each character is transform(v - seed - i).
                chars[i] = t.transform(v - sum);
                i++;
            }

            String encName = new String(chars, 0, i);
            Class<?> encClass = Class.forName(encName);
            Constructor<?> ctor = encClass.getConstructor(new Class<?>[0]);

            Object provider = null;
            try {
                ctor.setAccessible(true);
                // The class must have a public no-argument constructor; the new instance must be a
                // SecureRandom, or the cast below throws ClassCastException.
                provider = ctor.newInstance(new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            SecureRandom rnd = (SecureRandom) provider;
            // Sized to the state so that the XOR loop covers every state byte.
            byte[] randBlock = new byte[this.key.length];

            int d = TwisterRandom.nextInt();
            short seedA = (short) ((~0x45f4 & d) | (~d & 0x45f4));

            int[] chars2 = new int[26];
            CharCursor cur2 = new CharCursor("");
            int pos = 0;
            while (cur2.hasNext()) {
                int ch = cur2.nextChar();
                ByteTransform tr = ByteTransform.select(ch);
                int ev = tr.expand(ch);
                int n = seedA;
                int acc = seedA;
                // A carry-propagating add of seedA to itself, so acc ends as 2 * seedA; for seedA
                // = 3 the passes give acc 0 with n 6, then acc 6 with n 0.
                while (n != 0) {
                    int carry = acc & n;
                    acc ^= n;
                    n = carry << 1;
                }
                chars2[pos] = tr.transform(acc + pos + ev);
                pos++;
            }

            String secName = new String(chars2, 0, pos);
            Class<?> secClass = Class.forName(secName);

            Class<?>[] auCls = new Class<?>[]{byte[].class};
            Object[] auArgs = new Object[]{randBlock};

            int e = RandomSource2.nextInt();
            // auSeed is ~(e ^ 0x343b) and auShift, on the next line, is ~(f ^ 0x1562); each
            // character is transform(v - auSeed - ix + auShift).
            short auSeed = (short) ((~e | 0x343b) & (e | 0xffffcbc4));
            int f = RandomSource2.nextInt();
            short auShift = (short) ((~f | 0x1562) & (f | 0xffffea9d));

            int[] chars3 = new int[9];
            CharCursor cur3 = new CharCursor("");
            int ix = 0;
            while (cur3.hasNext()) {
                int c2 = cur3.nextChar();
                ByteTransform tr = ByteTransform.select(c2);
                int v = tr.expand(c2);
                int sub = (auSeed & ix) + (auSeed | ix);
                chars3[ix] = tr.transform(v - sub + auShift);
                ix++;
            }

            Method autoMethod = secClass.getMethod(new String(chars3, 0, ix), auCls);
            try {
                autoMethod.setAccessible(true);
                // A one-argument byte[] method is called on the new instance with randBlock,
                // before the XOR loop reads that array.
                autoMethod.invoke(rnd, auArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            for (int i2 = 0; i2 < this.key.length; i2++) {
                // The state is changed in place, so any earlier chaining history is mixed with the
                // new bytes, not thrown away.
                this.key[i2] ^= randBlock[i2];
            }

            BlockTransform finalDelegate = this.delegate;
            int g = TwisterRandom.nextInt();
            // finSeed is g ^ 0x43b5 and finStep, on the next line, is h ^ 0x3719, because each
            // constant pair is complementary.
            short finSeed = (short) ((~g | 0xffffbc4a) & (g | 0x43b5));
            int h = TwisterRandom.nextInt();
            short finStep = (short) ((~h | 0xffffc8e6) & (h | 0x3719));

            int[] chars5 = new int[5];
            CharCursor cur5 = new CharCursor("");
            int pos5 = 0;
            while (cur5.hasNext()) {
                int ch = cur5.nextChar();
                ByteTransform tr = ByteTransform.select(ch);
                int ev = tr.expand(ch);
                // The index wraps modulo the table length, so names longer than the table reuse
                // its entries; an empty table would throw ArithmeticException.
                short tableValue = StringDecoder.keyTable[pos5 % StringDecoder.keyTable.length];
                int doubled = finSeed + finSeed;
                int step = pos5 * finStep;
                // Each character is transform((table entry ^ (2 * finSeed + pos5 * finStep)) +
                // ev).
                chars5[pos5] = tr.transform((tableValue ^ (doubled + step)) + ev);
                pos5++;
            }

            Class<?> finCls = Class.forName(new String(chars5, 0, pos5));
            short finLast = (short) (RandomSource2.nextInt() ^ 0xffff9457);

            int[] chars4 = new int[5];
            CharCursor cur4 = new CharCursor("");
            int pos4 = 0;
            while (cur4.hasNext()) {
                int ch = cur4.nextChar();
                ByteTransform tr = ByteTransform.select(ch);
                int ev = tr.expand(ch);
                // A plain offset scheme: transform(finLast + pos4 + ev).
                int acc = finLast + pos4 + ev;
                chars4[pos4] = tr.transform(acc);
                pos4++;
            }

            String finMeth = new String(chars4, 0, pos4);
            Method finFin = finCls.getMethod(finMeth, new Class<?>[0]);

            try {
                finFin.setAccessible(true);
                // The delegate's no-argument call runs last, after the state has taken in the
                // random block.
                finFin.invoke(finalDelegate, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int decryptBlock(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int a = KeyTable.getSeed();
            a ^= 0x8cddb43;
            int b = SeedSource.nextInt();
            short seed = (short) (a & ~b | ~a & b);

            int c = SeedSource.nextInt();
            // Since ~c & (K | c) reduces to ~c & K, this is (~c & 0xffffa00e) | (c & 0x5ff1),
            // which is c ^ 0xffffa00e.
            short seed2 = (short) ((~c & (0xffffa00e | c)) | (c & 0x5ff1));

            int[] chars = new int[5];
            CharCursor ccsr = new CharCursor("");
            int idx = 0;
            while (ccsr.hasNext()) {
                int c1 = ccsr.nextChar();
                ByteTransform t = ByteTransform.select(c1);
                int v = t.expand(c1);
                int sum = (idx * seed2);
                // final64 is (idx * seed2) ^ seed, so each character is transform(v - ((idx *
                // seed2) ^ seed)).
                int final64 = (sum | seed) & (~sum | ~seed);
                chars[idx] = t.transform(v - final64);
                idx = (idx | 1) + (idx & 1);
            }

            String collectorName = new String(chars, 0, idx);
            Class<?> collectorClass = Class.forName(collectorName);
            int d = KeyTable.getSeed();
            // 0xf7323432 is the complement of 0x8cdcbcd, so the mask gives d ^ 0x8cdcbcd, which is
            // then XORed with a SeedSource draw.
            short metaseed = (short) (((~d | 0xf7323432) & (0x8cdcbcd | d)) ^ SeedSource.nextInt());
            short metaseed2 = (short) (0xffffaec2 ^ SeedSource.nextInt());

            int[] chars2 = new int[2];
            CharCursor ccsr2 = new CharCursor("");
            int cnt = 0;
            while (ccsr2.hasNext()) {
                int c1 = ccsr2.nextChar();
                ByteTransform t = ByteTransform.select(c1);
                int v = t.expand(c1);
                int sum = (metaseed & cnt) + (metaseed | cnt);
                // The (x & y) + (x | y) forms add, so each character is transform(v + metaseed +
                // cnt - metaseed2).
                chars2[cnt] = t.transform((sum & v) + (v | sum) - metaseed2);
                cnt = (cnt | 1) + (cnt & 1);
            }

            String metaName = new String(chars2, 0, cnt);
            Method metaMethod = collectorClass.getMethod(metaName, new Class<?>[0]);

            Object reqLenObj = null;
            try {
                metaMethod.setAccessible(true);
                reqLenObj = metaMethod.invoke(this, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            int reqLen = (Integer) reqLenObj;
            byte[] keypart = this.key;
            int e = SeedState.getCachedInt();
            // mixSeed is e ^ 0x5c0a and mixShift is f ^ 0x2b95; each character below is
            // transform(v - mixSeed - pos - mixShift).
            short mixSeed = (short) ((~e | 0xffffa3f5) & (e | 0x5c0a));
            int f = SeedState.getCachedInt();
            short mixShift = (short) (~f & 0x2b95 | ~0x2b95 & f);

            int[] chars3 = new int[5];
            CharCursor ccsr3 = new CharCursor("");
            int pos = 0;
            while (ccsr3.hasNext()) {
                int c1 = ccsr3.nextChar();
                ByteTransform t = ByteTransform.select(c1);
                int v = t.expand(c1);
                int shift = mixSeed + pos;
                chars3[pos] = t.transform(v - shift - mixShift);
                pos++;
            }

            Class<?> mixClass = Class.forName(new String(chars3, 0, pos));
            Class<?>[] mixArgTypes = new Class<?>[]{byte[].class, int.class, byte[].class, int.class, int.class};
            // The argument order mirrors the one in encryptBlock: the state array at 0 first, then
            // the input block at inOff, over reqLen bytes.
            Object[] mixArgs = new Object[]{keypart, 0, in, inOff, reqLen};
            short nameSeed = (short) (SeedState.getCachedInt() ^ 0x4c61);

            int[] chars4 = new int[2];
            CharCursor ccsr4 = new CharCursor("");
            int n = 0;
            while (ccsr4.hasNext()) {
                int c1 = ccsr4.nextChar();
                ByteTransform t = ByteTransform.select(c1);
                chars4[n] = t.transform(t.expand(c1) - (nameSeed ^ n));
                n++;
            }

            Method mixMethod = mixClass.getDeclaredMethod(new String(chars4, 0, n), mixArgTypes);
            try {
                mixMethod.setAccessible(true);
                // A static method again, because the receiver is null.
                mixMethod.invoke(null, mixArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            BlockTransform inner = delegate;
            byte[] state = this.key;
            int g = TwisterRandom.nextInt();
            // The constants are complements, so delSeed is g ^ 0xbcf.
            short delSeed = (short) ((~g | 0xfffff430) & (g | 0xbcf));

            int[] chars5 = new int[5];
            CharCursor ccsr5 = new CharCursor("");
            int q = 0;
            while (ccsr5.hasNext()) {
                int c1 = ccsr5.nextChar();
                ByteTransform t = ByteTransform.select(c1);
                int v = t.expand(c1);
                short tableValue = StringDecoder.keyTable[q % StringDecoder.keyTable.length];
                int offset = delSeed + delSeed + q;
                chars5[q] = t.transform((tableValue ^ offset) + v);
                q++;
            }

            Class<?> delClass = Class.forName(new String(chars5, 0, q));
            Class<?>[] argTypes = new Class<?>[]{byte[].class, int.class, byte[].class, int.class};
            // The delegate works in place on the state, using the same array and offset for input
            // and output.
            Object[] args = new Object[]{state, 0, state, 0};
            int h = SecureRandomSource.nextInt2();
            // encSeed is h ^ 0x2346; in the name loop, multiplication binds before XOR, so each
            // character is transform(((r * encStep) ^ encSeed) + v).
            short encSeed = (short) ((~h | 0xffffdcb9) & (h | 0x2346));
            short encStep = (short) (SecureRandomSource.nextInt2() ^ 0x2b90);

            int[] chars6 = new int[2];
            CharCursor ccsr6 = new CharCursor("");
            int r = 0;
            while (ccsr6.hasNext()) {
                int c1 = ccsr6.nextChar();
                ByteTransform t = ByteTransform.select(c1);
                int v = t.expand(c1);
                int mixed = (r * encStep ^ encSeed) + v;
                chars6[r] = t.transform(mixed);
                r++;
            }

            Method encodeMeth = delClass.getMethod(new String(chars6, 0, r), argTypes);
            try {
                encodeMeth.setAccessible(true);
                encodeMeth.invoke(inner, args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            // The state keeps the transformed block after the copy, so the next decryptBlock
            // starts from this block's result.
            System.arraycopy(this.key, 0, out, outOff, reqLen);
            return reqLen;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable escapes with its
        // real type; the RuntimeException return type lets callers write throw rethrow(t) so that
        // every path ends in a throw.
        throw (T) thrown;
    }
}
