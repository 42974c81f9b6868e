/*
 * Rebuilds a class name and then a method name one character at a time, with keys drawn from the
 * shared seed sources. It then reflectively calls that static, zero-argument method and returns
 * its result as a boolean. Each character goes through the same steps: ByteTransform.select picks
 * a transform, expand widens the character, an index-dependent key offset is applied, and
 * transform maps the value back to a code point.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveBooleanLoader {

    private ReflectiveBooleanLoader() {}

    public static boolean loadBooleanValue() throws Throwable {

        // The short cast keeps only the low 16 bits of the XOR, so the key is signed and lies
        // between -32768 and 32767.
        short method = (short) (SeedGenerator.getIntValue() ^ 0xffffc78a);

        // Capacity is 5, so an encoded class name longer than five characters would throw
        // ArrayIndexOutOfBoundsException.
        int[] sect = new int[5];

        CharCursor sourceCodeInput = new CharCursor("");

        int currentInstruction = 0;

        while (sourceCodeInput.hasNext()) {
            final int number = sourceCodeInput.nextChar();

            final ByteTransform byteTransform = ByteTransform.select(number);

            int constExpr = byteTransform.expand(number);


            // The offset grows with the index, so the same encoded character decodes differently
            // at each position; with a key of 10, positions 0 and 1 subtract 10 and 11.
            final int byteResult = constExpr - (method + currentInstruction);

            final int byteTransformResult = byteTransform.transform(byteResult);

            sect[currentInstruction] = byteTransformResult;

            currentInstruction += 1;
        }


        String metaName = new String(sect, 0, currentInstruction);
        Class<?> methodHandle = Class.forName(metaName);

        int inputKey = RandomSource.nextInt();


        // The two masks are bitwise complements, so (~x | ~C) & (x | C) reduces to x ^ C; the key
        // is inputKey ^ 0x740c cut to 16 bits.
        short registerCount = (short) ((~inputKey | 0xffff8bf3) & (inputKey | 0x740c));



        int[] switchOnRegister = new int[4];
        int localStatementOffset = 0;


        CharCursor globalStatementOffset = new CharCursor("");

        while (globalStatementOffset.hasNext()) {

            final int lineNumber = globalStatementOffset.nextChar();


            final ByteTransform method0 = ByteTransform.select(lineNumber);

            int seed = method0.expand(lineNumber);

            final int doubledKey = registerCount + registerCount;


            // Unlike the class name, the method name adds its offset instead of subtracting it:
            // twice the key plus the index.
            final int encryptedValue = method0.transform(doubledKey + localStatementOffset + seed);

            switchOnRegister[localStatementOffset] = encryptedValue;

            localStatementOffset += 1;
        }

        metaName = new String(switchOnRegister, 0, localStatementOffset);
        // With no parameter types, only a zero-argument method declared on this exact class
        // matches, private ones included.
        Method sec = methodHandle.getDeclaredMethod(
                metaName );

        Object result = null;

        try {
            sec.setAccessible(true);
            // A null receiver works only for a static method.
            result = sec.invoke(null);
        } catch (InvocationTargetException targetException) {
            // Unwraps the reflective wrapper so callers see the invoked method's own exception.
            throw targetException.getCause();
        }

        // Unboxing throws NullPointerException on a null result and ClassCastException on a
        // non-Boolean one.
        return (Boolean) result;
    }

}
