package com.brisatec.t2p.sdk.util;

import java.text.DecimalFormat;

/**
 * The SDK's text helpers: hex, thousand separators, masked card numbers and SecureString.
 */
public final class EncodeUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private EncodeUtil() {
    }

    public static String toHex(byte[] data) {
        if (data == null) return "";
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    public static byte[] fromHex(String hex) {
        if (hex == null) return new byte[0];
        int length = hex.length() / 2;
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /** 1234567 as 1,234,567. */
    public static String convertThousandSeparator(long value) {
        return new DecimalFormat("#,###").format(value);
    }

    /** A card number with all but its first six and last four digits masked. */
    public static String formatCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() <= 10) return cardNo;
        StringBuilder masked = new StringBuilder(cardNo.substring(0, 6));
        for (int i = 6; i < cardNo.length() - 4; i++) masked.append('*');
        return masked.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    public static String seacureStringToString(SecureString value) {
        return value == null || value.chars() == null ? null : new String(value.chars());
    }
}
