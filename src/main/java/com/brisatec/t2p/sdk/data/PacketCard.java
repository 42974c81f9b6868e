/*
 * Holds a PacketDevice, a mode byte, an entry-mode string, a PIN flag and a card number, and turns
 * that number into a card-type name. getCardType() classifies cardNo through CreditCard.getType.
 * The static getCardType(int) then asks lookupCardType for the name that matches the type number,
 * and each name is decoded at runtime from key tables and seed sources. Every step is gated by a
 * code whose remainder against the runtime key must hit the expected entry.
 */
package com.brisatec.t2p.sdk.data;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.CipherSalt;
import app.loader.CryptoUtil;
import app.loader.KeyTable;
import app.loader.RandomOffset;
import app.loader.RandomSource;
import app.loader.ReflectionBridge;
import app.loader.SecureRandomSource;
import app.loader.SeedState;
import app.loader.StringDecoder;
import app.loader.TwisterRandom;

public class PacketCard {
    public final String cardNo;
    public final String entryMode;
    public final boolean isPin;
    public final byte mode;
    public final PacketDevice rawData;

    public PacketCard(PacketDevice rawData, byte mode, String entryMode, boolean isPin, String cardNo) {
        this.rawData = rawData;
        this.mode = mode;
        this.entryMode = entryMode;
        this.isPin = isPin;
        this.cardNo = cardNo;
    }

    // Decodes the name of a card type; the entry is chosen by the call code modulo the runtime key.
    public static Object lookupCardType(int code, Object... args) {
        if (code % (RandomSource.nextInt() ^ 0x7c4c1f39) != 3) {
            return null;
        }
        // Cases 1 to 6 line up with the CreditCard TYPE_ values; 0 and any other number return an
        // empty string.
        switch ((Integer) args[0]) {
            case 1: {
                int cached = SeedState.getCachedInt();
                int mixed = ~cached & 0x59a65c88 | 0xa659a377 & cached;
                int twister = TwisterRandom.nextInt();
                // This expression is mixed XOR twister, so the key changes with both seed sources.
                short key = (short) (mixed & ~twister | ~mixed & twister);
                // The output buffer holds four code points, so a decoded text longer than that
                // would throw ArrayIndexOutOfBoundsException.
                int[] codes = new int[4];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    ByteTransform transform = ByteTransform.select(c);
                    int value = transform.toValue(c);
                    short[] keyTable = StringDecoder.keyTable;
                    short tableKey = keyTable[index % keyTable.length];
                    int offset = key + index;
                    // The subtracted amount is tableKey XOR (key + index), so each character is
                    // shifted down by the table entry at its position mixed with a key that grows
                    // by one per character.
                    codes[index] = transform.fromValue(value - ((~tableKey | ~offset) & (tableKey | offset)));
                    // (index | 1) + (index & 1) equals index + 1; for example 2 gives 3 + 0 = 3,
                    // and 3 gives 3 + 1 = 4.
                    index = (index | 1) + (index & 1);
                }
                return new String(codes, 0, index);
            }
            case 2: {
                int offsetKey = RandomOffset.nextInt() ^ 0xb45a93b8;
                short key = (short) (SecureRandomSource.nextInt() ^ 0x10b3);
                int mix = SecureRandomSource.nextInt();
                return ReflectionBridge.decodeString("", key, (short) ((~offsetKey | ~mix) & (mix | offsetKey)));
            }
            case 3:
                return StringDecoder.decode("", (short) (KeyTable.getSeed() ^ 0x1496));
            case 4: {
                int seed = RandomSource.nextInt();
                short key = (short) (~seed & 0x156a | ~0x156a & seed);
                int[] codes = new int[2];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    ByteTransform transform = ByteTransform.select(c);
                    int value = transform.toValue(c);
                    // bitwise addition: sum = key + key
                    int carry = key;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    // bitwise addition: sum += key
                    int addend = key;
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (addend & sum) << 1;
                        sum = partial;
                    }
                    // The two loops leave sum at three times key, and this line adds index, so key
                    // 2 at index 1 gives a shift of 7, which the next line adds to the character
                    // value.
                    int shift = (sum & index) + (sum | index);
                    codes[index] = transform.fromValue((shift & value) + (value | shift));
                    index = (index | 1) + (index & 1);
                }
                return new String(codes, 0, index);
            }
            case 5: {
                int cached = SeedState.getCachedInt();
                // The mask step is cached XOR 0xa659c91b, and that result is then XORed with the
                // CipherSalt seed.
                return CryptoUtil.decode("", (short) ((~cached & 0xa659c91b | 0x59a636e4 & cached) ^ CipherSalt.getSeed()));
            }
            case 6: {
                int seed = RandomSource.nextInt();
                return StringDecoder.unmask("", (short) ((~seed | 0xffffd582) & (seed | 0x2a7d)));
            }
            default:
                return "";
        }
    }

    public static String getCardType(int i) {
        return (String) lookupCardType(133527, i);
    }

    // The entry is chosen by the call code modulo the runtime key; other codes return null.
    private Object dispatch(int code, Object... args) {
        if (code % (RandomSource.nextInt() ^ 0x7c4c1f39) != 1) {
            return null;
        }
        // A null or unmatched cardNo classifies as 0, which lookupCardType turns into an empty
        // string, provided both fixed codes reach their entries.
        return getCardType(CreditCard.getType(this.cardNo));
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    public String getCardType() {
        return (String) dispatch(85308);
    }
}
