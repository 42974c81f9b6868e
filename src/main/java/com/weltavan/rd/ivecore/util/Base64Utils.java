package com.weltavan.rd.ivecore.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Utils {

    public static byte[] decodeFromString (String s) {
        // DEFAULT tolerates line breaks. Malformed input throws IllegalArgumentException.
        return Base64.decode(s, Base64.DEFAULT);
    }

    /**
     * The bitmap compressed in the given format and quality, as one line of Base64; null for no
     * bitmap.
     */
    public static String encodeBitmapToString(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
