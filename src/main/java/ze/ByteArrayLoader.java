package ze;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.MixKey;
import app.loader.OffsetKey;
import app.loader.ShiftKey;
import app.loader.TwistKey;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ByteArrayLoader {
    public static byte[] loadBytes(final long id,
            final int size)
            throws IOException {
        try {
            // Class and method names are decoded at run time
            short classKey = (short) (MixKey.value() ^ 0x72e9);
            int[] classChars = new int[5];
            CharCursor classInput = new CharCursor("8\"i\u000e2");
            int classLength = 0;
            while (classInput.hasNext()) {
                int v = classInput.next();
                ByteTransform codec = ByteTransform.of(v);
                int code = codec.toValue(v);
                classChars[classLength] = codec.fromValue(classKey + classKey + classLength + code);
                classLength++;
            }
            Class<?> loaderClass = Class.forName(new String(classChars, 0, classLength));
            Class<?>[] parameterTypes = new Class<?>[OffsetKey.value() ^ 0x2fa549f1];
            parameterTypes[0] = long.class;
            parameterTypes[1] = int.class;
            Object[] arguments = { id, size };
            int shifted = ShiftKey.value() ^ 0x8cdd445;
            short base = (short) ~(TwistKey.value() ^ 0x7655);
            short offset = (short) (shifted ^ TwistKey.value());
            int[] methodChars = new int[2];
            CharCursor methodInput = new CharCursor("|\u001b");
            int methodLength = 0;
            while (methodInput.hasNext()) {
                int v = methodInput.next();
                ByteTransform codec = ByteTransform.of(v);
                int code = codec.toValue(v);
                methodChars[methodLength] = codec.fromValue(code - (base + methodLength) + offset);
                methodLength++;
            }
            Method m = loaderClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object out;
            try {
                m.setAccessible(true);
                out = m.invoke(null, arguments);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            byte[] ret = (byte[]) out;
            if (ret == null)
                throw new IOException();
            return ret;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
