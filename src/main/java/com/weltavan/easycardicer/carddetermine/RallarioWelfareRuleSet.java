/*
 * Holds one check per region for Rallario cards; each check takes a RallaRioInfo and returns a
 * WelfareResult with a city code and welfare type, or WelfareResult.none(). Every check first
 * tests info.area, and the area values the checks accept do not overlap, so at most one check can
 * return a result other than none for a given card. Several checks mask info.profileAuth with 0x6c
 * in place before comparing it; only the check whose area matches reaches that step, and masking
 * twice would give the same value anyway. Pregnancy results also need isPersonalExpiry to hold on
 * the card's expiry string.
 */
package com.weltavan.easycardicer.carddetermine;

import com.weltavan.easycardicer.WelfareType;
import com.weltavan.easycardicer.carddetermine.WelfareRuleEngine.WelfareResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RallarioWelfareRuleSet {

    /**
     * Accepts area 1 only; old is tested before caring, giving "A" with WELFARE_OLD or
     * WELFARE_CARING.
     */
    public static WelfareResult checkTaipei(RallaRioInfo info) {
        byte areaCode = info.area;

        if (areaCode != 1 ||
                (!info.isOld() && !info.isCaring())) {
            return WelfareResult.none();
        }

        if (info.isOld()) {
            return new WelfareResult("A", WelfareType.WELFARE_OLD);
        } else if (info.isCaring()) {
            return new WelfareResult("A", WelfareType.WELFARE_CARING);
        }
        return WelfareResult.none();
    }

    public static WelfareResult checkNewTaipei(RallaRioInfo info) {
        byte areaCode = info.area;

        if (areaCode == 2) {
            if (info.personalProfile == 1 ||
                    info.personalProfile == 2) {
                return new WelfareResult("F", WelfareType.WELFARE_OLD);
            }
        }
        // Old age here accepts personalProfile 1 or 2, but only in area 2, while caring (profile
        // 3) is accepted in area 2 or 15; both give "F".
        if ((areaCode == 2 ||
                areaCode == 15) &&
                info.personalProfile == 3) {
            return new WelfareResult("F", WelfareType.WELFARE_CARING);
        }

        return WelfareResult.none();
    }

    /**
     * Accepts area 4 only, and the card version picks the rule; versions other than 0, 1 and 2 get
     * none().
     */
    public static WelfareResult checkTaoyuan(RallaRioInfo info) {
        byte areaCode = info.area;
        byte version = info.version;

        if (areaCode != 4) {
            return WelfareResult.none();
        }

        switch (version) {
            case 0:
            case 1:
                if (info.isOld() || info.isCaring()) {
                    // Compound &= on a byte keeps the result a byte, and 0x6c keeps bits 0x40,
                    // 0x20, 0x08 and 0x04, so the result is never negative. For example, a raw
                    // 0x25 (37) becomes 0x24 (36) and a raw 0x04 stays 4. The masked value is
                    // written back into the shared info object.
                    info.profileAuth &= 0x6c;
                    // A masked value of 0 gives "H" and 4 gives "HR"; any other masked value falls
                    // through to break and none().
                    if (info.profileAuth == 0) {
                        if (info.isOld()) {
                            return new WelfareResult("H", WelfareType.WELFARE_OLD);
                        } else if (info.isCaring()) {
                            return new WelfareResult("H", WelfareType.WELFARE_CARING);
                        }
                    } else if (info.profileAuth == 4) {
                        if (info.isOld()) {
                            return new WelfareResult("HR", WelfareType.WELFARE_OLD);
                        } else if (info.isCaring()) {
                            return new WelfareResult("HR", WelfareType.WELFARE_CARING);
                        }
                    }
                }
                break;
            case 2:
                // Version 2 reads the sub-area string instead of the auth byte: "0000" gives "H",
                // "5001" gives "HR", and any other sub-area can only reach the pregnancy test.
                if (info.subArea.equals("0000")) {
                    if (info.isOld()) {
                        return new WelfareResult("H", WelfareType.WELFARE_OLD);
                    } else if (info.isCaring()) {
                        return new WelfareResult("H", WelfareType.WELFARE_CARING);
                    }
                } else if (info.subArea.equals("5001")) {
                    if (info.isOld()) {
                        return new WelfareResult("HR", WelfareType.WELFARE_OLD);
                    } else if (info.isCaring()) {
                        return new WelfareResult("HR", WelfareType.WELFARE_CARING);
                    }
                }
                // Reached only when no old or caring result was returned. Since isPregnant needs
                // sub-area "5D01", cards with "0000" or "5001" can never get "HP". isPregnant is
                // tested first, so the expiry string is parsed only for such cards.
                if (info.isPregnant() && isPersonalExpiry(info.personalExpiry)) {
                    return new WelfareResult("HP", WelfareType.WELFARE_PREGNANT);
                }
                break;
            default:
                break;
        }
        return WelfareResult.none();
    }

    /**
     * Accepts area 10 only; versions 0 and 1 compare the masked auth byte, while version 2
     * compares the raw byte without masking.
     */
    public static WelfareResult checkTaichung(RallaRioInfo info) {
        byte areaCode = info.area;
        byte version = info.version;

        if (areaCode != 10) {
            return WelfareResult.none();
        }

        switch (version) {
            case 0:
            case 1:
                info.profileAuth &= 0x6c;
                // Old or caring with a masked 4 or 0 gives "B", and this is tested before the
                // indigenous rule, so those profiles never reach it.
                if (info.profileAuth == 4 ||
                        info.profileAuth == 0) {
                    if (info.isOld()) {
                        return new WelfareResult("B", WelfareType.WELFARE_OLD);
                    } else if (info.isCaring()) {
                        return new WelfareResult("B", WelfareType.WELFARE_CARING);
                    }
                }
                // A regular profile with a masked value of 36 or 32 gives "BA"; for example, a raw
                // 37 masks to 36 and qualifies.
                if (info.personalProfile == 0 &&
                        (info.profileAuth == 36 ||
                                info.profileAuth == 32)) {
                    return new WelfareResult("BA", WelfareType.WELFARE_TAICHUNG_INDIGENOUS);
                }
                break;
            case 2:
                // Version 2 uses unmasked values: 12 or 8 for old or caring, and 15 or 17 for the
                // indigenous result.
                if (info.profileAuth == 12 ||
                        info.profileAuth == 8) {
                    if (info.isOld()) {
                        return new WelfareResult("B", WelfareType.WELFARE_OLD);
                    } else if (info.isCaring()) {
                        return new WelfareResult("B", WelfareType.WELFARE_CARING);
                    }
                }
                if (info.personalProfile == 0 &&
                        (info.profileAuth == 15 ||
                                info.profileAuth == 17)) {
                    return new WelfareResult("BA", WelfareType.WELFARE_TAICHUNG_INDIGENOUS);
                }
                break;
            default:
                break;
        }
        return WelfareResult.none();
    }

    public static WelfareResult checkHsinchuCounty(RallaRioInfo info) {
        byte areaCode = info.area;

        if (areaCode != 9 ||
                (!info.isOld() && !info.isCaring())) {
            return WelfareResult.none();
        }

        if (info.isOld()) {
            return new WelfareResult("J", WelfareType.WELFARE_OLD);
        } else if (info.isCaring()) {
            return new WelfareResult("J", WelfareType.WELFARE_CARING);
        }
        return WelfareResult.none();
    }

    public static WelfareResult checkHsinchu(RallaRioInfo info) {
        byte areaCode = info.area;

        if (areaCode != 8 ||
                (!info.isOld() && !info.isCaring())) {
            return WelfareResult.none();
        }

        if (info.isOld()) {
            return new WelfareResult("O", WelfareType.WELFARE_OLD);
        } else if (info.isCaring()) {
            return new WelfareResult("O", WelfareType.WELFARE_CARING);
        }
        return WelfareResult.none();
    }

    public static WelfareResult checkHualien(RallaRioInfo info) {
        byte areaCode = info.area;

        if (areaCode != 26 ||
                (!info.isOld() && !info.isCaring())) {
            return WelfareResult.none();
        }

        if (info.isOld()) {
            return new WelfareResult("U", WelfareType.WELFARE_OLD);
        } else if (info.isCaring()) {
            return new WelfareResult("U", WelfareType.WELFARE_CARING);
        }
        return WelfareResult.none();
    }

    public static WelfareResult checkChanghua(RallaRioInfo info) {
        byte areaCode = info.area;

        if (areaCode != 29 ||
                (!info.isOld() && !info.isCaring())) {
            return WelfareResult.none();
        }

        if (info.isOld()) {
            return new WelfareResult("N", WelfareType.WELFARE_OLD);
        } else if (info.isCaring()) {
            return new WelfareResult("N", WelfareType.WELFARE_CARING);
        }
        return WelfareResult.none();
    }

    /**
     * Accepts area 22 only and uses the same auth-byte rules as checkTaichung for old or caring,
     * giving "M", plus the version-2 pregnancy rule giving "MP"; there is no indigenous result.
     */
    public static WelfareResult checkNantou(RallaRioInfo info) {
        byte areaCode = info.area;
        byte version = info.version;

        if (areaCode != 22) {
            return WelfareResult.none();
        }

        switch (version) {
            case 0:
            case 1:
                info.profileAuth &= 0x6c;
                if (info.profileAuth == 4 ||
                        info.profileAuth == 0) {
                    if (info.isOld()) {
                        return new WelfareResult("M", WelfareType.WELFARE_OLD);
                    } else if (info.isCaring()) {
                        return new WelfareResult("M", WelfareType.WELFARE_CARING);
                    }
                }
                break;
            case 2:
                if (info.profileAuth == 12 ||
                        info.profileAuth == 8) {
                    if (info.isOld()) {
                        return new WelfareResult("M", WelfareType.WELFARE_OLD);
                    } else if (info.isCaring()) {
                        return new WelfareResult("M", WelfareType.WELFARE_CARING);
                    }
                }
                if (info.isPregnant() && isPersonalExpiry(info.personalExpiry)) {
                    return new WelfareResult("MP", WelfareType.WELFARE_PREGNANT);
                }
                break;
            default:
                break;
        }
        return WelfareResult.none();
    }

    /**
     * Needs area 21 and cardType 1, then decides on the masked auth byte. Indigenous (masked 32
     * with a regular profile) is tested first. A masked 0 gives old or caring under "K". A masked
     * 4 gives student under "K", or caring as low income under "KL", so the same caring profile
     * yields a different result depending on the auth bits.
     */
    public static WelfareResult checkMiaoli(RallaRioInfo info) {
        byte areaCode = info.area;
        byte cardType = info.cardType;

        if (areaCode != 21 ||
                cardType != 1) {
            return WelfareResult.none();
        }

        info.profileAuth &= 0x6c;
        if (info.profileAuth == 32 && info.isRegular()) {
            return new WelfareResult("K", WelfareType.WELFARE_MIAOLI_INDIGENOUS);
        }

        if (info.profileAuth == 0) {
            if (info.isOld()) {
                return new WelfareResult("K", WelfareType.WELFARE_OLD);
            } else if (info.isCaring()) {
                return new WelfareResult("K", WelfareType.WELFARE_CARING);
            }
        }
        if (info.profileAuth == 4) {
            if (info.isStudent()) {
                return new WelfareResult("K", WelfareType.WELFARE_STUDENT_WELFARE);
            }
            if (info.isCaring()) {
                return new WelfareResult("KL", WelfareType.WELFARE_CARING_LOW_INCOME);
            }
        }

        return WelfareResult.none();
    }

    /**
     * Needs area 16 and cardType 1; only a masked auth value of 0 qualifies, giving "I" for old or
     * caring.
     */
    public static WelfareResult checkChiayi(RallaRioInfo info) {
        byte areaCode = info.area;
        byte cardType = info.cardType;

        if (areaCode != 16 ||
                cardType != 1) {
            return WelfareResult.none();
        }

        info.profileAuth &= 0x6c;
        if (info.profileAuth == 0) {
            if (info.isOld()) {
                return new WelfareResult("I", WelfareType.WELFARE_OLD);
            } else if (info.isCaring()) {
                return new WelfareResult("I", WelfareType.WELFARE_CARING);
            }
        }

        return WelfareResult.none();
    }

    /**
     * Formats today as yyyyMMdd digits and compares it as an int with the expiry string; since
     * that format sorts in date order, the expiry day itself still counts as valid.
     * Integer.parseInt throws NumberFormatException if the expiry is not a plain decimal number,
     * and nothing here catches it. A new formatter is made on each call and uses the default time
     * zone.
     */
    private static boolean isPersonalExpiry(String personalExpiry) {
        final SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String dateNow = fmt.format(new Date());

        int today = Integer.parseInt(dateNow);
        int expDate = Integer.parseInt(personalExpiry);

        return today <= expDate;
    }
}
