/*
 * Byte-array helpers for binary data. They reverse an array in place, concatenate two arrays, pack
 * an int into big- or little-endian bytes, and convert between lowercase hex text and bytes. They
 * also list the indexes within a prefix that match a byte or a predicate. The little-endian packer
 * builds the big-endian result and then reverses it.
 */
package com.weltavan.rd.ivecore.util;

import com.weltavan.rd.ivecore.model.ArrayPredicateParam;

import java.util.ArrayList;

import java9.util.function.Predicate;

public class ByteUtils {

    //反轉
    public static void reverse(byte[] a) {
        if (a != null) {
            // Swaps pairs from both ends toward the middle, so empty and one-element arrays stay
            // unchanged.
            for (int i = a.length - 1, j = 0; i > j; i--, j++) {
                byte tmp = a[j];
                a[j] = a[i];
                a[i] = tmp;
            }
        }
    }

    public static byte[] combineByteArray(byte[] bytarray1, byte[] bytarray2) {
        // Both arrays must be non-null. The result is the first array's bytes followed by the
        // second's.
        int byteCount = bytarray1.length + bytarray2.length;
        byte[] merged = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            if (i < bytarray1.length) {
                merged[i] = bytarray1[i];
            }else {
                merged[i] = bytarray2[i - bytarray1.length];
            }
        }
        return merged;
    }


    public static byte[] intToByteArray(int val, int byteLength) {
        byte[] byteB = new byte[byteLength];
        for (int i = byteB.length - 1; i >= 0; --i){
            // Writes big-endian: index 0 gets the largest shift. For val 0x123456 and length 2,
            // byte 0 is 0x34 and byte 1 is 0x56, so high bytes beyond the length are dropped.
            byteB[i] =  (byte)(val >> ((byteLength - 1) * 8 - i*8));
        }

        return byteB;
    }


    public static String byteArrayToHex(byte[] bytesArray) {

        String hexString;

        if(bytesArray == null)
        {
            // Null gives an empty string here, where toHexString in the meter parser gives null.
            return "";
        }

        StringBuilder sb = new StringBuilder(bytesArray.length*2);
        for (byte eByte : bytesArray) {
            // Masking with 0xFF keeps negative bytes to two digits, so -1 prints as "ff".
            sb.append(String.format("%02x", eByte & 0xFF));
        }
        hexString = sb.toString();

        return hexString;

    }

    public static byte[] intToByteArrayReverse(int val, int byteLength) {
        byte[] byteB = new byte[byteLength];
        for (int i = byteB.length - 1; i >= 0; --i){
            byteB[i] =  (byte)(val >> ((byteLength - 1) * 8 - i*8));
        }

        // Reversing the big-endian bytes gives little-endian order: 0x1234 with length 2 becomes
        // {0x34,0x12}.
        ByteUtils.reverse(byteB);
        return byteB;
    }


    public static byte[] hexToByteArray(String str) {
        if(str == null || str.length() == 0)
        {
            return new byte[0];
        }

        // A trailing odd character is ignored, so "abc" yields the single byte 0xab. Non-hex pairs
        // throw NumberFormatException.
        byte[] byteArray = new byte[str.length()/2];
        for(int i = 0; i < byteArray.length; ++i) {
            byteArray[i] = (byte) Integer.parseInt(str.substring(i*2, (i*2)+2), 16);
        }

        return byteArray;
    }

    public static ArrayList<Integer> matchs(byte[] byteArray, int depth, byte key) {
        // Matches each index whose value, read through getVal, equals key.
        return matchs(byteArray, depth, p -> p.getVal() == key);
    }

    public static ArrayList<Integer> matchs(byte[] byteArray, int depth, Predicate<ArrayPredicateParam> func) {
        ArrayList<Integer> matchsPos = new ArrayList<>();

        if (byteArray != null && byteArray.length > 0) {
            final int length = byteArray.length;
            // Only the first depth indexes are tested. A depth above the length is capped, and a
            // depth of zero or less gives an empty list.
            for (int i = 0; i < length && i < depth; i++) {
                final ArrayPredicateParam p = new ArrayPredicateParam(byteArray, i);
                if (func.test(p)) {
                    matchsPos.add(i);
                }
            }
        }
        return matchsPos;
    }

}
