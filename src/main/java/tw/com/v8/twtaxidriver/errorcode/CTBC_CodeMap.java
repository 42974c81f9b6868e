/*
 * Maps result-code strings to string resource ids for user-facing messages. A static initializer
 * fills one shared HashMap once, when the class is first used, and getMessageId reads it. A code
 * found there returns its resource directly; a code not found is passed to
 * MPOS_CodeMap.getMessageId. If that call throws, the code is logged and a generic undefined-code
 * resource is returned, so callers get a resource id in each of these cases rather than an
 * exception.
 */
package tw.com.v8.twtaxidriver.errorcode;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.com.fenrelio.twtaxidriver.R;

public class CTBC_CodeMap {

    /**
     * Used only on the last fallback path, when neither this map nor MPOS_CodeMap resolves a code.
     */
    private final static Logger Log = LoggerFactory.getLogger(CTBC_CodeMap.class);
    /**
     * Keys match by String.equals, so "0000" matches but "0" or " 0000" does not; values are
     * R.string ids. Only the static block below writes to it.
     */
    private static final Map<String, Integer> map = new HashMap<>();

    static {
        // Runs once during class initialization, before any call to getMessageId can read the map.
        // The success code shares this table with the failure codes, so it also yields a message
        // resource. Keys are four-digit strings: 0000, 1999, 2002 to 2043, most numbers from 3001
        // to 3170, 8000 to 8003, and 9002. A repeated key would replace the earlier entry, because
        // HashMap.put overwrites.
        map.put("0000", R.string.CTBC_SUCCESSED);
        // Code 1999 maps to a resource from the PAYMENT_FAIL_ group rather than the CTBC_FAIL_
        // group used by the other failure codes in this table.
        map.put("1999", R.string.PAYMENT_FAIL_1999);
        map.put("2002", R.string.CTBC_FAIL_2002);
        map.put("2003", R.string.CTBC_FAIL_2003);
        map.put("2004", R.string.CTBC_FAIL_2004);
        map.put("2005", R.string.CTBC_FAIL_2005);
        map.put("2006", R.string.CTBC_FAIL_2006);
        map.put("2007", R.string.CTBC_FAIL_2007);
        map.put("2008", R.string.CTBC_FAIL_2008);
        map.put("2009", R.string.CTBC_FAIL_2009);
        map.put("2010", R.string.CTBC_FAIL_2010);
        map.put("2011", R.string.CTBC_FAIL_2011);
        map.put("2012", R.string.CTBC_FAIL_2012);
        map.put("2013", R.string.CTBC_FAIL_2013);
        map.put("2014", R.string.CTBC_FAIL_2014);
        map.put("2015", R.string.CTBC_FAIL_2015);
        map.put("2016", R.string.CTBC_FAIL_2016);
        map.put("2017", R.string.CTBC_FAIL_2017);
        map.put("2018", R.string.CTBC_FAIL_2018);
        map.put("2019", R.string.CTBC_FAIL_2019);
        map.put("2020", R.string.CTBC_FAIL_2020);
        map.put("2021", R.string.CTBC_FAIL_2021);
        map.put("2022", R.string.CTBC_FAIL_2022);
        map.put("2023", R.string.CTBC_FAIL_2023);
        map.put("2024", R.string.CTBC_FAIL_2024);
        map.put("2025", R.string.CTBC_FAIL_2025);
        map.put("2026", R.string.CTBC_FAIL_2026);
        map.put("2027", R.string.CTBC_FAIL_2027);
        map.put("2028", R.string.CTBC_FAIL_2028);
        map.put("2029", R.string.CTBC_FAIL_2029);
        map.put("2030", R.string.CTBC_FAIL_2030);
        map.put("2031", R.string.CTBC_FAIL_2031);
        map.put("2032", R.string.CTBC_FAIL_2032);
        map.put("2033", R.string.CTBC_FAIL_2033);
        map.put("2034", R.string.CTBC_FAIL_2034);
        map.put("2035", R.string.CTBC_FAIL_2035);
        map.put("2036", R.string.CTBC_FAIL_2036);
        map.put("2037", R.string.CTBC_FAIL_2037);
        map.put("2038", R.string.CTBC_FAIL_2038);
        map.put("2039", R.string.CTBC_FAIL_2039);
        map.put("2040", R.string.CTBC_FAIL_2040);
        map.put("2041", R.string.CTBC_FAIL_2041);
        map.put("2042", R.string.CTBC_FAIL_2042);
        map.put("2043", R.string.CTBC_FAIL_2043);
        // The 3000 range skips some numbers, for example 3002, 3015, 3017 and 3026; those codes
        // are not keys and resolve through the fallback in getMessageId.
        map.put("3001", R.string.CTBC_FAIL_3001);
        map.put("3003", R.string.CTBC_FAIL_3003);
        map.put("3004", R.string.CTBC_FAIL_3004);
        map.put("3005", R.string.CTBC_FAIL_3005);
        map.put("3006", R.string.CTBC_FAIL_3006);
        map.put("3007", R.string.CTBC_FAIL_3007);
        map.put("3008", R.string.CTBC_FAIL_3008);
        map.put("3009", R.string.CTBC_FAIL_3009);
        map.put("3010", R.string.CTBC_FAIL_3010);
        map.put("3011", R.string.CTBC_FAIL_3011);
        map.put("3012", R.string.CTBC_FAIL_3012);
        map.put("3013", R.string.CTBC_FAIL_3013);
        map.put("3014", R.string.CTBC_FAIL_3014);
        map.put("3016", R.string.CTBC_FAIL_3016);
        map.put("3018", R.string.CTBC_FAIL_3018);
        map.put("3019", R.string.CTBC_FAIL_3019);
        map.put("3020", R.string.CTBC_FAIL_3020);
        map.put("3021", R.string.CTBC_FAIL_3021);
        map.put("3022", R.string.CTBC_FAIL_3022);
        map.put("3023", R.string.CTBC_FAIL_3023);
        map.put("3024", R.string.CTBC_FAIL_3024);
        map.put("3025", R.string.CTBC_FAIL_3025);
        map.put("3027", R.string.CTBC_FAIL_3027);
        map.put("3028", R.string.CTBC_FAIL_3028);
        map.put("3029", R.string.CTBC_FAIL_3029);
        map.put("3031", R.string.CTBC_FAIL_3031);
        map.put("3032", R.string.CTBC_FAIL_3032);
        map.put("3033", R.string.CTBC_FAIL_3033);
        map.put("3034", R.string.CTBC_FAIL_3034);
        map.put("3035", R.string.CTBC_FAIL_3035);
        map.put("3037", R.string.CTBC_FAIL_3037);
        map.put("3038", R.string.CTBC_FAIL_3038);
        map.put("3039", R.string.CTBC_FAIL_3039);
        map.put("3040", R.string.CTBC_FAIL_3040);
        map.put("3041", R.string.CTBC_FAIL_3041);
        map.put("3042", R.string.CTBC_FAIL_3042);
        map.put("3043", R.string.CTBC_FAIL_3043);
        map.put("3044", R.string.CTBC_FAIL_3044);
        map.put("3045", R.string.CTBC_FAIL_3045);
        map.put("3046", R.string.CTBC_FAIL_3046);
        map.put("3047", R.string.CTBC_FAIL_3047);
        map.put("3048", R.string.CTBC_FAIL_3048);
        map.put("3049", R.string.CTBC_FAIL_3049);
        map.put("3050", R.string.CTBC_FAIL_3050);
        map.put("3052", R.string.CTBC_FAIL_3052);
        map.put("3053", R.string.CTBC_FAIL_3053);
        map.put("3054", R.string.CTBC_FAIL_3054);
        map.put("3055", R.string.CTBC_FAIL_3055);
        map.put("3056", R.string.CTBC_FAIL_3056);
        map.put("3057", R.string.CTBC_FAIL_3057);
        map.put("3058", R.string.CTBC_FAIL_3058);
        map.put("3059", R.string.CTBC_FAIL_3059);
        map.put("3060", R.string.CTBC_FAIL_3060);
        map.put("3061", R.string.CTBC_FAIL_3061);
        map.put("3062", R.string.CTBC_FAIL_3062);
        map.put("3063", R.string.CTBC_FAIL_3063);
        map.put("3064", R.string.CTBC_FAIL_3064);
        map.put("3065", R.string.CTBC_FAIL_3065);
        // 3066 through 3070 are absent, so the jump from 3065 to 3071 sends those five codes to
        // the fallback.
        map.put("3071", R.string.CTBC_FAIL_3071);
        map.put("3072", R.string.CTBC_FAIL_3072);
        map.put("3073", R.string.CTBC_FAIL_3073);
        map.put("3074", R.string.CTBC_FAIL_3074);
        map.put("3075", R.string.CTBC_FAIL_3075);
        map.put("3076", R.string.CTBC_FAIL_3076);
        map.put("3077", R.string.CTBC_FAIL_3077);
        map.put("3078", R.string.CTBC_FAIL_3078);
        map.put("3079", R.string.CTBC_FAIL_3079);
        map.put("3080", R.string.CTBC_FAIL_3080);
        map.put("3081", R.string.CTBC_FAIL_3081);
        map.put("3082", R.string.CTBC_FAIL_3082);
        map.put("3083", R.string.CTBC_FAIL_3083);
        map.put("3084", R.string.CTBC_FAIL_3084);
        map.put("3085", R.string.CTBC_FAIL_3085);
        map.put("3086", R.string.CTBC_FAIL_3086);
        map.put("3087", R.string.CTBC_FAIL_3087);
        map.put("3088", R.string.CTBC_FAIL_3088);
        map.put("3089", R.string.CTBC_FAIL_3089);
        map.put("3090", R.string.CTBC_FAIL_3090);
        map.put("3091", R.string.CTBC_FAIL_3091);
        map.put("3092", R.string.CTBC_FAIL_3092);
        map.put("3093", R.string.CTBC_FAIL_3093);
        map.put("3094", R.string.CTBC_FAIL_3094);
        map.put("3095", R.string.CTBC_FAIL_3095);
        map.put("3096", R.string.CTBC_FAIL_3096);
        map.put("3097", R.string.CTBC_FAIL_3097);
        map.put("3098", R.string.CTBC_FAIL_3098);
        map.put("3099", R.string.CTBC_FAIL_3099);
        map.put("3100", R.string.CTBC_FAIL_3100);
        map.put("3101", R.string.CTBC_FAIL_3101);
        map.put("3102", R.string.CTBC_FAIL_3102);
        map.put("3103", R.string.CTBC_FAIL_3103);
        map.put("3104", R.string.CTBC_FAIL_3104);
        map.put("3105", R.string.CTBC_FAIL_3105);
        map.put("3106", R.string.CTBC_FAIL_3106);
        map.put("3107", R.string.CTBC_FAIL_3107);
        map.put("3108", R.string.CTBC_FAIL_3108);
        map.put("3109", R.string.CTBC_FAIL_3109);
        map.put("3110", R.string.CTBC_FAIL_3110);
        map.put("3111", R.string.CTBC_FAIL_3111);
        map.put("3112", R.string.CTBC_FAIL_3112);
        map.put("3113", R.string.CTBC_FAIL_3113);
        map.put("3114", R.string.CTBC_FAIL_3114);
        map.put("3115", R.string.CTBC_FAIL_3115);
        map.put("3116", R.string.CTBC_FAIL_3116);
        map.put("3117", R.string.CTBC_FAIL_3117);
        map.put("3118", R.string.CTBC_FAIL_3118);
        map.put("3119", R.string.CTBC_FAIL_3119);
        map.put("3120", R.string.CTBC_FAIL_3120);
        map.put("3121", R.string.CTBC_FAIL_3121);
        map.put("3122", R.string.CTBC_FAIL_3122);
        map.put("3123", R.string.CTBC_FAIL_3123);
        map.put("3124", R.string.CTBC_FAIL_3124);
        map.put("3125", R.string.CTBC_FAIL_3125);
        map.put("3126", R.string.CTBC_FAIL_3126);
        map.put("3127", R.string.CTBC_FAIL_3127);
        map.put("3128", R.string.CTBC_FAIL_3128);
        map.put("3129", R.string.CTBC_FAIL_3129);
        map.put("3130", R.string.CTBC_FAIL_3130);
        map.put("3131", R.string.CTBC_FAIL_3131);
        map.put("3132", R.string.CTBC_FAIL_3132);
        map.put("3133", R.string.CTBC_FAIL_3133);
        map.put("3134", R.string.CTBC_FAIL_3134);
        map.put("3135", R.string.CTBC_FAIL_3135);
        map.put("3136", R.string.CTBC_FAIL_3136);
        map.put("3137", R.string.CTBC_FAIL_3137);
        map.put("3138", R.string.CTBC_FAIL_3138);
        map.put("3139", R.string.CTBC_FAIL_3139);
        map.put("3140", R.string.CTBC_FAIL_3140);
        map.put("3141", R.string.CTBC_FAIL_3141);
        map.put("3142", R.string.CTBC_FAIL_3142);
        map.put("3143", R.string.CTBC_FAIL_3143);
        map.put("3144", R.string.CTBC_FAIL_3144);
        map.put("3145", R.string.CTBC_FAIL_3145);
        map.put("3146", R.string.CTBC_FAIL_3146);
        map.put("3147", R.string.CTBC_FAIL_3147);
        map.put("3148", R.string.CTBC_FAIL_3148);
        map.put("3149", R.string.CTBC_FAIL_3149);
        map.put("3150", R.string.CTBC_FAIL_3150);
        map.put("3151", R.string.CTBC_FAIL_3151);
        map.put("3152", R.string.CTBC_FAIL_3152);
        map.put("3153", R.string.CTBC_FAIL_3153);
        map.put("3154", R.string.CTBC_FAIL_3154);
        map.put("3155", R.string.CTBC_FAIL_3155);
        map.put("3156", R.string.CTBC_FAIL_3156);
        map.put("3157", R.string.CTBC_FAIL_3157);
        map.put("3158", R.string.CTBC_FAIL_3158);
        map.put("3159", R.string.CTBC_FAIL_3159);
        map.put("3160", R.string.CTBC_FAIL_3160);
        map.put("3161", R.string.CTBC_FAIL_3161);
        map.put("3162", R.string.CTBC_FAIL_3162);
        map.put("3163", R.string.CTBC_FAIL_3163);
        map.put("3164", R.string.CTBC_FAIL_3164);
        map.put("3165", R.string.CTBC_FAIL_3165);
        map.put("3166", R.string.CTBC_FAIL_3166);
        map.put("3167", R.string.CTBC_FAIL_3167);
        map.put("3168", R.string.CTBC_FAIL_3168);
        map.put("3169", R.string.CTBC_FAIL_3169);
        map.put("3170", R.string.CTBC_FAIL_3170);
        // The 8000 and 9000 entries close the table; neighbours such as 8004 or 9001 are not keys.
        map.put("8000", R.string.CTBC_FAIL_8000);
        map.put("8001", R.string.CTBC_FAIL_8001);
        map.put("8002", R.string.CTBC_FAIL_8002);
        map.put("8003", R.string.CTBC_FAIL_8003);
        map.put("9002", R.string.CTBC_FAIL_9002);
    }

    /**
     * Resolves key to a string resource id in up to three steps. map.get returns null for an
     * unknown key, including a null key, and unboxing that null to int throws
     * NullPointerException, which the outer catch turns into a lookup in MPOS_CodeMap. For "2002"
     * the first return yields CTBC_FAIL_2002. For "3002", which is absent here, the result is
     * whatever MPOS_CodeMap.getMessageId returns, unless that call throws.
     */
    public static int getMessageId(String key) {
        try {
            // The Integer from the map is unboxed on return; that unboxing is where a missing key
            // throws.
            return map.get(key);
        } catch (Exception e) {
            try {
                // Exceptions from the second lookup are caught separately, so a code unknown to
                // both tables still gets a result.
                return MPOS_CodeMap.getMessageId(key);
            } catch (Exception ex) {
                // The message includes the raw key, so an unmatched code appears in the logs in
                // exactly the form it was received.
                Log.error("CTBC_CodeMap: Undefine code : " + key);
                // Generic resource returned for any code that neither table resolves.
                return R.string.CTBC_FAIL_UNDF;
            }
        }
    }
}
