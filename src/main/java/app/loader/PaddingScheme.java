/*
 * Pads byte arrays to a whole number of blocks and strips that padding, with each pad byte holding
 * the pad length. decrypt first reflectively calls a static int-argument method on a class found
 * at runtime, then pads. checksum reads the last byte as the pad length, verifies the preceding
 * pad bytes and returns the unpadded length. encrypt reflectively calls a byte[]-argument method
 * on this object and truncates the data to the int it returns. Failures are rethrown unchecked
 * through rethrow.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class PaddingScheme implements CryptoHelper {
    public static final int MAX_BLOCK_SIZE = 255;
    public static final int MIN_BLOCK_SIZE = 2;

    /**
     * The upper bound of 255 keeps the pad length within one unsigned byte; the inclusive range is
     * 2 to 255.
     */
    public static void checkBlockSize(int blockSize) {
        if (blockSize > MAX_BLOCK_SIZE || blockSize < 2) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public byte[] decrypt(byte[] data, int length, int blockSize) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int seed = RandomSource.nextInt();
            seed = seed & 0xffffa1e8 | ~seed & 0x5e17;
            Class<?> targetClass = Class.forName(StringDecoder.decodeWithShift("", (short) seed));
            Class<?>[] paramTypes = new Class<?>[1];
            paramTypes[0] = Integer.TYPE;
            Object[] methodArgs = new Object[1];
            methodArgs[0] = blockSize;
            short keyType = (short) (SecureRandomSource.nextInt2() ^ 0xe60d6974 ^ RandomSource.nextInt());
            int[] nameChars = new int[2];
            CharCursor cursor = new CharCursor("");
            int k = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                ByteTransform transform = ByteTransform.select(code);
                // (a | b) & (~a | ~b) equals a ^ b, so each name character is transform((keyType ^
                // k) + expand(code)).
                nameChars[k] = transform.transform(((keyType | k) & (~keyType | ~k)) + transform.expand(code));
                k++;
            }
            Method blockMethod = targetClass.getDeclaredMethod(new String(nameChars, 0, k), paramTypes);
            try {
                blockMethod.setAccessible(true);
                blockMethod.invoke(null, methodArgs);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause surfaces the target method's own exception rather than the
                // reflection wrapper.
                throw e.getCause();
            }
            // Padding is between 1 and blockSize. For example, length 10 with blockSize 8 gives
            // padding 6 and a padded length of 16, while length 16 adds a full block of 8.
            int padding = blockSize - (length % blockSize);
            int paddedLength = length;
            // This carry loop adds padding to paddedLength.
            int carry = padding;
            while (carry != 0) {
                int sum = paddedLength ^ carry;
                carry = (carry & paddedLength) << 1;
                paddedLength = sum;
            }
            // When the array already has the padded size it is filled in place, so the caller's
            // array is modified.
            if (data.length != paddedLength) {
                data = Arrays.copyOf(data, paddedLength);
            }
            Arrays.fill(data, length, data.length, (byte) padding);
            return data;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public int checksum(byte[] data) {
        // Adding -1 through the carry loop leaves lastIndex = data.length - 1; an empty array
        // makes that -1 and the next read throws.
        int lastIndex = data.length;
        int carry = -1;
        while (carry != 0) {
            int sum = lastIndex ^ carry;
            carry = (lastIndex & carry) << 1;
            lastIndex = sum;
        }
        byte padByte = data[lastIndex];
        // The pad byte is masked to 0..255 so that 0x80 and above count as large positive lengths.
        int padLength = -1 - (-1 - padByte | 0xffffff00);
        // Checks the padLength - 1 bytes before the last one. For 16 bytes ending in six 0x06
        // bytes, it returns 10; a pad length larger than the array makes the index negative and
        // throws.
        for (int i = 1; i < padLength; i++) {
            if (data[data.length - 1 - i] != padByte) {
                throw new IllegalArgumentException();
            }
        }
        return data.length - padLength;
    }

    @Override
    public byte[] encrypt(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            short keyType = (short) (SecureRandomSource2.nextInt3() ^ 0xffff86aa);
            Class<?> targetClass = Class.forName(ReflectionHelper2.decodeWithShift("", keyType));
            Class<?>[] methodParamsTypes = new Class<?>[1];
            methodParamsTypes[0] = byte[].class;
            Object[] methodArgs = new Object[1];
            methodArgs[0] = data;
            int seed = RandomSource2.nextInt();
            short key = (short) (~seed & ~0x57b1 | 0x57b1 & seed);
            int[] nameChars = new int[2];
            CharCursor cursor = new CharCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                ByteTransform transform = ByteTransform.select(code);
                // Each method-name character is transform(expand(code) - (2 * key + idx)).
                nameChars[idx] = transform.transform(transform.expand(code) - (key + key + idx));
                idx = (idx | 1) + (idx & 1);
            }
            Method lengthMethod = targetClass.getMethod(new String(nameChars, 0, idx), methodParamsTypes);
            Object result;
            try {
                lengthMethod.setAccessible(true);
                result = lengthMethod.invoke(this, methodArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflected method's int result sets the returned length; a null result would fail
            // on unboxing.
            return Arrays.copyOf(data, ((Integer) result).intValue());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
