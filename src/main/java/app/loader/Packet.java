/*
 * Builds a layout descriptor whose fields are filled only through the private setup method. The
 * constructor takes a kind and resolves a class and a five-parameter method matching setup's
 * signature from names built at run time. It then invokes that method on this with arguments
 * specific to the kind: size, stride, length, count and an int array of extra values. Unknown
 * kinds raise IllegalArgumentException. Once built, the public fields are plain ints, and
 * getValues hands out a copy of the stored array.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Packet {

    public int size;
    /**
     * Integer half of size, rounded toward zero; for example, size 25 gives 12 and -7 gives -3.
     */
    public int halfSize;
    public int stride;
    public int length;
    public int count;
    /**
     * setup assigns the varargs array directly, so it shares the array it was given; only
     * getValues copies it.
     */
    private int values[];

    /**
     * paramIndex 1, 2 or 3 selects a layout, and any other value throws. Exceptions raised inside
     * the invoked method are taken out of InvocationTargetException and rethrown as they are,
     * which is why the constructor declares Throwable.
     */
    public Packet(int paramIndex) throws Throwable {
        Class<?> intArrayType = int[].class;
        Class<Integer> intType = int.class;
        // Each kind resolves the setup method by decoded names and calls it reflectively with its own layout.
        switch (paramIndex) {
            case 1: {
                // Kind 1 passes count 2 and the single extra value 8; its other three ints come
                // from seed arithmetic.
                int[] extra = {8};
                int firstSeed = OffsetSeed.getValue();
                int first = ~firstSeed & 0x59a603ae | 0xa659fc51 & firstSeed;
                int secondSeed = OffsetSeed.getValue();
                int second = (~secondSeed | 0xa659fc41) & (0x59a603be | secondSeed);
                int third = TwisterRandom.nextInt() ^ 0x2fa549f4;
                int keySeed = SecureRandomSource2.nextInt3();
                short key = (short) (~keySeed & ~0x38e6 | 0x38e6 & keySeed);
                int[] nameChars = new int[5];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    ByteTransform codec = ByteTransform.of(ch);
                    int code = codec.toCode(ch);
                    // Name characters are shifted down by three times the key plus the index.
                    nameChars[index] = codec.fromCode(code - (key + key + key + index));
                    index++;
                }
                Class<?> targetClass = Class.forName(new String(nameChars, 0, index));
                Class<?>[] paramTypes = new Class[5];
                paramTypes[0] = intType;
                paramTypes[1] = intType;
                paramTypes[2] = intType;
                int typeSeed = TwisterRandom.nextInt();
                // Together with the literal slots, this must fill the one remaining position,
                // leaving four int types followed by int[]; otherwise getDeclaredMethod finds no
                // match.
                paramTypes[~typeSeed & 0x2fa549f0 | 0xd05ab60f & typeSeed] = intType;
                paramTypes[4] = intArrayType;
                Object[] args = new Object[5];
                args[0] = first;
                args[1] = second;
                int argSeed = OffsetSeed.getValue();
                args[~argSeed & 0x59a603a8 | 0xa659fc57 & argSeed] = third;
                args[3] = 2;
                args[4] = extra;
                Method method = targetClass.getDeclaredMethod(NameDecoder.decode("", (short) (KeyTable.getSeed() ^ 0x194b)), paramTypes);
                try {
                    // setAccessible allows a non-public method such as setup to be invoked.
                    method.setAccessible(true);
                    method.invoke(this, args);
                    return;
                } catch (InvocationTargetException e) {
                    // Taking out the cause means callers see the invoked method's own exception
                    // rather than the reflective wrapper.
                    throw e.getCause();
                }
            }
            case 2: {
                // Kind 2 uses size 6, so halfSize is 3, and extras 9 and 12; its other three ints
                // come from seed arithmetic at computed positions.
                int[] extra = {9, 12};
                int firstSeed = SeedGenerator.getIntValue();
                int first = (~firstSeed | 0xcec6521c) & (0x3139ade3 | firstSeed);
                int secondSeed = KeyTable.getSeed();
                int second = (~secondSeed | 0x8cda0fb) & (0xf7325f04 | secondSeed);
                int thirdSeed = SeedGenerator.getIntValue();
                int third = (~thirdSeed | 0xcec6520a) & (0x3139adf5 | thirdSeed);
                int keySeed = RandomSource.nextInt();
                short key = (short) (~keySeed & ~0xc35 | 0xc35 & keySeed);
                short step = (short) (RandomSource.nextInt() ^ 0xffff98b1);
                int[] nameChars = new int[5];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    ByteTransform codec = ByteTransform.of(ch);
                    int code = codec.toCode(ch);
                    short[] table = StringDecoder.table;
                    // The mask cycles through StringDecoder.table by index, so names longer than
                    // the table reuse its entries from the start.
                    short mask = table[index % table.length];
                    int shift = key + key + index * step;
                    // This is a bitwise XOR of shift and mask, written with and, or and not.
                    int mixed = ~shift & mask | ~mask & shift;
                    nameChars[index] = codec.fromCode(mixed + code);
                    index++;
                }
                Class<?> targetClass = Class.forName(new String(nameChars, 0, index));
                Class<?>[] paramTypes = new Class[5];
                paramTypes[0] = intType;
                paramTypes[1] = intType;
                paramTypes[SecureRandomSource.nextInt2() ^ 0xe60d777d] = intType;
                int typeSeed = RandomSource.nextInt();
                paramTypes[(~typeSeed | 0x4ba52abc) & (0xb45ad543 | typeSeed)] = intType;
                paramTypes[4] = intArrayType;
                int lengthSeed = DispatchSeed.getValue();
                // invoke rejects any argument count other than the method's five parameters, so
                // this computed length must come out as five.
                Object[] args = new Object[~lengthSeed & 0x7c4c1141 | 0x83b3eebe & lengthSeed];
                args[0] = 6;
                args[1] = first;
                int argSeed = DispatchSeed.getValue();
                args[(~argSeed | 0x83b3eeb9) & (0x7c4c1146 | argSeed)] = second;
                args[SecureRandomSource.nextInt2() ^ 0xe60d777c] = third;
                int extraSeed = SecureRandomSource.nextInt2();
                args[(~extraSeed | 0x19f28884) & (extraSeed | 0xe60d777b)] = extra;
                int nameSeed = KeyTable.getSeed();
                int nameMask = (~nameSeed | 0x8cdf980) & (0xf732067f | nameSeed);
                int nameSeed2 = KeyTable.getSeed();
                Method method = targetClass.getDeclaredMethod(TextUtil.decodeName("", (short) ((~nameMask | ~nameSeed2) & (nameSeed2 | nameMask))), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(this, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            case 3: {
                // Kind 3 uses size 8, so halfSize is 4, stride 25, two seed-derived ints, and
                // extras 12 and 16.
                int[] extra = {12, 16};
                int firstSeed = SeedGenerator.getIntValue();
                int first = (~firstSeed | 0xcec65201) & (0x3139adfe | firstSeed);
                int secondSeed = SecureRandomSource.nextInt2();
                int second = 0xe60d777c & ~secondSeed | 0x19f28883 & secondSeed;
                int keySeed = SeedGenerator.getIntValue();
                short key = (short) ((~keySeed | 0x70ed) & (keySeed | 0xffff8f12));
                int[] nameChars = new int[5];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    ByteTransform codec = ByteTransform.of(ch);
                    int code = codec.toCode(ch);
                    nameChars[index] = codec.fromCode(key + key + index + code);
                    index++;
                }
                Class<?> targetClass = Class.forName(new String(nameChars, 0, index));
                Class<?>[] paramTypes = new Class[5];
                paramTypes[0] = intType;
                paramTypes[1] = intType;
                paramTypes[RandomSource.nextInt() ^ 0xb45ad542] = intType;
                paramTypes[3] = intType;
                paramTypes[TwisterRandom.nextInt() ^ 0x2fa549f7] = intArrayType;
                int lengthSeed = RandomSource.nextInt();
                Object[] args = new Object[~lengthSeed & 0xb45ad545 | 0x4ba52aba & lengthSeed];
                args[0] = 8;
                args[1] = 25;
                args[2] = first;
                args[3] = second;
                int argSeed = SecureRandomSource.nextInt2();
                args[~argSeed & 0xe60d777b | 0x19f28884 & argSeed] = extra;
                int offsetSeed = RandomSource.nextInt();
                short offset = (short) ((~offsetSeed | 0x4e59) & (offsetSeed | 0xffffb1a6));
                short shift = (short) (RandomSource.nextInt() ^ 0xffffda83);
                int[] methodChars = new int[2];
                CharCursor methodCursor = new CharCursor("");
                int methodIndex = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.nextChar();
                    ByteTransform codec = ByteTransform.of(ch);
                    int code = codec.toCode(ch);
                    // The method name is built inline: each code minus offset and index, plus
                    // shift.
                    methodChars[methodIndex] = codec.fromCode(code - (offset + methodIndex) + shift);
                    methodIndex++;
                }
                Method method = targetClass.getDeclaredMethod(new String(methodChars, 0, methodIndex), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(this, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            default: {
                // The exception message is built at run time from a seed.
                int seed = SeedGenerator.getIntValue();
                throw new IllegalArgumentException(StringDecoder.decodeWithXor(
                        "", (short) ((~seed | 0x1c57) & (seed | 0xffffe3a8))));
            }
        }
    }

    /**
     * Reached from the constructor through reflection; it stores the arguments as given, deriving
     * only halfSize.
     */
    private void setup(int paramSize, int paramStride, int paramLength, int paramCount, int... paramValues) {
        size = paramSize;
        halfSize = paramSize / 2;
        stride = paramStride;
        length = paramLength;
        count = paramCount;
        values = paramValues;
    }

    public int[] getValues() {
        // Each call returns a fresh copy, so changes made by callers never reach the stored array.
        return Arrays.copyOf(values, values.length);
    }
}
