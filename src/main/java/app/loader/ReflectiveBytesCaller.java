/*
 * Builds a class name at runtime, loads that class and looks up a declared static method taking
 * (long, int), whose name comes from MiscUtil.decodeOnTheFly. It invokes the method with the two
 * arguments and returns its result as a byte array. If the invoked method throws, its original
 * exception reaches the caller.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveBytesCaller {

    private ReflectiveBytesCaller() {
    }

    public static byte[] invokeBytesMethod(long longArg, int intArg) throws Throwable {
        int m = SeedState.getCachedInt() ^ 0x59a64b6a;
        int seed = RandomSource.nextInt();
        // key is m XOR seed.
        short key = (short) (m & ~seed | ~m & seed);

        // decode the target class name
        int[] classNameChars = new int[5];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            int expanded = transform.expand(code);
            short[] keyTable = StringDecoder.KEY_TABLE;
            // The key table is cycled by index, so a name longer than the table reuses its entries
            // from the start.
            short tableKey = keyTable[index % keyTable.length];
            int doubledKey = key + key;
            int offset = (doubledKey & index) + (doubledKey | index);
            // value is tableKey XOR (2 * key + index), since (a & b) + (a | b) equals a + b.
            int value = ~tableKey & offset | ~offset & tableKey;
            // This carry loop adds expanded to value, giving each class-name character.
            while (expanded != 0) {
                int sum = value ^ expanded;
                expanded = (expanded & value) << 1;
                value = sum;
            }
            classNameChars[index] = transform.transform(value);
            index = (index | 1) + (index & 1);
        }
        Class<?> targetClass = Class.forName(new String(classNameChars, 0, index));

        int nCls = TwisterRandom.nextInt();
        // Both array lengths are seed-derived, and slots 0 and 1 must exist for the writes that
        // follow.
        Class<?>[] paramTypes = new Class<?>[~nCls & 0x2fa549f1 | 0xd05ab60e & nCls];
        paramTypes[0] = Long.TYPE;
        paramTypes[1] = Integer.TYPE;
        int nArgs = TwisterRandom.nextInt();
        Object[] args = new Object[(0xd05ab60e | ~nArgs) & (0x2fa549f1 | nArgs)];
        args[0] = longArg;
        args[1] = intArg;

        int msgType = RandomSource2.nextInt();
        short methodKey = (short) ((~msgType & 0xb45ae38a | 0x4ba51c75 & msgType) ^ RandomSource.nextInt());

        int bRev = RandomSource.nextInt();
        short keyRev = (short) (~bRev & 0x438f | ~0x438f & bRev);
        Method bytesMethod = targetClass.getDeclaredMethod(MiscUtil.decodeOnTheFly("", methodKey, keyRev), paramTypes);
        Object result;
        try {
            bytesMethod.setAccessible(true);
            // The null receiver means the target must be a static method.
            result = bytesMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A null return from the target passes through as null.
        return (byte[]) result;
    }
}
