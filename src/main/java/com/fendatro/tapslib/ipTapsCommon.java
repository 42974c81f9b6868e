/*
 * Static byte and text helpers for a tap/card protocol: they turn ints into big- or little-endian
 * byte arrays, convert between byte arrays and hex or BCD-style digit strings, left-pad numeric
 * strings with zeros, map a slot index to a slot byte, and flatten an exception chain into one
 * string. None of the helpers shares state except bytesToHex, which is an instance method reading
 * the instance HEX_ARRAY table.
 */
package com.fendatro.tapslib;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ipTapsCommon {
    private final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Keeps only the low 16 bits of cmdid, big-endian; for example 0x10203 gives {0x02, 0x03}.
     */
    public static byte [] getCmdResp(int cmdid){
        byte [] cmdidhexe = intToByteArray(cmdid,2);
        return cmdidhexe;
    }

    /**
     * Least significant byte first; for example 0x12345678 gives {0x78, 0x56, 0x34, 0x12}, the
     * same bytes int2BytesLE returns.
     */
    public static byte [] getLittleEndian(int orign){
        byte [] m_len = new byte[4];
        m_len[0] = (byte)(orign & 0xFF);
        m_len[1] = (byte)((orign >> 8) & 0xFF);
        m_len[2] = (byte)((orign >> 16) & 0xFF);
        m_len[3] = (byte)((orign >> 24) & 0xFF);
        return m_len;
    }

    /**
     * Each byte becomes two uppercase characters, high nibble first, so {0x01, 0x23} gives "0123";
     * a null array returns null and an empty array returns "".
     */
    public static String bcd2Str(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] ascii = {'0','1','2','3','4','5','6','7','8','9',
                'A','B','C','D','E','F'};

        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for (byte aByte : bytes) {
            builder.append(ascii[(aByte & 0xf0) >>> 4]);
            builder.append(ascii[aByte & 0x0f]);
        }
        return builder.toString();
    }

    public static byte[] str2Bcd(String asc) {
        int len = asc.length();
        int mod = len % 2;

        // An odd-length string gets a leading '0' so digits pair up from the right; for example
        // "123" becomes "0123" and yields {0x01, 0x23}.
        if (mod != 0) {
            asc = "0".concat(asc);
            len = asc.length();
        }

        byte abt[] = new byte[len >= 2 ? len / 2 : len];
        byte[] bbt = asc.getBytes();
        int start;
        for (int p = 0; p < asc.length() / 2; p++) {
            // Letters of either case count from 10 upward and anything else is taken as a digit
            // offset from '0', so "aF" gives 0xAF.
            if ((bbt[2 * p] >= 'a') && (bbt[2 * p] <= 'z')) {
                start = bbt[2 * p] - 'a' + 0x0A;
            } else if ((bbt[2 * p] >= 'A') && (bbt[2 * p] <= 'Z')) {
                start = bbt[2 * p] - 'A' + 0x0A;
            } else {
                start = bbt[2 * p] - '0';
            }
            int end;
            if ((bbt[2 * p + 1] >= 'a') && (bbt[2 * p + 1] <= 'z')) {
                end = bbt[2 * p + 1] - 'a' + 0x0A;
            } else if ((bbt[2 * p + 1] >= 'A') && (bbt[2 * p + 1] <= 'Z')) {
                end = bbt[2 * p + 1] - 'A' + 0x0A;
            } else {
                end = bbt[2 * p + 1] - '0';
            }
            int value = (start << 4) + end;
            abt[p] = (byte) value;
        }
        return abt;

    }
    /**
     * Prints the top trace, then walks getCause and prints each cause in turn; closing the
     * PrintWriter flushes everything into the StringWriter before it is read.
     */
    public static String buildExceptionLog(Throwable ex) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return writer.toString();
    }

    /**
     * Uppercase, two characters per byte, so {0x0A, 0xFF} gives "0AFF"; a null array throws
     * NullPointerException.
     */
    public String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Expects an even number of hex digits in either case; each pair fills one byte, so "0aFF"
     * gives {0x0A, 0xFF}.
     */
    public static byte [] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    //int to byte array
    public static byte [] intToByteArray( int i, int bytelen) {
        byte[] result = new byte[bytelen];
        for(int x =bytelen-1;  x>=0; x--){
            // Index bytelen-1 gets the lowest byte, so the result is big-endian; for example i =
            // 0x1234 with bytelen 2 gives {0x12, 0x34}.
            result[x] =(byte) ((i >> ((bytelen-1-x)*8)) & 0xFF);
        }
        return result;
    }

    //int to little endian
    public  static byte [] int2BytesLE(int n) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (n >> (8*i));
        }
        return b;
    }

    /**
     * Left-pads with '0' up to strLength; strings already that long or longer come back unchanged,
     * so ("42", 5) gives "00042".
     */
    public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        if (strLen < strLength) {
            int zeroLeng = strLength - strLen;
            char[] zero = new char[zeroLeng];
            // A new char array is all '\0', so replacing '\0' with '0' yields exactly zeroLeng
            // zeros.
            str = new String(zero).replace('\0','0')+str;
        }
        return str;
    }

    //maps a slot index to its slot byte: 0 -> 0x00, 2 -> 0xA3, others -> 0xA2
    public static byte getIccSlot(int iccSlot) {
        byte slotbyte;
        switch (iccSlot) {
            case 0:
                slotbyte = 0x00;
                break;
            case 2:
                slotbyte = (byte) 0xA3;
                break;
            default:
                slotbyte = (byte) 0xA2;
                break;
        }
        return slotbyte;
    }

}
