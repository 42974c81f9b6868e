/*
 * Reverses a per-character shift. Each working decoder walks the input with CharCursor, expands
 * each character through the ByteTransform selected for it, subtracts a key-derived amount plus
 * the character's index, maps the result back through the same transform and builds a String from
 * the code points. The three decoders differ in how much of the key they subtract: three, two or
 * one times it. keyTable is a fixed table that JsonFieldWriter indexes modulo its length. The
 * remaining methods and arrays ignore their key arguments.
 */
package app.loader;

public class StringDecoder {
    /**
     * Filled from createKeyTable when the class loads; callers index it with j % keyTable.length,
     * so it must never be empty.
     */
    public static short[] keyTable = createKeyTable();

    public static String decodeWithShift(String input, short key) {
        int[] buffer = new int[input.length()];
        CharCursor cursor = new CharCursor(input);
        int count = 0;
        // Twice the key, computed once; the carry loop below adds the key again to reach three
        // times it.
        int shiftFactor = key + key;

        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            int base = transform.expand(code);

            // Bitwise addition: key + key + key
            int term1 = key;
            int term2 = shiftFactor;
            // Ripple-carry addition: XOR gives the sum bits and AND shifted left gives the
            // carries, repeated until no carry remains. The short key is sign-extended first, so
            // negative keys add correctly in 32-bit arithmetic; with key 5, 5 is added to 10 to
            // give 15.
            while (term1 != 0) {
                int xorPart = term2 ^ term1;
                int andPart = term1 & term2;
                term1 = andPart << 1;
                term2 = xorPart;
            }
            int multiplied = term2;

            // (m & c) + (m | c) equals m + c, so each character drops by three times the key plus
            // its position; with key 1, the character at index 2 drops by 5.
            base -= (multiplied & count) + (multiplied | count);
            buffer[count++] = transform.transform(base);
        }

        // The String(int[], int, int) constructor treats entries as code points and throws
        // IllegalArgumentException if any is invalid.
        return new String(buffer, 0, count);
    }

    public static String decodeWithSum(String input, short key) {
        int[] buffer = new int[input.length()];
        CharCursor cursor = new CharCursor(input);
        int count = 0;

        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            int base = transform.expand(code);

            // Bitwise addition: key + key
            int a = key, carry = a;
            while (carry != 0) {
                int xor = a ^ carry;
                int and = a & carry;
                carry = and << 1;
                a = xor;
            }
            int sum = a;

            // Subtracts twice the key plus the index; with key 4, the character at index 1 drops
            // by 9.
            base -= sum + count;
            buffer[count] = transform.transform(base);

            // Bitwise increment of count
            int b = count;
            // The same carry loop with a carry of 1 increments count by one.
            carry = 1;
            while (carry != 0) {
                int xor = b ^ carry;
                int and = b & carry;
                carry = and << 1;
                b = xor;
            }
            count = b;
        }

        return new String(buffer, 0, count);
    }

    public static String decodeWithXor(String input, short key) {
        int[] buffer = new int[input.length()];
        CharCursor cursor = new CharCursor(input);
        int count = 0;

        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            int base = transform.expand(code);

            // Bitwise addition of key and index
            int a = key, carry = count;
            while (carry != 0) {
                int temp = a ^ carry;
                carry = (carry & a) << 1;
                a = temp;
            }
            // The loop adds the key and the index, so key 4 at index 3 subtracts 7.
            int xor = a;

            int result = base - xor;
            buffer[count++] = transform.transform(result);
        }

        return new String(buffer, 0, count);
    }

    /**
     * Returns a new array on each call, so direct callers get a copy separate from keyTable.
     */
    public static short[] createKeyTable() {
        return new short[]{
            0, 25237, 25127, 25031, 24443, 24359, 24203, 23671, 23593, 22993,
            22871, 22769, 22691, 22573, 21683, 21589, 21517, 21407, 21319, 20183,
            20113, 19267, 19181, 18541, 18451, 18367, 18269, 17419, 17341, 17231,
            17123, 17029, 16937, 16843, 15803, 15733, 15643, 15551, 14249, 14143,
            14011, 13907, 13829, 13723, 13669, 13553
        };
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static String decode(String a0, short a1) {
        return a0;
    }
    public static String decode(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeAlt(String a0, short a1) {
        return a0;
    }
    public static String decodeKeyed(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeShifted(String a0, short a1) {
        return a0;
    }
    public static String decodeVariant(String a0, short a1) {
        return a0;
    }
    public static String decodeWithIndex(String a0, short a1) {
        return a0;
    }
    public static String decodeWithKey(String a0, short a1) {
        return a0;
    }
    public static String decodeWithKeys(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeWithMask(String a0, short a1) {
        return a0;
    }
    public static String decodeWithOffset(String a0, short a1) {
        return a0;
    }
    public static String decodeWithSeed(String a0, short a1) {
        return a0;
    }
    public static String unmask(String a0, short a1) {
        return a0;
    }
    public static final short[] KEYS = {0};
    public static final short[] KEY_TABLE = {0};
    public static final short[] OFFSETS = {0};
    public static final short[] keys = {0};
    public static final short[] offsets = {0};
    public static final short[] table = {0};
    public static final short[] values = {0};
}
