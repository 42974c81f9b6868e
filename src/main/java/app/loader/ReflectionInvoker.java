package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionInvoker {
    private ReflectionInvoker() {
    }

    public static String invokeStringMethod(int methodIndex) throws Throwable {
        int seed = RandomSource2.nextInt();
        int mixed = (~seed | 0xb45ab99c) & (0x4ba54663 | seed);
        int bPos = SeedGenerator.getIntValue();
        Class<?> cls = Class.forName(StringDecoder.decodeWithXor("", (short) (mixed & ~bPos | ~mixed & bPos)));
        Class<?>[] params = new Class<?>[]{int.class};
        Object[] callArgs = new Object[]{methodIndex};
        int k1 = SecureRandomSource.nextInt2();
        short s = (short) ((~k1 | 0xfffffa42) & (k1 | 0x5bd));

        int[] nameCodes = new int[7];
        CharCursor iterator = new CharCursor("");
        int i = 0;
        while (iterator.hasNext()) {
            int charCode = iterator.nextChar();
            ByteTransform transform = ByteTransform.select(charCode);
            int code = transform.expand(charCode);
            nameCodes[i] = transform.transform(s + s + i + code);
            i++;
        }
        String methodName = new String(nameCodes, 0, i);
        Method method = cls.getDeclaredMethod(methodName, params);
        Object result;
        try {
            method.setAccessible(true); // Make the method accessible

            result = method.invoke(null, callArgs);
        } catch (InvocationTargetException e) {
            // Unwrap the exception and throw the underlying cause
            Throwable cause = e.getCause();
            throw cause;
        }
        return (String) result;
    }


    public static boolean invokeBooleanMethod(long activityMark) throws Throwable {
        Class<?> cls = Class.forName(CryptoUtil.decodeString("", (short) (SeedGenerator.getIntValue() ^ 0xffffd4ce)));
        Class<?>[] params = new Class<?>[]{long.class};
        Object[] callArgs = new Object[]{activityMark};

        String methodName = ReflectionHelper2.decodeWithShift("", (short) (SecureRandomSource2.nextInt3() ^ 0xffffdc09));
        Method method = cls.getDeclaredMethod(methodName, params);
        Object result;
        try {
            method.setAccessible(true); // Make the method accessible
            result = method.invoke(null, callArgs);
        } catch (InvocationTargetException e) {
            // Unwrap the exception and throw the underlying cause
            Throwable cause = e.getCause();
            throw cause;
        }
        return (Boolean) result;
    }
}
