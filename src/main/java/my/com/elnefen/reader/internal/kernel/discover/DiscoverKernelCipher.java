/*
 * Turns a char buffer back into text by XOR-ing each char with a rolling key, and separately
 * returns a small random number. decode copies the input into a new char array, sets a constant
 * mask through a chain of branches whose outcome comes from parsing the literal "0", then XORs the
 * chars in place. randomValue has no link to decode.
 */
package my.com.elnefen.reader.internal.kernel.discover;

import java.util.Random;

public class DiscoverKernelCipher {
    public static int randomValue() {
        try {
            // nextInt(75) gives 0 to 74, so the result is 1 to 75.
            return new Random().nextInt(75) + 1;
        } catch (DiscoverKernelHandlerKt.ParseException e) {
            return 0;
        }
    }

    // XOR-decodes the buffer with a key that starts at dataElement and rises by one per char
    public static String decode(int dataElement, String xorBuffer) {
        String str = "0";
        try {
            int bufferSize;
            String nextFlag;
            int step;
            int offset;
            // parseInt("0") is 0, so the else branch runs: step 8, bufferSize 4, offset 1, which
            // makes leftShift 5.
            if (Integer.parseInt("0") != 0) {
                bufferSize = 2;
                nextFlag = "0";
                step = 12;
                offset = 0;
            } else {
                nextFlag = "21";
                step = 8;
                bufferSize = 4;
                offset = 1;
            }
            int leftShift;
            char[] chars;
            int index;
            int counter;
            if (step != 0) {
                leftShift = offset + bufferSize;
                chars = xorBuffer.toCharArray();
                index = 0;
                counter = 0;
            } else {
                counter = step + 5;
                chars = null;
                leftShift = bufferSize;
                str = nextFlag;
                index = 1;
            }
            int check;
            int length;
            if (Integer.parseInt(str) != 0) {
                check = counter + 9;
                length = 1;
            } else {
                length = chars.length;
                check = counter + 10;
            }
            if (check != 0) {
                bufferSize <<= leftShift;
            } else {
                chars = null;
                index = 1;
            }
            // Since check is 10, bufferSize is 4 << 5 = 128, so the mask is 127 ^ 0x20 = 95; for
            // example, dataElement 100 gives key 100 & 95 = 68.
            int mask = (bufferSize - 1) ^ 0x20;
            // An empty buffer gives length 0, so the loop is skipped and an empty string comes
            // back.
            for (; index != length; index++) {
                int decodedValue = chars[index] ^ (dataElement & mask);
                dataElement++;
                chars[index] = (char) decodedValue;
            }
            return String.valueOf(chars, 0, length);
        } catch (DiscoverKernelHandlerKt.ParseException e) {
            return null;
        }
    }
}
