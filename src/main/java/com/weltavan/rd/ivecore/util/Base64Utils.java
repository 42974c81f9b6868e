package com.weltavan.rd.ivecore.util;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decodeFromString (String s) {
        // DEFAULT tolerates line breaks. Malformed input throws IllegalArgumentException.
        return Base64.decode(s, Base64.DEFAULT);
    }
}
