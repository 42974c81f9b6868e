package tw.com.v8.twtaxidriver.errorcode;

import java.util.HashMap;
import java.util.Map;

import tw.com.fenrelio.twtaxidriver.R;

/**
 * Maps the payment module's (mPOS) result codes, as four-character strings, to string resource
 * IDs. CTBC_CodeMap asks here for the codes it does not know.
 */
public class MPOS_CodeMap {

    private static final Map<String, Integer> map = new HashMap<>();

    static {
        map.put("1999", R.string.PAYMENT_FAIL_1999);
        map.put("9001", R.string.PAYMENT_FAIL_9001);
        map.put("9002", R.string.PAYMENT_FAIL_9002);
        map.put("9003", R.string.PAYMENT_FAIL_9003);
        map.put("9004", R.string.PAYMENT_FAIL_9004);
        map.put("9005", R.string.PAYMENT_FAIL_9005);
        map.put("9006", R.string.PAYMENT_FAIL_9006);
        map.put("9007", R.string.PAYMENT_FAIL_9007);
        map.put("9008", R.string.PAYMENT_FAIL_9008);
        map.put("9010", R.string.PAYMENT_FAIL_9010);
        map.put("9011", R.string.PAYMENT_FAIL_9011);
        map.put("9012", R.string.PAYMENT_FAIL_9012);
        map.put("9999", R.string.PAYMENT_FAIL_9999);
    }

    /**
     * The resource of [key]; an unknown (or null) code throws IllegalArgumentException, which
     * CTBC_CodeMap turns into its undefined-code message.
     */
    public static int getMessageId(String key) {
        Integer id = map.get(key);
        if (id == null) {
            throw new IllegalArgumentException("Unknown mPOS code: " + key);
        }
        return id;
    }
}
