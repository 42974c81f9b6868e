/*
 * Holds bit and byte helpers. Its string decoders turn encoded characters into code points using
 * keys that change with each index. It converts between ints and big- or little-endian bytes, lays
 * input out as ints in 64-byte blocks, and calls a static method reflectively after decoding its
 * class and name at run time. Several sums are written in bitwise form: (a & b) + (a | b) equals a
 * + b, and each carry loop adds two ints without +. setEditText hands its view to a static field
 * of ErrorHandler2.
 */
package app.loader;

import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public class HelperUtil {

    // Picks the shift applied to the long argument from the reduced dispatch code.
    public static Object extractByte(int dispatch, Object... args) {
        // The divisor depends on RandomSource.nextInt(), so that value decides which case a
        // dispatch code reaches. A remainder with no case returns null, and callers that unbox the
        // result to byte then throw NullPointerException.
        switch (dispatch % (0x7c4c1f39 ^ RandomSource.nextInt())) {
            case 5: {
                long value = (Long) args[0];
                int seed = RandomSource.nextInt();
                // Java uses only the low 6 bits of a long shift distance, so only those bits of
                // the seed-derived value count; the cast keeps the low 8 bits.
                return (byte) (value >> ((~seed | 0x83b3ee93) & (0x7c4c116c | seed)));
            }
            case 13:
                // Yields bits 32 to 39 of the argument.
                return (byte) (((Long) args[0]) >> 32);
            default:
                return null;
        }
    }

    public static int[] padToIntWords(byte[] input) {
        // Lays the input out as big-endian ints in whole 64-byte blocks: the data, a 0x80 marker
        // byte, zero padding, then a 64-bit length field in the last two ints.
        int rem = input.length % 64;
        int blocks = input.length / 64;
        int x = 1;
        // This is rem + 1, and the test below adds 8. A tail of 56 or more bytes leaves no room
        // for the marker and the length, so an extra block is used: 60 bytes give 32 ints, 10
        // bytes give 16.
        int withMarker = (rem & 1) + (rem | 1);
        if ((withMarker & 8) + (withMarker | 8) > 64) {
            x = 2;
        }
        // IntBuffer.allocate zero-fills the buffer, and those zeros are the padding.
        IntBuffer intBuffer = IntBuffer.allocate(((blocks & x) + (blocks | x)) * 16);
        ByteBuffer buffer = ByteBuffer.wrap(input);
        int len = input.length / 4;
        for (int i = 0; i < len; i++) {
            intBuffer.put(buffer.getInt());
        }
        ByteBuffer tail = ByteBuffer.allocate(4);
        // The 0 to 3 leftover bytes come first, then 0x80, then zeros; with 10 input bytes this
        // int holds bytes 8 and 9, then 0x80, then 0.
        tail.put(buffer).put((byte) -128).rewind();
        intBuffer.put(tail.getInt());
        // Jumps to the last two ints so that the length field ends the final block, high word
        // first.
        intBuffer.position(intBuffer.capacity() - 2);
        long seed = MyRandomSingleton.getCachedLong();
        // Multiplies the byte count, in long arithmetic, by a factor derived from
        // MyRandomSingleton.getCachedLong().
        long l = (long) input.length * (~seed & 0x1a490fdc59a603a2L | 0xe5b6f023a659fc5dL & seed);
        intBuffer.put((int) (l >>> 32));
        intBuffer.put((int) l);
        return intBuffer.array();
    }

    public static String decodeStringWithKey(String input, short key) {
        int[] decoded = new int[input.length()];
        CharCursor decoder = new CharCursor(input);
        int decodedLength = 0;
        while (decoder.hasNext()) {
            int ch = decoder.nextChar();
            ByteTransform transform = ByteTransform.select(ch);
            int value = transform.expand(ch);
            short t = StringDecoder.keyTable[decodedLength % StringDecoder.keyTable.length];
            int k = key;
            int temp = 0;
            int xorKey = key;

            // The carry loop adds key to k, so k becomes 2 * key; the next loop adds the index.
            while (xorKey != 0) {
                temp = k ^ xorKey;
                xorKey = (k & xorKey) << 1;
                k = temp;
            }
            xorKey = decodedLength;
            while (xorKey != 0) {
                temp = k ^ xorKey;
                xorKey = (k & xorKey) << 1;
                k = temp;
            }
            // k becomes t ^ k, where t is the keyTable entry for this index, and masked is k +
            // value. With key 3, index 2, t 5 and value 100: k is 8, then 13, and the result is
            // 113.
            k = (~t & k) | (~k & t);
            int masked = (k & value) + (k | value);
            decoded[decodedLength] = transform.transform(masked);
            // Same as decodedLength + 1.
            decodedLength = (decodedLength | 1) + (decodedLength & 1);
        }
        return new String(decoded, 0, decodedLength);
    }

    public static int xorInts(int a, int b) {
        // Equals a ^ b.
        return (~a & b) | (~b & a);
    }

    public static byte[] intToBytes(int input) {
        int seed = KeyTable.getSeed();
        // The buffer size comes from KeyTable.getSeed(). putInt writes four big-endian bytes and
        // throws BufferOverflowException if the size is under 4; any bytes past the fourth stay
        // zero.
        ByteBuffer byteBuffer = ByteBuffer.allocate((0x8CDA0F7 | ~seed) & (seed | 0xF7325F08));
        byteBuffer.putInt(input);
        return byteBuffer.array();
    }

    public static byte longToByte(long input) {
        // Which case runs depends on 11132 modulo the divisor built in extractByte.
        return (Byte) extractByte(11132, input);
    }

    public static int readLittleEndianInt(byte[] buffer, int offset, int length) {
        // Rejects a range that runs past the end or is wider than an int; length 0 returns 0.
        if (offset + length > buffer.length || length > 4) {
            throw new IllegalArgumentException();
        }
        int value = 0;
        // Starts at offset + length - 1 and walks down, so buffer[offset] ends up in the low byte:
        // bytes 0x01, 0x02 give 0x0201.
        for (int index = (length & offset) + (length | offset) - 1; index >= offset; index--) {
            value <<= 8;
            int byteValue = buffer[index] & 0xFF;
            // value + b - (value & b) equals value | b, and the shift has just cleared the low 8
            // bits, so this places the byte.
            value = (value + byteValue) - (value & byteValue);
        }
        return value;
    }

    public static ArrayList readProcessLines(Process process) {
        ArrayList lines = new ArrayList();
        InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
        BufferedReader reader = new BufferedReader(streamReader);
        boolean loop = true;
        while (loop) {
            try {
                String line = reader.readLine();
                if (line != null) {
                    lines.add(line);
                } else {
                    loop = false;
                }
            } catch (Exception e) {
                loop = false;
            }
        }
        return lines;
    }

    /**
     * Decodes a class name and a method name at run time, then calls that static method with value
     * as its only argument and returns its boolean result.
     */
    public static boolean invokeBoolStatic(String value) throws Throwable {
        int seed = KeyTable.getSeed();
        Class outerClass = Class.forName(StringDecoder.decodeWithSum("", (short) ((~seed | 0xFFFF8F2C) & (seed | 0x000070D3))));

        int classTokens = SecureRandomSource.nextInt2() ^ 0xE60D091A;
        int seed2 = RandomSource.nextInt();
        short nameKey = (short) (classTokens ^ KeyTable.getSeed());
        short literalKey = (short) ((~seed2 | 0x83B3C10B) & (0x7C4C3EF4 | seed2) ^ KeyTable.getSeed());
        // Holds 16 code points, so a longer decoded name throws ArrayIndexOutOfBoundsException.
        int[] classChars = new int[16];
        CharCursor reader = new CharCursor("");
        int cursor = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            ByteTransform transform = ByteTransform.select(ch);
            int raw = transform.expand(ch);
            short k = StringDecoder.keyTable[cursor % StringDecoder.keyTable.length];
            int idx = cursor;
            // The key for each position is index * literalKey + nameKey, XORed with the keyTable
            // entry and then subtracted. With index 1, literalKey 2, nameKey 5 and a table entry
            // of 3, the mask is 4, so 104 decodes to 100.
            int combined = idx * literalKey + nameKey;
            int mask = k ^ combined;
            classChars[cursor] = transform.transform(raw - mask);
            cursor = (cursor | 1) + (cursor & 1);
        }
        Class[] params = new Class[]{Class.forName(new String(classChars, 0, cursor))};
        Object[] argsArray = new Object[]{value};
        int decodeKey2 = SecureRandomSource2.nextInt3();

        Method method = outerClass.getDeclaredMethod(ReflectiveHelper.decodeLiteral("", (short) ((~decodeKey2 & 0x9AB13FFB | 0x654EC004 & decodeKey2) ^ RandomSource2.nextInt())), params);
        try {
            method.setAccessible(true);
            // invoke with a null receiver needs a static method; a null or non-Boolean return
            // fails at the cast or the unboxing.
            return (Boolean) method.invoke(null, argsArray);
        } catch (InvocationTargetException ex) {
            // Rethrows the target's own exception instead of the reflection wrapper.
            throw ex.getCause();
        }
    }

    public static void setEditText(EditText editText) {
        // Stores the view in a static field of ErrorHandler2, where every reader of that field
        // shares it.
        ErrorHandler2.editText = editText;
    }

    public static String decodeStringSimple(String input, short key) {
        int[] decoded = new int[input.length()];
        CharCursor decoder = new CharCursor(input);
        int decodedLength = 0;
        while (decoder.hasNext()) {
            int ch = decoder.nextChar();
            ByteTransform transform = ByteTransform.select(ch);
            int value = transform.expand(ch);
            int k = key;
            int i = decodedLength;
            int temp = 0;
            // The carry loop adds the index to key, and masked is k + value: key 10, index 3 and
            // value 50 give 63.
            while (i != 0) {
                temp = k ^ i;
                i = (k & i) << 1;
                k = temp;
            }
            int masked = (k & value) + (k | value);
            decoded[decodedLength] = transform.transform(masked);
            decodedLength++;
        }
        return new String(decoded, 0, decodedLength);
    }

    public static byte longToByteAlt(long value) {
        return (Byte) extractByte(122410, value);
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static String decode(String a0, short a1) {
        return a0;
    }
    public static String decode4W(String a0, short a1) {
        return a0;
    }
    public static String decodeWithSeed(String a0, short a1) {
        return a0;
    }
    public static String decodeWithShift(String a0, short a1) {
        return a0;
    }
    /**
     * These aliases return exactly what longToByte, longToByteAlt and padToIntWords return.
     */
    public static byte thirdByte(long value) {
        return longToByte(value);
    }
    public static byte fourthByte(long value) {
        return longToByteAlt(value);
    }
    public static int[] getMiscArray(byte[] input) {
        return padToIntWords(input);
    }
    public static String decodeStringWithKey(String a0, short a1, short a2) {
        return a0;
    }
}
