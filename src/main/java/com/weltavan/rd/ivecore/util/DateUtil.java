/*
 * Holds shared SimpleDateFormat patterns for socket timestamps, reservations, money records,
 * display dates and times, and serial stamps. Thin wrappers format a Date or parse a string
 * through these patterns. Every pattern uses the default locale captured when the class loads. The
 * formatters are public mutable statics shared by all callers, and SimpleDateFormat keeps working
 * state per instance, so use from several threads at once needs outside synchronization.
 */
package com.weltavan.rd.ivecore.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Four-digit year, slashes, and 24-hour time down to three-digit milliseconds; both socket
     * methods use it.
     */
    public static SimpleDateFormat SOCKET_DATE_FORMATER = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.getDefault());
    public static SimpleDateFormat RESERVE_DATE_FORMATER = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat MONEY_RECORD_DATE_FORMATER = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static SimpleDateFormat DATE_FORMATER = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    public static SimpleDateFormat NO_YEAR_DATE_FORMATER = new SimpleDateFormat("MM/dd", Locale.getDefault());
    /**
     * Same pattern as NO_YEAR_DATE_FORMATER, but a separate instance.
     */
    public static SimpleDateFormat DATE_FORMATER_SHORT = new SimpleDateFormat("MM/dd", Locale.getDefault());
    /**
     * Two spaces separate the date from the 12-hour time, and the AM/PM marker follows the default
     * locale.
     */
    public static SimpleDateFormat DATE_TIME_FORMATER = new SimpleDateFormat("MM/dd/yyyy  hh:mm a", Locale.getDefault());
    public static SimpleDateFormat DATE_TIME_FORMATER_24 = new SimpleDateFormat("MM/dd/yyyy  HH:mm", Locale.getDefault());
    public static SimpleDateFormat TIME_FORMATER = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static SimpleDateFormat TIME_FORMATER_24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Digits only, seventeen of them, running from the year through the milliseconds with no
     * separators.
     */
    public static SimpleDateFormat SERIAL_DATE_TIME_FORMATER = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
    public static SimpleDateFormat FULL = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());


    public static String getTimeFormat(Context context, Date date) {
        // The context doesn't affect the result; the time is always 24-hour HH:mm.
        return TIME_FORMATER_24.format(date);
    }

    public static String getDateFormat(Date date) {
        return DATE_FORMATER_SHORT.format(date);
    }

    public static String getSocketDateFormat(Date date) {
        return SOCKET_DATE_FORMATER.format(date);
    }

    public static String getMoneyRecordDateFormat(Date date) {
        return MONEY_RECORD_DATE_FORMATER.format(date);
    }

    public static String getSerialDateTimeFormat(Date date) {
        return SERIAL_DATE_TIME_FORMATER.format(date);
    }

    public static Date toSocketDate(String date) throws ParseException {
        // Null gives null instead of a ParseException.
        if (date == null) {
            return null;
        }

        // Throws ParseException when the text doesn't match from its start. Text after a match is
        // ignored.
        return SOCKET_DATE_FORMATER.parse(date);
    }

    public static Date toReserveDate(String date) throws ParseException {
        if (date == null) {
            return null;
        }
        return RESERVE_DATE_FORMATER.parse(date);
    }

    public static String getReserveDateFormat(Date date) {
        if (date == null) {
            return null;
        }
        return RESERVE_DATE_FORMATER.format(date);
    }
}
