/*
 * Parses a delimited text record into five long amounts. The constructor splits the input on a
 * decoded delimiter and hands the first piece to the PermissionEntry superclass. It then tests
 * every piece against five decoded prefixes in a fixed order. The first prefix a piece starts with
 * decides which amount that piece sets, and parseValue turns the piece into a number scaled by its
 * unit. An amount with no matching piece stays zero.
 */
package app.loader;

public class AmountRecord extends PermissionEntry {
    public final long firstValue2;
    public final long fourthValue;
    public final long fifthValue;
    public final long secondValue2;
    public final long thirdValue2;

    public AmountRecord(String str) {
        // The superclass must get its value before any other statement runs, so the input is split
        // here and again on the next line. String.split treats the delimiter as a regular
        // expression, and both splits give the same pieces.
        super(str.split(delimiter())[0]);
        String[] split = str.split(delimiter());
        int length = split.length;
        // Each amount defaults to zero, which is the result for a record without that prefix. If
        // two pieces share a prefix, the later piece overwrites the earlier one.
        long firstPrefixValue = 0L;
        long secondPrefixValue = 0L;
        long thirdPrefixValue = 0L;
        long fourthPrefixValue = 0L;
        long fifthPrefixValue = 0L;
        // Piece 0, which already went to the superclass, is tested as well, so it can also set an
        // amount if it starts with one of the prefixes.
        for (int i = 0; i < length; i++) {
            String str2 = split[i];
            int prefixSeed = TwisterRandom.nextInt();
            if (str2.startsWith(TextDecoder.decode("", (short) (SeedCache.getValue() ^ 0x2346),
                    (short) (SeedCache.getValue() ^ (prefixSeed ^ 0x654ec71c))))) {
                firstPrefixValue = parseValue(str2);
            } else {
                // Each prefix text is rebuilt one character at a time. The character is widened by
                // its ByteTransform, shifted by a key mixed from seed calls and the character's
                // index, then narrowed back. The text therefore depends on what those seed calls
                // return.
                int secondSeed = SeedGenerator.getIntValue() ^ 0xb45a9e5d;
                short secondXorKey = (short) (secondSeed ^ SeedState.getCachedInt());
                short secondStepKey = (short) (SeedState.getCachedInt() ^ 0x6d71);
                int[] secondPrefix = new int[4];
                CharCursor secondCursor = new CharCursor("");
                int secondLength = 0;
                while (secondCursor.hasNext()) {
                    int c = secondCursor.next();
                    ByteTransform transform = ByteTransform.select(c);
                    int expanded = transform.expand(c);
                    secondPrefix[secondLength] = transform.collapse(expanded - (secondXorKey ^ (secondLength * secondStepKey)));
                    secondLength++;
                }
                if (str2.startsWith(new String(secondPrefix, 0, secondLength))) {
                    secondPrefixValue = parseValue(str2);
                } else {
                    int thirdSeed = SeedSource.nextInt() ^ 0x31398120;
                    short thirdStepKey = (short) (SeedCache.getValue() ^ 0x6693);
                    short thirdXorKey = (short) (thirdSeed ^ SeedCache.getValue());
                    int[] thirdPrefix = new int[13];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdLength = 0;
                    while (thirdCursor.hasNext()) {
                        int c = thirdCursor.next();
                        ByteTransform transform = ByteTransform.select(c);
                        int expanded = transform.expand(c);
                        thirdPrefix[thirdLength] = transform.collapse(thirdStepKey + thirdLength + expanded - thirdXorKey);
                        thirdLength++;
                    }
                    if (str2.startsWith(new String(thirdPrefix, 0, thirdLength))) {
                        thirdPrefixValue = parseValue(str2);
                    } else {
                        int fourthSeed = TwisterRandom.nextInt() ^ 0x654ec91d;
                        int fifthSeed = SeedGenerator.getIntValue() ^ 0xb45ad7a3;
                        int sixthSeed = KeyTable.getSeed();
                        int seventhSeed = KeyTable.getSeed();
                        // The else-if chain makes the prefixes exclusive: a piece that matches an
                        // earlier prefix is never tested against a later one.
                        if (str2.startsWith(PairDecoder.decode("", (short) (fourthSeed ^ sixthSeed),
                                (short) (fifthSeed ^ seventhSeed)))) {
                            fourthPrefixValue = parseValue(str2);
                        } else if (str2.startsWith(XorDecoder.decode("", (short) (KeyTable.getSeed() ^ 0x6ca6)))) {
                            fifthPrefixValue = parseValue(str2);
                        }
                    }
                }
            }
        }
        // The amounts are not stored in declaration order: the second match goes to fourthValue,
        // the third to fifthValue, the fourth to secondValue2 and the fifth to thirdValue2.
        this.firstValue2 = firstPrefixValue;
        this.fourthValue = secondPrefixValue;
        this.fifthValue = thirdPrefixValue;
        this.secondValue2 = fourthPrefixValue;
        this.thirdValue2 = fifthPrefixValue;
    }

    // separator between the entries of the input text
    private static String delimiter() {
        short key = (short) (TwisterRandom.nextInt() ^ 0x9ab1436d ^ SeedGenerator.getIntValue());
        int[] chars = new int[1];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            ByteTransform transform = ByteTransform.select(c);
            int expanded = transform.expand(c);
            short mask = StringDecoder.keyTable[length % StringDecoder.keyTable.length];
            // Unlike the prefix loops, this shift also mixes in a StringDecoder.keyTable entry
            // picked by the index modulo the table length, so the table repeats for texts longer
            // than it.
            chars[length] = transform.collapse(expanded - (mask ^ (key + length)));
            length++;
        }
        return new String(chars, 0, length);
    }

    // reads the number of an entry and scales it by the entry's unit
    private long parseValue(String str) {
        short separatorKey = (short) (RandomSource.nextInt() ^ 0x1690);
        int[] separator = new int[3];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int c = separatorCursor.next();
            ByteTransform transform = ByteTransform.select(c);
            int expanded = transform.expand(c);
            short mask = StringDecoder.keyTable[separatorLength % StringDecoder.keyTable.length];
            separator[separatorLength] = transform.collapse(((separatorKey + separatorKey + separatorLength) ^ mask) + expanded);
            separatorLength++;
        }
        // The entry must split into at least three parts, with part 1 the number and part 2 the
        // unit. Fewer parts throw ArrayIndexOutOfBoundsException, and a non-numeric part 1 makes
        // Long.parseLong throw NumberFormatException.
        String[] split = str.split(new String(separator, 0, separatorLength));
        String unit = split[2];
        int firstSeed = TwisterRandom.nextInt();
        int secondSeed = SeedSource.nextInt() ^ 0x3139f5e1;
        short firstKey = (short) ((firstSeed ^ 0x654e975b) ^ SecureRandomSource.nextInt());
        int thirdSeed = SecureRandomSource.nextInt();
        // Example: parts [name, "5", u], where u equals the first decoded unit, give 5 × 1024 =
        // 5120. An unrecognised unit keeps the multiplier at 1, so "42" stays 42. The product is
        // plain long multiplication and wraps on overflow.
        long multiplier;
        if (unit.equals(ReflectionUtil.decodeString("", firstKey, (short) (secondSeed ^ thirdSeed)))) {
            multiplier = 1024L;
        } else if (unit.equals(StringDecoder.decodeWithXor("", (short) (SeedSource.nextInt() ^ 0xffffc03e)))) {
            multiplier = RandomSource.getCachedValue() ^ 0x5dc042d07c5c1144L;
        } else {
            short unitKey = (short) ~(SeedSource.nextInt() ^ 0x4c5d);
            int[] unitName = new int[2];
            CharCursor unitCursor = new CharCursor("");
            int unitLength = 0;
            while (unitCursor.hasNext()) {
                int c = unitCursor.next();
                ByteTransform transform = ByteTransform.select(c);
                int expanded = transform.expand(c);
                unitName[unitLength] = transform.collapse(unitKey + unitKey + unitLength + expanded);
                unitLength++;
            }
            if (unit.equals(new String(unitName, 0, unitLength))) {
                multiplier = SeedSource.nextLong() ^ 0x3ca43027139adf6L;
            } else {
                multiplier = 1L;
            }
        }
        return Long.parseLong(split[1]) * multiplier;
    }
}
