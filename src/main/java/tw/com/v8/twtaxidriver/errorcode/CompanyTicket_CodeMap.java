package tw.com.v8.twtaxidriver.errorcode;

import tw.com.fenrelio.twtaxidriver.R;

/**
 * Maps the result codes of a company (enterprise) ticket payment, as strings, to string resource
 * IDs. The ticket goes through the same payment module as the card payments, so its codes are the
 * mPOS codes; any other code gives the generic unknown-code message.
 */
public class CompanyTicket_CodeMap {

    /**
     * Never throws: a code MPOS_CodeMap does not know, or null, gives PAYMENT_FAIL_UNDF.
     */
    public static int getMessageId(String key) {
        try {
            return MPOS_CodeMap.getMessageId(key);
        } catch (IllegalArgumentException e) {
            return R.string.PAYMENT_FAIL_UNDF;
        }
    }
}
