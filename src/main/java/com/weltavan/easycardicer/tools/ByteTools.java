/*
 * Turns a hexadecimal string into a byte array, two characters per byte.
 */
package com.weltavan.easycardicer.tools;

public class ByteTools {

    public static byte[] hexToByteArray(
            String hex) {

        // Null or empty input yields an empty array instead of an exception.
        if (hex == null || hex.length() == 0)
            return new byte[0];

        // An odd length drops the last character: "ABC" gives one byte from "AB".
        int byteArrayLength = hex.length() / 2;
        byte[] byteArray = new byte[byteArrayLength];

        for (int i = 0;
             i < byteArray.length; i++) {

            int index = i * 2;
            // Each pair is parsed in base 16; "FF" is 255, and the byte cast keeps the low 8 bits,
            // storing -1.
            int bVal =
                    Integer.parseInt(
                            hex.substring(
                                    index,
                                    index + 2),
                            16);

            byte b =
                    (byte) bVal;
            byteArray[i] = b;
        }

        return byteArray;
    }

}
