/*
 * When run, decodes a class name and a method name, finds that declared no-argument method, makes
 * it accessible and calls it statically. Any Throwable, checked or not, leaves run() through
 * sneakyRethrow, and reflection wrappers are first replaced by their cause.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            int obfCom = TwisterRandom.nextInt() ^ 0x2FA54C16;
            int rule = RandomSource.nextInt();
            int obfPac = RandomSource.nextInt();
            // The first key is obfCom ^ rule, written as (~a | ~b) & (a | b).
            Class cls = Class.forName(FileUtil.decode("", (short) ((~obfCom | ~rule) & (obfCom | rule)),
                    (short) ((~obfPac | 0xFFFF8DED) & (obfPac | 0x7212)))
            );

            int nameKeyId = TwisterRandom.nextInt();
            int nameKeySeed = SecureRandomSource2.nextInt3();
            Method method = cls.getDeclaredMethod(ReflectionHelper2.decodeString("", (short) ((~nameKeyId & 0xD05AB45E | ~0xD05AB45E & nameKeyId) ^ nameKeySeed), (short) (SecureRandomSource2.nextInt3() ^ 0xFFFFFA13)));

            try {
                method.setAccessible(true);
                method.invoke(null);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            // The throw tells the compiler that control stops here; sneakyRethrow itself always
            // throws.
            throw sneakyRethrow(undeclared);
        }
    }

    /**
     * T is inferred as RuntimeException, so checked throwables pass the compiler, and the erased
     * cast leaves the original object to propagate unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
