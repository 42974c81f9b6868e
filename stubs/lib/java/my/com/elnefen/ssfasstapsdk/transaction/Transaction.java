/*
 * Stand-in for the NFC card kernel's transaction (my.com.elnefen.ssfasstapsdk), which is not served. There is no card
 * kernel and no kernel key here: a started transaction ends at once with RESULT_NO_KERNEL, the kernel's key serial
 * number and its secure crypto are unavailable (null), and its random bytes come from SecureRandom.
 */
package my.com.elnefen.ssfasstapsdk.transaction;

import android.app.Activity;
import android.content.Context;

import java.security.SecureRandom;
import java.util.Map;

public class Transaction {
    /** The result a transaction ends with when no card kernel is present. */
    public static final int RESULT_NO_KERNEL = -1;

    private boolean running;

    public interface TransactionEvents {
        void onCardEvent(int waitingMode);

        Map<String, byte[]> mapRawOnlineRequest(byte[] req);

        byte[] onTransactionRequestOnlineAuthentication(byte[] req, Map<String, byte[]> rawData);

        void onTransactionUIEvent(int event);

        void onTransactionResult(int resultCode, byte[] resp);
    }

    public boolean isTransactionRunning() {
        return running;
    }

    public void cancelTransaction() {
        running = false;
    }

    public void startTransaction(Activity activity, TransactionalParams params, TransactionEvents events) {
        running = false;
        events.onTransactionResult(RESULT_NO_KERNEL, null);
    }

    public byte[] generateRandom(Context context, int length) {
        byte[] random = new byte[Math.max(length, 0)];
        new SecureRandom().nextBytes(random);
        return random;
    }

    public byte[] getKSN(Context context, boolean dataKey) {
        return null;
    }

    public byte[] cryptoOperation(Context context, boolean encrypt, byte[] data) {
        return null;
    }
}
