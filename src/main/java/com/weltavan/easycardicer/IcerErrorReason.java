/*
 * Maps failure codes, given as strings, to Android string resource ids so a caller can show a
 * localized reason for a failure. A static table is filled once when the class is initialized and
 * is only read afterwards, through getErrorReason. That method returns the resource id for a known
 * code and one shared fallback resource for anything else. Matching is exact string equality, so
 * leading zeros, the minus sign and letter case must be exactly as they are in the keys.
 */
package com.weltavan.easycardicer;

import java.util.HashMap;
import java.util.Map;

public class IcerErrorReason {

    /**
     * Key is the code text exactly as received, and the value is an R.string id rather than the
     * message itself, so turning it into text needs a Context or Resources lookup by the caller.
     * HashMap keeps no insertion order, so the grouping below only helps reading and has no effect
     * on lookup.
     */
    private static final Map<String, Integer> map = new HashMap<>();

    /**
     * Runs once, on first use of the class, before getErrorReason can be called. Adding a code
     * means adding one put here and a matching string resource; without the resource the R.string
     * reference does not compile.
     */
    static
    {
        // Two-digit codes keep their leading zero in the key, so "02" is found, but "2" is not and
        // falls back to PAYMENT_FAIL_UNDF.
        map.put("02",R.string.rallario_fail_reason_02);
        map.put("03",R.string.rallario_fail_reason_03);
        map.put("04",R.string.rallario_fail_reason_04);
        map.put("05",R.string.rallario_fail_reason_05);
        map.put("12",R.string.rallario_fail_reason_12);
        map.put("13",R.string.rallario_fail_reason_13);
        map.put("14",R.string.rallario_fail_reason_14);
        map.put("15",R.string.rallario_fail_reason_15);
        map.put("19",R.string.rallario_fail_reason_19);
        map.put("25",R.string.rallario_fail_reason_25);
        map.put("30",R.string.rallario_fail_reason_30);
        map.put("41",R.string.rallario_fail_reason_41);
        map.put("51",R.string.rallario_fail_reason_51);
        map.put("54",R.string.rallario_fail_reason_54);
        map.put("57",R.string.rallario_fail_reason_57);
        map.put("58",R.string.rallario_fail_reason_58);
        map.put("59",R.string.rallario_fail_reason_59);
        map.put("61",R.string.rallario_fail_reason_61);
        map.put("63",R.string.rallario_fail_reason_63);
        map.put("76",R.string.rallario_fail_reason_76);
        map.put("77",R.string.rallario_fail_reason_77);
        map.put("96",R.string.rallario_fail_reason_96);
        map.put("97",R.string.rallario_fail_reason_97);
        map.put("98",R.string.rallario_fail_reason_98);
        // Negative codes keep the minus sign in the key, while the resource name spells it as "n":
        // "-103" maps to rallario_fail_reason_n103.
        map.put("-103",R.string.rallario_fail_reason_n103);
        map.put("-104",R.string.rallario_fail_reason_n104);
        map.put("-105",R.string.rallario_fail_reason_n105);
        map.put("-106",R.string.rallario_fail_reason_n106);
        map.put("-109",R.string.rallario_fail_reason_n109);
        map.put("-110",R.string.rallario_fail_reason_n110);
        map.put("-111",R.string.rallario_fail_reason_n111);
        map.put("-117",R.string.rallario_fail_reason_n117);
        map.put("-118",R.string.rallario_fail_reason_n118);
        map.put("-120",R.string.rallario_fail_reason_n120);
        map.put("-121",R.string.rallario_fail_reason_n121);
        map.put("-122",R.string.rallario_fail_reason_n122);
        map.put("-123",R.string.rallario_fail_reason_n123);
        map.put("-124",R.string.rallario_fail_reason_n124);
        map.put("-125",R.string.rallario_fail_reason_n125);
        map.put("-126",R.string.rallario_fail_reason_n126);
        map.put("-128",R.string.rallario_fail_reason_n128);
        map.put("-130",R.string.rallario_fail_reason_n130);
        map.put("-131",R.string.rallario_fail_reason_n131);
        map.put("-132",R.string.rallario_fail_reason_n132);
        map.put("-133",R.string.rallario_fail_reason_n133);
        map.put("-134",R.string.rallario_fail_reason_n134);
        map.put("-136",R.string.rallario_fail_reason_n136);
        map.put("-139",R.string.rallario_fail_reason_n139);
        // These short negative codes come after the three-digit ones, but position does not affect
        // lookup. "-1" and "-103" are separate keys, and there is no prefix matching between them.
        map.put("-1",R.string.rallario_fail_reason_n1);
        map.put("-2",R.string.rallario_fail_reason_n2);
        map.put("-3",R.string.rallario_fail_reason_n3);
        map.put("-4",R.string.rallario_fail_reason_n4);
        map.put("-5",R.string.rallario_fail_reason_n5);
        map.put("-6",R.string.rallario_fail_reason_n6);
        map.put("-7",R.string.rallario_fail_reason_n7);
        map.put("-8",R.string.rallario_fail_reason_n8);
        map.put("-9",R.string.rallario_fail_reason_n9);
        map.put("-11",R.string.rallario_fail_reason_n11);
        map.put("-18",R.string.rallario_fail_reason_n18);
        map.put("-19",R.string.rallario_fail_reason_n19);
        map.put("-21",R.string.rallario_fail_reason_n21);
        map.put("-22",R.string.rallario_fail_reason_n22);
        map.put("-23",R.string.rallario_fail_reason_n23);
        map.put("-32",R.string.rallario_fail_reason_n32);
        map.put("-34",R.string.rallario_fail_reason_n34);
        map.put("-36",R.string.rallario_fail_reason_n36);
        // Four-character codes may contain the letters A to F, always upper case in these keys.
        // "60A1" matches, while "60a1" misses and gets the fallback, so callers must pass
        // upper-case text.
        map.put("6001",R.string.rallario_fail_reason_6001);
        map.put("6002",R.string.rallario_fail_reason_6002);
        map.put("6003",R.string.rallario_fail_reason_6003);
        map.put("6004",R.string.rallario_fail_reason_6004);
        map.put("6005",R.string.rallario_fail_reason_6005);
        map.put("6088",R.string.rallario_fail_reason_6088);
        map.put("60A1",R.string.rallario_fail_reason_60A1);
        map.put("60A2",R.string.rallario_fail_reason_60A2);
        map.put("6101",R.string.rallario_fail_reason_6101);
        map.put("6102",R.string.rallario_fail_reason_6102);
        map.put("6103",R.string.rallario_fail_reason_6103);
        map.put("6104",R.string.rallario_fail_reason_6104);
        map.put("6105",R.string.rallario_fail_reason_6105);
        map.put("6106",R.string.rallario_fail_reason_6106);
        map.put("6107",R.string.rallario_fail_reason_6107);
        map.put("6108",R.string.rallario_fail_reason_6108);
        map.put("6109",R.string.rallario_fail_reason_6109);
        map.put("610A",R.string.rallario_fail_reason_610A);
        map.put("610B",R.string.rallario_fail_reason_610B);
        map.put("610C",R.string.rallario_fail_reason_610C);
        map.put("610D",R.string.rallario_fail_reason_610D);
        map.put("610E",R.string.rallario_fail_reason_610E);
        map.put("610F",R.string.rallario_fail_reason_610F);
        map.put("6111",R.string.rallario_fail_reason_6111);
        map.put("6201",R.string.rallario_fail_reason_6201);
        map.put("6202",R.string.rallario_fail_reason_6202);
        map.put("6203",R.string.rallario_fail_reason_6203);
        map.put("6204",R.string.rallario_fail_reason_6204);
        map.put("6205",R.string.rallario_fail_reason_6205);
        map.put("6206",R.string.rallario_fail_reason_6206);
        map.put("6207",R.string.rallario_fail_reason_6207);
        map.put("6208",R.string.rallario_fail_reason_6208);
        map.put("6301",R.string.rallario_fail_reason_6301);
        map.put("6302",R.string.rallario_fail_reason_6302);
        map.put("6303",R.string.rallario_fail_reason_6303);
        map.put("6304",R.string.rallario_fail_reason_6304);
        map.put("6305",R.string.rallario_fail_reason_6305);
        map.put("6306",R.string.rallario_fail_reason_6306);
        map.put("6307",R.string.rallario_fail_reason_6307);
        map.put("6308",R.string.rallario_fail_reason_6308);
        map.put("6309",R.string.rallario_fail_reason_6309);
        map.put("630A",R.string.rallario_fail_reason_630A);
        map.put("630B",R.string.rallario_fail_reason_630B);
        map.put("630C",R.string.rallario_fail_reason_630C);
        map.put("630D",R.string.rallario_fail_reason_630D);
        map.put("630E",R.string.rallario_fail_reason_630E);
        map.put("6401",R.string.rallario_fail_reason_6401);
        map.put("6402",R.string.rallario_fail_reason_6402);
        map.put("6403",R.string.rallario_fail_reason_6403);
        map.put("6404",R.string.rallario_fail_reason_6404);
        map.put("6405",R.string.rallario_fail_reason_6405);
        map.put("6406",R.string.rallario_fail_reason_6406);
        map.put("6407",R.string.rallario_fail_reason_6407);
        map.put("6408",R.string.rallario_fail_reason_6408);
        map.put("6409",R.string.rallario_fail_reason_6409);
        map.put("640A",R.string.rallario_fail_reason_640A);
        map.put("640B",R.string.rallario_fail_reason_640B);
        map.put("640C",R.string.rallario_fail_reason_640C);
        map.put("640D",R.string.rallario_fail_reason_640D);
        map.put("640E",R.string.rallario_fail_reason_640E);
        map.put("640F",R.string.rallario_fail_reason_640F);
        map.put("6410",R.string.rallario_fail_reason_6410);
        map.put("6411",R.string.rallario_fail_reason_6411);
        map.put("6412",R.string.rallario_fail_reason_6412);
        map.put("6413",R.string.rallario_fail_reason_6413);
        map.put("6414",R.string.rallario_fail_reason_6414);
        map.put("6415",R.string.rallario_fail_reason_6415);
        map.put("6416",R.string.rallario_fail_reason_6416);
        map.put("6417",R.string.rallario_fail_reason_6417);
        map.put("6418",R.string.rallario_fail_reason_6418);
        map.put("6419",R.string.rallario_fail_reason_6419);
        map.put("641A",R.string.rallario_fail_reason_641A);
        map.put("641B",R.string.rallario_fail_reason_641B);
        map.put("641C",R.string.rallario_fail_reason_641C);
        map.put("641D",R.string.rallario_fail_reason_641D);
        map.put("641E",R.string.rallario_fail_reason_641E);
        map.put("6501",R.string.rallario_fail_reason_6501);
        map.put("6502",R.string.rallario_fail_reason_6502);
        map.put("6503",R.string.rallario_fail_reason_6503);
        map.put("6504",R.string.rallario_fail_reason_6504);
        map.put("6505",R.string.rallario_fail_reason_6505);
        map.put("6506",R.string.rallario_fail_reason_6506);
        map.put("6507",R.string.rallario_fail_reason_6507);
        map.put("6508",R.string.rallario_fail_reason_6508);
        map.put("6509",R.string.rallario_fail_reason_6509);
        map.put("6522",R.string.rallario_fail_reason_6522);
        map.put("65FF",R.string.rallario_fail_reason_65FF);
        map.put("6602",R.string.rallario_fail_reason_6602);
        map.put("6604",R.string.rallario_fail_reason_6604);
        map.put("6608",R.string.rallario_fail_reason_6608);
        map.put("6610",R.string.rallario_fail_reason_6610);
        map.put("6612",R.string.rallario_fail_reason_6612);
        map.put("6620",R.string.rallario_fail_reason_6620);
        map.put("6624",R.string.rallario_fail_reason_6624);
        map.put("6625",R.string.rallario_fail_reason_6625);
        map.put("6640",R.string.rallario_fail_reason_6640);
        map.put("6650",R.string.rallario_fail_reason_6650);
        map.put("667C",R.string.rallario_fail_reason_667C);
        map.put("667F",R.string.rallario_fail_reason_667F);
        map.put("6700",R.string.rallario_fail_reason_6700);
        map.put("6A80",R.string.rallario_fail_reason_6A80);
        map.put("6B00",R.string.rallario_fail_reason_6B00);
        map.put("6D00",R.string.rallario_fail_reason_6D00);
        map.put("6E00",R.string.rallario_fail_reason_6E00);
        map.put("6F00",R.string.rallario_fail_reason_6F00);
        map.put("7000",R.string.rallario_fail_reason_7000);
        map.put("7002",R.string.rallario_fail_reason_7002);
        map.put("7003",R.string.rallario_fail_reason_7003);

        // From here the codes point to the PAYMENT_FAIL_ resource family instead of
        // rallario_fail_reason_, so the two groups are looked up under different names in the
        // string resources.
        map.put("9001",R.string.PAYMENT_FAIL_9001);
        map.put("9002",R.string.PAYMENT_FAIL_9002);
        map.put("9003",R.string.PAYMENT_FAIL_9003);
        map.put("9004",R.string.PAYMENT_FAIL_9004);
        map.put("9005",R.string.PAYMENT_FAIL_9005);
        map.put("9006",R.string.PAYMENT_FAIL_9006);
        map.put("9007",R.string.PAYMENT_FAIL_9007);
        map.put("9008",R.string.PAYMENT_FAIL_9008);
        map.put("9010",R.string.PAYMENT_FAIL_9010);
        map.put("9011",R.string.PAYMENT_FAIL_9011);
        map.put("9012",R.string.PAYMENT_FAIL_9012);
        // 9999 is a listed code with its own resource, distinct from the PAYMENT_FAIL_UNDF
        // fallback returned for codes that are not in the table.
        map.put("9999",R.string.PAYMENT_FAIL_9999);
    }

    /**
     * Returns the string resource id for failureReason. For example, "6A80" gives
     * R.string.rallario_fail_reason_6A80 and "9001" gives R.string.PAYMENT_FAIL_9001. "6a80",
     * "1234", an empty string or null find no entry and give R.string.PAYMENT_FAIL_UNDF, so no
     * input string makes the method throw.
     */
    public static int getErrorReason(String failureReason){
        try {
            // HashMap.get returns null instead of throwing for an absent key, including a null
            // key. The NullPointerException comes from converting that null Integer to the int
            // return type.
            return map.get(failureReason);
        }catch(Exception e) {
            // unknown code: unboxing the missing entry fails
            return R.string.PAYMENT_FAIL_UNDF;
        }
    }

}
