/*
 * Reads a static field by reflection and returns its value as a ConfigHolder. The class name comes
 * from ReflectiveHelper.decodeLiteral with a seed taken from RandomSource2. The field name is
 * built one character at a time through CharCursor and ByteTransform, using seeds from SeedState
 * and SecureRandomSource. A failure to load the class, find the field or read it gives null
 * instead of an exception.
 */
package app.loader;

import java.lang.reflect.Field;

public class ProviderLookup {

    public static ConfigHolder lookupProvider() {
        int a = RandomSource2.nextInt();
        // The mask expression equals ~(a ^ 0x3f08), kept to its low 16 bits by the short cast.
        short seed1 = (short) (~a & ~0x3f08 | 0x3f08 & a);
        String encoded = "";
        String className = ReflectiveHelper.decodeLiteral(encoded, seed1);
        int b = SeedState.getCachedInt();
        // This is the bitwise XNOR of b with 0x59a6305f, because 0xa659cfa0 is its complement; it
        // works out to b ^ 0xa659cfa0.
        int c = (~b | 0xa659cfa0) & (0x59a6305f | b);
        int d = SecureRandomSource.nextInt2();
        short seed2 = (short) ((~d | 0xffffbd6d) & (d | 0x4292));
        int e = SecureRandomSource.nextInt2();
        // Equal to c ^ e, truncated to a short.
        short seed3 = (short) (c & ~e | ~c & e);

        // The buffer holds two characters, so the cursor must yield no more than two; a third
        // write throws ArrayIndexOutOfBoundsException.
        int[] chars = new int[2];
        CharCursor ccsr = new CharCursor("");
        int idx;
        for (idx = 0; ccsr.hasNext(); idx++) {
            int ch = ccsr.nextChar();
            ByteTransform tr = ByteTransform.select(ch);
            int v = tr.expand(ch);
            int mix = seed2 + idx;
            // (x & y) + (x | y) always equals x + y, so sum is v + seed2 + idx, and the stored
            // value is transform(sum + seed3).
            int sum = (mix & v) + (v | mix);
            chars[idx] = tr.transform((sum & seed3) + (sum | seed3));
        }
        String fieldName = new String(chars, 0, idx);

        Object providerLookup = null;
        try {
            Class<?> cls = Class.forName(className);
            Field f = cls.getDeclaredField(fieldName);
            f.setAccessible(true);
            // The null receiver works only for a static field; an instance field throws here and
            // the catch turns that into a null result.
            providerLookup = f.get(null);
        } catch (Throwable t) {
            providerLookup = null;
        }

        // The cast is outside the try, so a field value that is not a ConfigHolder throws
        // ClassCastException to the caller.
        return (ConfigHolder) providerLookup;
    }
}
