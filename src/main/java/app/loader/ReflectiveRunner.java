/*
 * Runs a static, parameterless method whose class and method names are rebuilt character by
 * character from CharCursor input with ByteTransform and key values. Any failure leaves run() as
 * the original throwable: InvocationTargetException is unwrapped to its cause, and everything
 * caught is rethrown without wrapping.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveRunner implements Runnable {
    @Override
    public final void run() {
        try {
            short ka = (short) (SeedGenerator.getIntValue() ^ 0xffffcda1);
            int[] codes = new int[5];
            CharCursor qc = new CharCursor("");
            int i = 0;
            while (qc.hasNext()) {
                int raw = qc.nextChar();
                ByteTransform tr = ByteTransform.select(raw);
                int v = tr.expand(raw);
                short k = StringDecoder.keyTable[i % StringDecoder.keyTable.length];
                // Precedence makes the added term k ^ (2 * ka + i), and v is added to that.
                codes[i] = tr.transform((k ^ ka + ka + i) + v);
                i++;
            }
            String className = new String(codes, 0, i);
            Class<?> clazz = Class.forName(className);
            int k1 = KeyTable.getSeed();
            // These are k1 XOR 0x21df and, below, k2 XOR 0x4296, since each mask pair is
            // complementary.
            short ka2 = (short) (~k1 & 0x21df | ~0x21df & k1);
            int k2 = KeyTable.getSeed();
            short kb2 = (short) ((~k2 | 0xffffbd69) & (k2 | 0x4296));

            int[] codes2 = new int[2];
            CharCursor qc2 = new CharCursor("");
            int j = 0;
            while (qc2.hasNext()) {
                int raw2 = qc2.nextChar();
                ByteTransform tr2 = ByteTransform.select(raw2);
                int v2 = tr2.expand(raw2);
                codes2[j] = tr2.transform((j * kb2 ^ ka2) + v2);
                j++;
            }
            String methodName = new String(codes2, 0, j);
            // With no parameter types given, only a no-argument method of that name matches.
            Method m = clazz.getDeclaredMethod(methodName);
            try {
                m.setAccessible(true);
                // The null receiver works only because the target is static.
                m.invoke(null);
            } catch (InvocationTargetException ite) { throw ite.getCause(); }
        } catch (Throwable t) {
            // rethrow itself throws, so this throw statement only satisfies the compiler.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
