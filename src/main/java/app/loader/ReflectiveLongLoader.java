/*
 * Reflectively calls a static, zero-argument method and returns its long result. The class name is
 * rebuilt character by character, and the method name is produced by XorStringDecoder. Keys for
 * both are mixed from several seed sources.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveLongLoader {

    private ReflectiveLongLoader() {}

    public static long loadLongValue() throws Throwable {

        int key0 = SecureRandomSource2.nextInt3() ^ 0x9ab15727;
        short mask = (short) (RandomSource2.nextInt() ^ 0xFFFF9BAD);
        // The key mixes two reads of RandomSource2 with the SecureRandomSource2 value, so the
        // order of these calls changes the keys.
        short key = (short) (key0 ^ RandomSource2.nextInt());

        int[] buffer = new int[5];
        int cursor = 0;

        CharCursor scanner = new CharCursor("");

        while (scanner.hasNext()) {
            final int original = scanner.nextChar();


            ByteTransform processor = ByteTransform.select(original);


            final int encryptedValue = processor.expand(original);

            // The per-character offset is (index * key) XOR mask, which at index 0 is just the
            // mask.
            final int keyValue = cursor * key;

            final int deltaValue = encryptedValue - (keyValue ^ mask);


            final int decryptedValue = processor.transform(deltaValue);


            buffer[cursor] = decryptedValue;

            cursor++;
        }


        String typeName = new String(buffer, 0, cursor);
        Class<?> target = Class.forName(typeName);


        int seed = RandomSource.nextInt();
        int populateKey = SeedState.getCachedInt() ^ 0xa659dea5;
        short populateKey1 = (short) ((~seed & 0x83b3879e | 0x7c4c7861 & seed) ^ SeedGenerator.getIntValue());
        int populateKey2 = SeedGenerator.getIntValue();

        Method useCaseMethod = target.getDeclaredMethod(
                XorStringDecoder.decodeWithXor("", populateKey1, (short) ((~populateKey | ~populateKey2) & (populateKey2 | populateKey))));

        Object usecaseHandler = null;

        try {
            useCaseMethod.setAccessible(true);
            usecaseHandler = useCaseMethod.invoke(null);
        } catch (InvocationTargetException targetException) {
            // Rethrows the invoked method's own exception rather than the reflective wrapper.
            throw targetException.getCause();
        }

        // A null or non-Long result throws on unboxing or casting.
        return (Long) usecaseHandler;
    }

}
