/*
 * Classifies a card number into one of the TYPE_ codes by its length and leading digits, maps that
 * code to a drawable icon, and returns a number's trailing characters. Each public method enters
 * dispatch with a fixed code, and the code's remainder by the runtime key picks the entry: 4 for
 * classification, 3 for the trailing characters and 2 for the icon, which itself calls getType.
 * The comparison strings, the cleaning pattern, the JCB code and the trailing length are all
 * computed at runtime.
 */
package com.brisatec.t2p.sdk.data;

import com.brisatec.t2p.sdk.R;

import app.loader.KeyDecoder;
import app.loader.KeyTable;
import app.loader.LabelDecoder;
import app.loader.PatternSeed;
import app.loader.RandomSource;
import app.loader.SecureRandomSource;
import app.loader.SeedState;
import app.loader.TextDecoder;

public class CreditCard {
    public static final int TYPE_AMEX = 4;
    public static final int TYPE_CUP = 5;
    public static final int TYPE_JCB = 3;
    public static final int TYPE_MASTER = 2;
    public static final int TYPE_SPAY = 6;
    public static final int TYPE_UNKNOW = 0;
    public static final int TYPE_VISA = 1;

    public static int getCardIcon(String str) {
        // The result of dispatch is unboxed here, so if the code does not reach a known entry the
        // null return throws NullPointerException; getType behaves the same way.
        return (Integer) dispatch(337521, str);
    }

    public static String getLast4No(String str) {
        return (String) dispatch(348649, str);
    }

    public static int getType(String str) {
        return (Integer) dispatch(25967, str);
    }

    // The entry is chosen by the call code modulo the runtime key; unknown codes return null.
    public static Object dispatch(int code, Object... args) {
        int entry = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        // Starts at TYPE_UNKNOW, which is also the icon value returned when no type matches.
        int result = 0;
        if (entry != 2) {
            if (entry != 3) {
                if (entry != 4) {
                    return null;
                }
                String str = (String) args[0];
                // A null or empty number returns 0 without any further work.
                if (str != null && str.length() != 0) {
                    int patternSeed = PatternSeed.getSeed();
                    int mixSeed = SecureRandomSource.nextInt();
                    // Every match of a runtime-decoded regular expression is removed first, so
                    // only the remaining characters count for the length and prefix checks below.
                    // Both replaceAll arguments are built from fresh seed reads on each call.
                    String number = str.replaceAll(TextDecoder.decodeStringWith("\"", (short) ((~mixSeed | 0xffff8783) & (mixSeed | 0x787c)),
                            (short) ((~patternSeed & 0x3139ff17 | 0xcec600e8 & patternSeed) ^ SecureRandomSource.nextInt())), "");
                    if (number != null) {
                        int length = number.length();
                        // JCB type value; also the prefix length checked for 15-digit cards
                        int jcb = PatternSeed.getSeed() ^ 0x3139adf5;
                        if (length == 15) {
                            // For a 15-character number, the first four characters are compared
                            // with two decoded strings, and a match with either gives the JCB code
                            // before the numeric AMEX range is tried.
                            String prefix = number.substring(0, 4);
                            int cached = SeedState.getCachedInt();
                            int firstKey = (~cached | 0xa659ce06) & (0x59a631f9 | cached);
                            int secondKey = PatternSeed.getSeed() ^ 0x3139e3d2;
                            int firstMix = SecureRandomSource.nextInt();
                            int secondMix = SecureRandomSource.nextInt();
                            if (prefix.equals(LabelDecoder.decodeString("", (short) ((~firstKey | ~firstMix) & (firstMix | firstKey)),
                                    (short) ((~secondKey | ~secondMix) & (secondMix | secondKey))))) {
                                result = jcb;
                            } else {
                                int seed = PatternSeed.getSeed();
                                int thirdKey = ~seed & 0xcec67024 | 0x31398fdb & seed;
                                int thirdMix = PatternSeed.getSeed();
                                int fourthMix = PatternSeed.getSeed();
                                if (prefix.equals(KeyDecoder.decode("", (short) ((~thirdKey | ~thirdMix) & (thirdMix | thirdKey)),
                                        (short) (~fourthMix & ~0x5bbc | 0x5bbc & fourthMix)))) {
                                    result = jcb;
                                } else {
                                    try {
                                        // Both the substring and the parse sit inside the try, so
                                        // a prefix length that is negative or longer than the
                                        // number, or a prefix that is not a number, is caught and
                                        // the type stays 0.
                                        int prefixNo = Integer.parseInt(number.substring(0, jcb));
                                        // If the prefix length is three, a number starting 371
                                        // parses to 371, which lies in 340 to 379 and gives
                                        // TYPE_AMEX.
                                        if (340 <= prefixNo && prefixNo <= 379) {
                                            result = TYPE_AMEX;
                                        }
                                    } catch (Exception e) {
                                        // a prefix that is not a number leaves the type unknown
                                    }
                                }
                            }
                        } else if (length == 16) {
                            // For 16 characters the first four are read as a number. 3528 gives
                            // the JCB code, 4111 gives VISA, 5500 or 2300 gives MASTER and 6222
                            // gives CUP; a value outside every range, such as 6011, stays 0.
                            String prefix = number.substring(0, 4);
                            try {
                                int prefixNo = Integer.parseInt(prefix);
                                if (3000 <= prefixNo && prefixNo <= 3999) {
                                    result = jcb;
                                } else if (4000 <= prefixNo && prefixNo <= 4999) {
                                    result = TYPE_VISA;
                                } else if ((5100 <= prefixNo && prefixNo <= 5599) || (2221 <= prefixNo && prefixNo <= 2720)) {
                                    result = TYPE_MASTER;
                                } else if (6200 <= prefixNo && prefixNo <= 6250) {
                                    result = TYPE_CUP;
                                }
                            } catch (Exception e) {
                                // a prefix that is not a number leaves the type unknown
                            }
                        } else if (length == 19) {
                            // A 19-character number is recognised only with a leading 4000 to
                            // 4999; any other length, such as 14, leaves the type 0.
                            String prefix = number.substring(0, 4);
                            try {
                                int prefixNo = Integer.parseInt(prefix);
                                if (4000 <= prefixNo && prefixNo <= 4999) {
                                    result = TYPE_VISA;
                                }
                            } catch (Exception e) {
                                // a prefix that is not a number leaves the type unknown
                            }
                        }
                    }
                }
                return result;
            }
            String str = (String) args[0];
            if (str != null) {
                int length = str.length();
                int seed = KeyTable.getSeed();
                // The trailing length is the KeyTable seed XOR 0xf7325f08, computed again on each
                // call.
                int count = (~seed | 0x8cda0f7) & (0xf7325f08 | seed);
                if (length >= count) {
                    // Example: with a length of 4, "1234567890" returns "7890". Unlike getType, no
                    // characters are stripped first, so everything in the string counts.
                    return str.substring(str.length() - count);
                }
            }
            // Null input, or a string shorter than the trailing length, gives an empty string.
            return "";
        }
        // The case numbers follow the TYPE_ constants. The runtime JCB code lands on the JCB icon
        // only when it equals 3, and any other result, including 0, returns 0.
        switch (getType((String) args[0])) {
            case 1:
                result = R.drawable.ico_visa;
                break;
            case 2:
                result = R.drawable.ico_master;
                break;
            case 3:
                result = R.drawable.ico_jcb;
                break;
            case 4:
                result = R.drawable.ico_amex;
                break;
            case 5:
                result = R.drawable.ico_cup;
                break;
            case 6:
                result = R.drawable.ico_card_spay;
                break;
            default:
                break;
        }
        return result;
    }
}
