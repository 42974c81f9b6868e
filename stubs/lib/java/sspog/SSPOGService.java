/*
 * Stand-in for the PIN-on-glass SDK's service (sspog), which is not served. Its secure element (PIN entry, the
 * kernel's crypto) is not here: cancelPinSDK has no PIN session to end, and cryptoOperation has no key, so it answers
 * null.
 */
package sspog;

import android.app.Activity;

public class SSPOGService {
    private static SSPOGService instance;

    public static synchronized SSPOGService getInstance() {
        if (instance == null) {
            instance = new SSPOGService();
        }
        return instance;
    }

    public void cancelPinSDK() {
    }

    public Object[] cryptoOperation(Activity activity, boolean encrypt, byte[] data, boolean dataKey) {
        return null;
    }
}
