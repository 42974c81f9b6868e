/*
 * On login success, starts a contactless card read through the SSFasstap transaction object. It
 * logs the third-party SDK, cancels any transaction already running, builds the kernel
 * configuration (CVM limits, country code, currency code and exponent) and the transactional
 * params from the amount, then calls startRead on the callback before startTransaction hands
 * events to a TransactionEventHandler. Any Exception thrown during that setup is logged and turned
 * into onFail with T099, which goes back through dispatch to the read-card callback's onFail. A
 * login failure goes straight to readCardCallback.onFail.
 */
package app.loader;

import android.app.Activity;

import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManagerImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.CTBCLog;

import java.util.LinkedHashMap;

import my.com.elnefen.ssfasstapsdk.SSFasstapSDK;
import my.com.elnefen.ssfasstapsdk.transaction.KernelConfigurationParams;
import my.com.elnefen.ssfasstapsdk.transaction.Transaction;
import my.com.elnefen.ssfasstapsdk.transaction.TransactionalParams;

/**
 * 感應卡片
 *
 * amount 交易金額
 */
public class ReadCardTask implements SDKManager.OnSDKLoginCallback {

    /**
     * Passed as the second argument of every debug log line this task prints.
     */
    final String logName;
    /**
     * Passed to the transaction as String.valueOf(amount), so it reaches the kernel as a decimal
     * string.
     */
    final int amount;
    final SDKManager.OnReadCardCallback readCardCallback;
    final Activity activity;
    final SDKManagerImpl Manager;

    public ReadCardTask(SDKManagerImpl Manager, String logName, int amount, SDKManager.OnReadCardCallback readCardCallback, Activity activity) {
        this.Manager = Manager;
        this.logName = logName;
        this.amount = amount;
        this.readCardCallback = readCardCallback;
        this.activity = activity;
    }

    // Routes a callback by its code: 2357 forwards the failure, 2569 starts reading the card
    private Object dispatch(int code, Object... args) {
        // The same seed-derived modulo as the other login callbacks: only the two checked
        // remainders act, and anything else returns null.
        int selector = code % (DispatchSeed.get() ^ 0x7c4c1f39);
        if (selector != 2357) {
            if (selector != 2569) {
                return null;
            }
            CTBCLog log = CTBCLog.getInstance();
            int shift = ShiftSource.get();
            int seed = DispatchSeed.get();
            String sdkMessage = StringDecoder.decodeWithKeys("", (short) (seed ^ 0x3611),
                    (short) (shift ^ 0xe60d7056 ^ DispatchSeed.get()));
            int offsetSeed = OffsetSource.get() ^ 0xa659a8cd;
            int first = RandomSource2.nextInt();
            int second = RandomSource2.nextInt();
            // The SDK name is kept because the error path reuses it when logging the exception
            // class.
            String sdkName = PairDecoder.decode("", (short) (offsetSeed ^ first), (short) (second ^ 0xffff9600));
            log.printThirdSDK(sdkName, sdkMessage);
            Transaction transaction = SSFasstapSDK.getInstance().getTransaction();
            // Read before any cancel, so it reflects whether a transaction was running when login
            // succeeded.
            boolean isT = transaction.isTransactionRunning();
            short tagOffset = (short) (BaseSeed.get() ^ 0x2787);
            short tagMask = (short) (BaseSeed.get() ^ 0x5313);
            int[] tagChars = new int[10];
            CharCursor tagReader = new CharCursor("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                tagChars[tagLength] = codec.encode(tagOffset + tagLength + codec.decode(codePoint) - tagMask);
                tagLength++;
            }
            // This decoded tag is the first argument of every debug line in this method.
            String T = new String(tagChars, 0, tagLength);
            if (isT) {
                //如果SDK正在進行非接命令通訊，請 先將其取消
                transaction.cancelTransaction();
                // This message is decoded and logged only on the path where a running transaction
                // was cancelled.
                int cancelSeed = MaskSource.get() ^ 0xf73272bd;
                short cancelOffset = (short) (cancelSeed ^ ShiftSource.get());
                short cancelMask = (short) (ShiftSource.get() ^ 0x761f);
                int[] cancelChars = new int[27];
                CharCursor cancelReader = new CharCursor("");
                int cancelLength = 0;
                while (cancelReader.hasNext()) {
                    int codePoint = cancelReader.next();
                    ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                    cancelChars[cancelLength] = codec.encode(codec.decode(codePoint) - (cancelOffset + cancelLength) - cancelMask);
                    cancelLength++;
                }
                CTBCDebugLog.printLine(T, logName, new String(cancelChars, 0, cancelLength));
            }

            String currencyCode;
            try {
                KernelConfigurationParams kernelConfig = new KernelConfigurationParams();
                // LinkedHashMap keeps insertion order, so the entries reach the kernel as keys 4,
                // 2, 8, 32, 16; key 4 gets 3000 and the other four get 3001.
                LinkedHashMap<Integer, Long> TerminalCVMLimit = new LinkedHashMap<>();
                TerminalCVMLimit.put(4, 3000L);
                TerminalCVMLimit.put(2, 3001L);
                TerminalCVMLimit.put(8, 3001L);
                TerminalCVMLimit.put(32, 3001L);
                TerminalCVMLimit.put(16, 3001L);
                kernelConfig.setTerminalCVMLimit(TerminalCVMLimit);

                String terminalCountryCode = SingleDecoder.decode("", (short) ~(ExtraSeed.get() ^ 0x6660));
                kernelConfig.setTerminalCountryCode(terminalCountryCode);

                short currencyOffset = (short) (RandomSource2.nextInt() ^ 0xffffb76a);
                int[] currencyChars = new int[4];
                CharCursor currencyReader = new CharCursor("");
                int currencyLength = 0;
                while (currencyReader.hasNext()) {
                    int codePoint = currencyReader.next();
                    ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                    short[] keys = KeyTable.KEYS;
                    // Keys cycle through KeyTable by index modulo its length, so with three keys
                    // index 4 uses keys[1]; that key is XORed with (2 * offset + index) and the
                    // result is added to the decoded input.
                    short keyPart = keys[currencyLength % keys.length];
                    currencyChars[currencyLength] = codec.encode((keyPart ^ (currencyOffset + currencyOffset + currencyLength)) + codec.decode(codePoint));
                    currencyLength++;
                }
                currencyCode = new String(currencyChars, 0, currencyLength);
                kernelConfig.setTransactionCurrencyCode(currencyCode);

                //Transaction Currency Exponent
                String currencyExponent = DualDecoder.decode("", (short) (BaseSeed.get() ^ 0x5ccd),
                        (short) (BaseSeed.get() ^ 0x1391));
                kernelConfig.setTransactionCurrencyExponent(currencyExponent);

                // The builder combines the amount string, debit opt-in, a user-input wait of 60,
                // the kernel configuration and BER-TLV mode.
                TransactionalParams params = TransactionalParams.Builder.create()
                        .setAmount(String.valueOf(amount))
                        .setDebitOptIn(true)
                        .setWaitForUserInputTimeout(60)
                        .setKernelConfig(kernelConfig)
                        .setBerTlvMode(true)
                        .build();

                short startOffset = (short) (PrimarySeed.get() ^ 0xffffd40b);
                int[] startChars = new int[17];
                CharCursor startReader = new CharCursor("");
                int startLength = 0;
                while (startReader.hasNext()) {
                    int codePoint = startReader.next();
                    ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                    startChars[startLength] = codec.encode(codec.decode(codePoint) - (startOffset + startLength));
                    startLength++;
                }

                //啟動一筆感應交易
                CTBCDebugLog.printLine(T, logName, new String(startChars, 0, startLength));
                // startRead fires before startTransaction, so if startTransaction throws, the
                // callback has already seen startRead and then gets onFail from the handler.
                readCardCallback.startRead();
                // The handler gets this task and the same params used to start the transaction.
                transaction.startTransaction(activity, params, new TransactionEventHandler(this, params));
            } catch (Exception e1) {
                short errorOffset = (short) (ShiftSource.get() ^ 0x64a9);
                int[] errorChars = new int[11];
                CharCursor errorReader = new CharCursor("");
                int errorLength = 0;
                while (errorReader.hasNext()) {
                    int codePoint = errorReader.next();
                    ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                    // The error prefix character is encode(2 * offset + index + decoded input);
                    // the exception message is appended after it.
                    errorChars[errorLength] = codec.encode(errorOffset + errorOffset + errorLength + codec.decode(codePoint));
                    errorLength++;
                }
                CTBCDebugLog.printLine(T, logName, new String(errorChars, 0, errorLength) + e1.getMessage());
                // Logs only the exception's simple class name against the SDK name decoded
                // earlier.
                CTBCLog.getInstance().printThirdSDKError(sdkName, e1.getClass().getSimpleName());
                // Calls this task's own onFail with T099 and no text, so the error goes back
                // through dispatch to the read-card callback's onFail.
                onFail(T2PError.T099 , null);
            }
            return null;
        }
        // This branch expects args to hold a T2PError and then a String.
        T2PError t2PError = (T2PError) args[0];
        String errorString = (String) args[1];
        readCardCallback.onFail(t2PError, errorString);
        return null;
    }

    @Override
    public void onFail(T2PError t2PError, String errorString) {
        // Passes the error and text in the order the failure branch casts them.
        dispatch(154426, t2PError, errorString);
    }

    @Override
    public void onSuccess() {
        // No args are passed; the card-read branch does not read them.
        dispatch(258490);
    }
}
