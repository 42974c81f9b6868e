package com.brisatec.t2p.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text from one pattern to another; the text comes back unchanged when it does not fit the source pattern.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    public static String convertDate(String date, String fromPattern, String toPattern) {
        if (date == null) return null;
        try {
            return new SimpleDateFormat(toPattern, Locale.TAIWAN).format(new SimpleDateFormat(fromPattern, Locale.TAIWAN).parse(date));
        } catch (ParseException | IllegalArgumentException e) {
            return date;
        }
    }
}
