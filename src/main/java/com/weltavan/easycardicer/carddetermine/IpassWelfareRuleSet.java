/*
 * Maps an iPass card's type byte, welfare-area byte and identity byte to a WelfareType, then maps
 * that type plus the area to a city code string. WelfareRuleEngine calls checkIpassWelfareType
 * first and calls checkIpassWelfareCity only when the type is not WELFARE_NONE.
 */
package com.weltavan.easycardicer.carddetermine;

import com.weltavan.easycardicer.WelfareType;

public class IpassWelfareRuleSet {

    /**
     * Rules are tried top to bottom and the first match returns. The type/identity pairs tested do
     * not overlap: for example, ipassType -93 with identity 55 skips the old-age rule, which needs
     * identity 2 or 6, and lands in the Fuxing rule. The area byte matters only for the
     * indigenous, Fuxing and low-income rules. There, a matching type/identity pair in any other
     * area returns WELFARE_NONE at once instead of trying later rules.
     */
    public static WelfareType checkIpassWelfareType(byte ipassType, byte welfareArea, byte identity) {
        //老人
        if ((ipassType == -93 && identity == 2)
                || (ipassType == -61 && identity == 2)
                || (ipassType == -93 && identity == 6)) {
            return WelfareType.WELFARE_OLD;
        }
        // 身障
        if ((ipassType == -92 && identity == 3)
                || (ipassType == -60 && identity == 3)) {
            return WelfareType.WELFARE_CARING;
        }
        // 台中市/苗栗縣 原住民
        if (ipassType == -95 && identity == 9) {
            if (welfareArea == 6) {
                return WelfareType.WELFARE_TAICHUNG_INDIGENOUS;
            } else if (welfareArea == 10) {
                return WelfareType.WELFARE_MIAOLI_INDIGENOUS;
            }
            return WelfareType.WELFARE_NONE;
        }
        // 桃園幅星卡
        if ((ipassType == -93 && identity == 55)
                || (ipassType == -92 && (identity == 56 || identity == 55))) {
            if (welfareArea == 17) {
                return WelfareType.WELFARE_TAOYUAN_FUXING;
            }
            return WelfareType.WELFARE_NONE;
        }
        // 苗栗縣 低收幅星卡
        if (ipassType == -90 && identity == 5) {
            if (welfareArea == 10) {
                return WelfareType.WELFARE_CARING_LOW_INCOME;
            }
            return WelfareType.WELFARE_NONE;
        }
        return WelfareType.WELFARE_NONE;
    }

    /**
     * Only areas 10 and 2 also look at the type, and in area 10 any other type gives null. An area
     * not listed also gives null, which makes the final WelfareResult invalid even though its type
     * is set, as for a WELFARE_OLD card in area 3.
     */
    public static String checkIpassWelfareCity(int welfareArea, WelfareType ipassWelfareType) {
        switch (welfareArea) {
            case 17:
                return "H";
            case 25:
                return "V";
            case 6:
                return "B";
            case 16:
                return "M";
            case 15:
                return "N";
            case 10:
                if (ipassWelfareType == WelfareType.WELFARE_CARING_LOW_INCOME) {
                    return "KL";
                } else if (ipassWelfareType == WelfareType.WELFARE_MIAOLI_INDIGENOUS ||
                        ipassWelfareType == WelfareType.WELFARE_CARING ||
                        ipassWelfareType == WelfareType.WELFARE_OLD) {
                    return "K";
                } else {
                    return null;
                }
            case 2:
                if (ipassWelfareType == WelfareType.WELFARE_OLD) {
                    return "EE";
                } else if (ipassWelfareType == WelfareType.WELFARE_CARING) {
                    return "EC";
                }
                return "V";

            case 8:
                return "T";
            default:
                return null;
        }
    }

}
