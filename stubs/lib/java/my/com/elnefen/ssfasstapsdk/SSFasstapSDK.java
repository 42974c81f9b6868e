/*
 * Stand-in for the NFC card kernel SDK (my.com.elnefen.ssfasstapsdk, "SSFasstap") that the tap-to-phone SDK reads
 * cards with; the kernel is not served. It holds the one kernel transaction (Transaction) and the interface of the
 * encryption model a host hands the kernel.
 */
package my.com.elnefen.ssfasstapsdk;

import my.com.elnefen.ssfasstapsdk.transaction.Transaction;

public class SSFasstapSDK {
    private static SSFasstapSDK instance;

    private final Transaction transaction = new Transaction();

    public static synchronized SSFasstapSDK getInstance() {
        if (instance == null) {
            instance = new SSFasstapSDK();
        }
        return instance;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    /** The host's crypto for kernel messages: each answer is {result bytes, key serial number} or null. */
    public interface EncryptionModel {
        Object[] cipherOperation(boolean encrypt, byte[] data, boolean dataKey);

        Object[] cmac(byte[] messageBody);

        Object[] hmacSHA256(byte[] messageBody);
    }
}
