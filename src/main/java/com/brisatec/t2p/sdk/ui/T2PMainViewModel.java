/*
 * Drives the SDK's payment screen. It decrypts and validates a method code and a JSON request,
 * then runs one flow: init, register, login, payment, cancel, refund, query, settle or check. Most
 * flows fetch the location, build a WSDLMPS10Request from preferences and repository data, and
 * send it through WSDLManager with an app.loader callback. Bodies are reached by call-site numbers
 * that invoke, invokeSecond, invokeThird and invokeFourth (or invokeStatic and invokeStaticSecond)
 * reduce and match in turn. Repositories, preferences and the stored 1003 response carry state
 * between steps, so a method's request must be stored before its send step runs. Results leave
 * through LiveData, the SDK callback and onError.
 */
package com.brisatec.t2p.sdk.ui;

import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.base.T2PBaseResponse;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PLoginRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PLoginResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PQueryRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PRegStateResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PReqeust;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1001Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1002Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2002Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2004Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2005Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2007Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLHeaderRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLReqData2001Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLReqData2002Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PSettleRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import app.loader.ByteTransform;
import ze.SearchCallback;
import app.loader.CancelRefundSearchCallback;
import app.loader.MainCallback;
import app.loader.CharCursor;
import app.loader.CharDecoder;
import app.loader.CheckPaymentCallback;
import app.loader.MainWsdlCallback;
import app.loader.CodePointDecoder;
import app.loader.LoginCallback2;
import app.loader.KeyTable;
import app.loader.KeyedDecoder;
import app.loader.TransactionWsdlCallback;
import app.loader.LastPaymentCheckCallback;
import app.loader.LetterDecoder;
import app.loader.LoginCallback;
import app.loader.MonitorThread;
import app.loader.NameDecoder;
import app.loader.PairKeyDecoder;
import app.loader.QueryResultCallback;
import app.loader.RandomSource;
import app.loader.SDKLoginCallback;
import app.loader.RegisterCallback;
import app.loader.MainCallback2;
import app.loader.SecureRandomSource;
import app.loader.SecurityMonitor;
import app.loader.SeedCache;
import app.loader.SeedGenerator;
import app.loader.SeedProvider;
import app.loader.SeedRegistry;
import app.loader.SeedState;
import app.loader.SettlementCallback;
import app.loader.StringDecoder;
import app.loader.SymbolDecoder;
import app.loader.TextDecoder;
import app.loader.TokenUtil;
import app.loader.TransactionSearchCallback;
import app.loader.ValueDecoder;

/**
 * Holds the repositories and managers from its constructor for its whole life. Each LiveData pair
 * below keeps the mutable object private and gives the screen a read-only view of that same
 * object.
 */
public class T2PMainViewModel extends T2PBaseViewModel {

    ////////////////////////////////////////////
    // region private fields
    private static final String logTag;

    /**
     * Set only in the Init branch of the method-request validation, after all four keys are found
     * non-empty. The case that calls sdkManager.init passes it as it is, so it is null if no Init
     * request has passed first.
     */
    private T2PInitRequest initRequest;

    // endregion
    ////////////////////////////////////////////

    ////////////////////////////////////////////
    // region LiveData

    private final MutableLiveData<Boolean> proximityCardLiveData = new MutableLiveData<>();
    /**
     * Posted TRUE when a role in the 1003 authority list matches, or when a non-QR payment method
     * passes the business-ID check. This class never posts FALSE to it.
     */
    public LiveData<Boolean> showProximityCard = proximityCardLiveData;

    private final MutableLiveData<Boolean> scanQRCodeLiveData = new MutableLiveData<>();
    /**
     * Posted TRUE only after a QRPayment passes the business-ID check. It takes the place of the
     * proximity flag, so one check never posts both.
     */
    public LiveData<Boolean> showScanQRCode = scanQRCodeLiveData;

    private final MutableLiveData<Boolean> searchResultLiveData = new MutableLiveData<>();
    public LiveData<Boolean> showSearchResult = searchResultLiveData;

    private final MutableLiveData<Boolean> settlePaymentLiveData = new MutableLiveData<>();
    public LiveData<Boolean> showSettlePayment = settlePaymentLiveData;

    private final MutableLiveData<Boolean> paymentDetailLiveData = new MutableLiveData<>();
    public LiveData<Boolean> showPaymentDetail = paymentDetailLiveData;

    private final MutableLiveData<Integer> orientationLiveData = new MutableLiveData<>();
    /**
     * Posted during method-request validation with an int read from preferences, with 1 passed as
     * the default argument. It is posted before the method-specific checks, so it updates even for
     * a request that fails them.
     */
    public LiveData<Integer> orientation = orientationLiveData;

    // endregion
    ////////////////////////////////////////////

    private final T2PUserRepository userRepository;

    /**
     * Receives the payment request in the validation step before any field is checked. A rejected
     * payment request therefore still replaces the stored one.
     */
    private final T2PTransactionRepository transactionRepository;

    /**
     * Used only by the decrypt case, which turns the hex request text into bytes and decrypts them
     * with dpt.
     */
    private final T2PKeystore keystore;

    /**
     * Runs attestation and init with app.loader callbacks. It also supplies the battery level
     * checked before payments, cancels and refunds, where anything under 10 fails.
     */
    private final SDKManager sdkManager;

    /**
     * Sends every built WSDLMPS10Request through sendByRx. The callback object passed with each
     * request decides what happens to the reply.
     */
    private final WSDLManager wsdlManager;

    /**
     * Supplies the header code, header value, reader ID and EJ number strings, plus the boolean
     * flags that gate login, payments, timeout and logout. Every key is built at runtime from a
     * character sequence and seed values.
     */
    private final PrefManager prefManager;

    /**
     * Asked for a location before most sends. Its lambdas carry this view model, and in most cases
     * a tag string, on to the send steps.
     */
    private final T2PLocationManager locationManager;

    /**
     * Holds the cancel, cancel-last and cancel-with-EJ requests stored during validation. The EJ
     * cancel and cancel search cases read them back.
     */
    private final T2PCancelTransactionRepository cancelTransactionRepository;

    /**
     * Holds the refund, query-refund and cancel-refund requests stored during validation. The
     * query and cancel-refund search cases read their card numbers, dates and amounts.
     */
    private final T2PRefundTransactionRepository refundTransactionRepository;

    /**
     * Holds the settle and check-settle requests. The check-settle case reads the type and date of
     * the stored request.
     */
    private final T2PSettleRepository settleRepository;

    /**
     * Holds the check and check-last requests. The check case reads the stored request's date,
     * card number and wallet ID.
     */
    private final T2PCheckRepository checkRepository;

    static {
        // Builds logTag once, when the class loads. Each value from the cursor gets a per-index
        // key added and is re-encoded into a 16-slot array, so the sequence may yield at most 16
        // values.
        int seed = KeyTable.getSeed() ^ 0xf7324abf;
        int otherSeed = SeedRegistry.getValue();
        // (~a | ~b) & (a | b) keeps the bits set in exactly one operand, so this is seed XOR
        // otherSeed, cut to 16 bits. With seed 6 and otherSeed 3 it gives 5.
        short key = (short) ((~seed | ~otherSeed) & (otherSeed | seed));
        int[] chars = new int[16];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            ByteTransform transform = ByteTransform.of(codePoint);
            int decoded = transform.decode(codePoint);
            short[] keys = StringDecoder.KEYS;
            // The table repeats with the index. With a table of length 4, index 5 uses entry 1 and
            // index 4 uses entry 0.
            short tableKey = keys[length % keys.length];
            int carry = key;
            int sum = carry;
            int bit;
            // Adds carry into sum without +. XOR adds without carries, and AND shifted left gives
            // the carries, repeated until none remain. Starting with both equal to key doubles it:
            // key 3 goes 3,3 then 0,6 then 6,0, ending at 6. bit is set to 1 before the break, so
            // the index loop below always runs.
            while (true) {
                bit = 1;
                if (carry == 0) {
                    break;
                }
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // + binds tighter than ^, so this is tableKey XOR (sum + length), because (a & b) + (a
            // | b) equals a + b. With sum 6 and length 1 that sum is 0 + 7 = 7.
            int mixed = tableKey ^ (sum & length) + (sum | length);
            // (m & d) + (d | m) is again m + d, so each decoded value is raised by the mixed key
            // before it is encoded back.
            chars[length] = transform.encode((mixed & decoded) + (decoded | mixed));
            // Adds 1 to length by carries. Length 3 with bit 1 becomes 2 with carry 2, then 0 with
            // carry 4, then 4 with carry 0, so it ends at 4.
            while (bit != 0) {
                int next = length ^ bit;
                bit = (length & bit) << 1;
                length = next;
            }
        }
        // Only the first length slots are copied, so the cursor alone decides how long the tag is.
        logTag = new String(chars, 0, length);
    }

    /**
     * Forwards the view model, a tag and the two coordinates to invokeStatic under a fixed
     * call-site number. The entries below differ only in that number and in whether a tag is
     * passed.
     */
    public static void $r8$lambda$1QP5hU_dXpGsFud6FdqKgSNW61E(T2PMainViewModel viewModel, String tag, String latitude, String longitude) {
        invokeStatic(37104, viewModel, tag, latitude, longitude);
    }

    /**
     * Same four-argument forwarding; only the call-site number differs, so it selects another
     * static case.
     */
    public static void $r8$lambda$7Hb9trqrb0kVRmpriRMWKgmjsSc(T2PMainViewModel viewModel, String tag, String latitude, String longitude) {
        invokeStatic(144666, viewModel, tag, latitude, longitude);
    }

    /**
     * Two-argument form: only the coordinates travel with the view model. This has the same shape
     * as the invokeStaticSecond cases that hand args[1] and args[2] to a two-parameter send step.
     */
    public static void $r8$lambda$JkQF2ybIPbnIzmuhdR05rqjq0mU(T2PMainViewModel viewModel, String latitude, String longitude) {
        invokeStatic(285609, viewModel, latitude, longitude);
    }

    /**
     * Coordinates-only forwarding under its own call-site number.
     */
    public static void $r8$lambda$NlNxFpGYR_Xl1m1KI57nTehF76I(T2PMainViewModel viewModel, String latitude, String longitude) {
        invokeStatic(215139, viewModel, latitude, longitude);
    }

    /**
     * Coordinates-only forwarding. The body that runs depends entirely on how 315283 reduces.
     */
    public static void $r8$lambda$S6sEMgpA0192UPOL_H_6mzQliYU(T2PMainViewModel viewModel, String latitude, String longitude) {
        invokeStatic(315283, viewModel, latitude, longitude);
    }

    /**
     * Tagged forwarding. The tag string is passed through unchanged as args[1].
     */
    public static void $r8$lambda$cENhBe9FeDLN93GkaFuK_qRPM7g(T2PMainViewModel viewModel, String tag, String latitude, String longitude) {
        invokeStatic(114998, viewModel, tag, latitude, longitude);
    }

    /**
     * Tagged forwarding under call-site 33401.
     */
    public static void $r8$lambda$neCf0sZFmM2QR50y5Q0ORo_Tafk(T2PMainViewModel viewModel, String tag, String latitude, String longitude) {
        invokeStatic(33401, viewModel, tag, latitude, longitude);
    }

    /**
     * Tagged forwarding under call-site 367212.
     */
    public static void $r8$lambda$rac_GVJPqtGNt8AL15d1JVZ5QMY(T2PMainViewModel viewModel, String tag, String latitude, String longitude) {
        invokeStatic(367212, viewModel, tag, latitude, longitude);
    }

    /**
     * Tagged forwarding under call-site 55657.
     */
    public static void $r8$lambda$spEqWtayljMxER9N5zy_R1C0TM4(T2PMainViewModel viewModel, String tag, String latitude, String longitude) {
        invokeStatic(55657, viewModel, tag, latitude, longitude);
    }

    /**
     * Tagged forwarding under call-site 267071, the last of these entries.
     */
    public static void $r8$lambda$w_dYQ1MVsTKyV7SHlmxx5m2NaSY(T2PMainViewModel viewModel, String tag, String latitude, String longitude) {
        invokeStatic(267071, viewModel, tag, latitude, longitude);
    }

    ////////////////////////////////////////////
    // region constructor
    public T2PMainViewModel(T2PRepositoryFactory repositoryFactory,
                            Gson gson,
                            T2PKeystore keystore,
                            SDKManager sdkManager,
                            WSDLManager wsdlManager,
                            PrefManager prefManager,
                            CTBCTapToPhoneSDK sdk,
                            T2PResourceProvider resourceProvider,
                            T2PLocationManager locationManager) {
        // The base class receives Gson, the SDK and the resource provider first. Its fields
        // (mGson, mSDK, mResourceProvider, mProgressBar, mIsFinish) are read throughout this
        // class.
        super(gson, sdk, resourceProvider);
        int seed = SeedState.getCachedInt();
        // The second constant is the bitwise complement of the first, so ~seed & A | ~A & seed is
        // seed XOR A.
        int mask = ~seed & 0xa659ee04 | 0x59a611fb & seed;
        int stepSeed = SeedGenerator.getIntValue();
        int offsetSeed = SeedProvider.getValue();
        // mask & ~x | ~mask & x is again XOR, so offset is mask XOR offsetSeed, cut to 16 bits.
        short offset = (short) (mask & ~offsetSeed | ~mask & offsetSeed);
        short step = (short) ((~stepSeed & 0xcec649ec | 0x3139b613 & stepSeed) ^ SeedProvider.getValue());
        int[] chars = new int[10];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            ByteTransform transform = ByteTransform.of(codePoint);
            int decoded = transform.decode(codePoint);
            // * binds before ^, so this is index times step, XOR offset. With step 2, offset 1 and
            // index 3 it is 6 ^ 1 = 7. The carry loop then adds decoded to it.
            int sum = length * step ^ offset;
            int bit;
            // bit is set to 1 before the check, so the index loop below advances length by exactly
            // one even when decoded is already zero.
            while (true) {
                bit = 1;
                if (decoded == 0) {
                    break;
                }
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            chars[length] = transform.encode(sum);
            while (bit != 0) {
                int next = length ^ bit;
                bit = (length & bit) << 1;
                length = next;
            }
        }
        // When the preference flag under the built key is false, the factory's create runs before
        // any getter, so the getters below come after it. When the flag is true, create is
        // skipped.
        if (!prefManager.getBoolean(new String(chars, 0, length))) {
            repositoryFactory.create();
        }
        // Every repository field comes from the same factory, read after the optional create
        // above.
        this.userRepository = repositoryFactory.getUserRepository();
        this.transactionRepository = repositoryFactory.getTransactionRepository();
        this.keystore = keystore;
        this.sdkManager = sdkManager;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
        this.locationManager = locationManager;
        this.cancelTransactionRepository = repositoryFactory.getCancelTransactionRepository();
        this.refundTransactionRepository = repositoryFactory.getRefundTransactionRepository();
        this.settleRepository = repositoryFactory.getSettleRepository();
        this.checkRepository = repositoryFactory.getCheckRepository();
    }
    // endregion
    ////////////////////////////////////////////

    // Every call goes through a code that is reduced modulo a value computed at runtime.
    private Object invoke(int callSite, Object... args) {
        // The whole switch sits in one try. Any Throwable, including a reflected method's own
        // exception unwrapped below, leaves through rethrowUnchecked without being wrapped.
        try {
            // Java's % keeps the sign of callSite and gives a result smaller in magnitude than the
            // divisor. For callSite 104, any divisor beyond 104 in magnitude leaves the code at
            // 104.
            int code = callSite % (RandomSource.nextInt() ^ 0x7c4c1f39);
            // Declared outside the switch, but only the separator loop in the attestation case
            // writes it, starting from 0.
            int separatorLength = 0;
            switch (code) {
                // Before attesting, starts the SecurityMonitor, reads two strings from static
                // no-argument methods found by reflection, and queues an encoded entry for a new
                // MonitorThread. Only then does it show progress and call sdkManager.attest, with
                // a LoginCallback holding the method and the still-encrypted request.
                case 123: {
                    T2PMethodEnum methodEnum = (T2PMethodEnum) args[0];
                    String request = (String) args[1];
                    // start runs before the entry is built and queued, and that order is fixed
                    // here.
                    SecurityMonitor.start();
                    int classSeed = KeyTable.getSeed();
                    short classKey = (short) ((~classSeed | 0xfffffe70) & (classSeed | 0x18f));
                    int[] classChars = new int[5];
                    CharCursor classCursor = new CharCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int codePoint = classCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        // Each value is lowered by key plus index. With key 5 at index 2, a
                        // decoded 20 becomes 13.
                        classChars[classLength] = transform.encode(transform.decode(codePoint) - (classKey + classLength));
                        classLength++;
                    }
                    // Class and method names are built at runtime. A name that does not resolve
                    // throws before attest is reached, and the outer catch rethrows it, so no
                    // attestation starts.
                    Class<?> firstClass = Class.forName(new String(classChars, 0, classLength));
                    int firstMethodSeed = KeyTable.getSeed();
                    Method firstMethod = firstClass.getDeclaredMethod(TextDecoder.decode("",
                            (short) ((~firstMethodSeed & 0x8cd8057 | 0xf7327fa8 & firstMethodSeed) ^ SeedGenerator.getIntValue())), null);
                    Object firstResult;
                    try {
                        // setAccessible allows a private method to be called. Passing null as the
                        // receiver works only because the method is static.
                        firstMethod.setAccessible(true);
                        firstResult = firstMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        // Unwraps the called method's own exception, so callers see it rather than
                        // an InvocationTargetException.
                        throw e.getCause();
                    }
                    // The cast requires the method to return a String or null. Any other type
                    // throws ClassCastException here.
                    String firstValue = (String) firstResult;
                    Class<?> secondClass = Class.forName(CharDecoder.decode("", (short) (SeedState.getCachedInt() ^ 0x3ff4),
                            (short) (SeedState.getCachedInt() ^ 0x4a7)));
                    short secondMethodKey = (short) (SeedState.getCachedInt() ^ 0x953);
                    int secondMethodSeed = SeedState.getCachedInt();
                    Method secondMethod = secondClass.getDeclaredMethod(PairKeyDecoder.decode("", secondMethodKey,
                            (short) (~secondMethodSeed & 0x78a1 | ~0x78a1 & secondMethodSeed)), null);
                    Object secondResult;
                    try {
                        secondMethod.setAccessible(true);
                        secondResult = secondMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Same cast rule as the first value. Both strings end up in the queued entry
                    // and in the thread.
                    String secondValue = (String) secondResult;
                    short randomKey = (short) (SeedGenerator.getIntValue() ^ 0xffffac2f);
                    int[] randomChars = new int[26];
                    CharCursor randomCursor = new CharCursor("");
                    int randomLength = 0;
                    while (randomCursor.hasNext()) {
                        int codePoint = randomCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        // (k & i) + (k | i) is k + i, so each value is raised by key plus index
                        // before it is encoded.
                        randomChars[randomLength] = transform.encode((randomKey & randomLength) + (randomKey | randomLength) + transform.decode(codePoint));
                        int bit = 1;
                        while (bit != 0) {
                            int next = randomLength ^ bit;
                            bit = (randomLength & bit) << 1;
                            randomLength = next;
                        }
                    }
                    // A public no-argument constructor is looked up by the built name. The
                    // instance is cast to SecureRandom below, so the named class must be
                    // SecureRandom or a subclass.
                    Constructor<?> constructor = Class.forName(new String(randomChars, 0, randomLength)).getConstructor(null);
                    Object randomInstance;
                    try {
                        constructor.setAccessible(true);
                        randomInstance = constructor.newInstance(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // nextInt(Integer.MAX_VALUE) returns 0 to Integer.MAX_VALUE - 1, never a
                    // negative number.
                    int nonce = ((SecureRandom) randomInstance).nextInt(Integer.MAX_VALUE);
                    // The thread is only created here. It is started after its entry has been
                    // queued.
                    Thread thread = new MonitorThread(nonce, firstValue, secondValue);
                    // token depends on the thread's ID, so it can be computed only once the Thread
                    // object exists.
                    int token = TokenUtil.mix(nonce, thread.getId());
                    // The PENDING lock is held while the entry is added and the thread is started.
                    // A thread that itself locks PENDING therefore cannot look at the list before
                    // its entry is in it.
                    synchronized (SecurityMonitor.PENDING) {
                        long threadId = thread.getId();
                        // The entry is laid out as token, separator, hash of the thread ID,
                        // separator, first value, separator, second value, separator, then a long
                        // suffix.
                        StringBuilder builder = new StringBuilder().append("").append(token);
                        int separatorSeed = KeyTable.getSeed();
                        short separatorKey = (short) ((~separatorSeed | 0xffffb587) & (separatorSeed | 0x4a78));
                        int[] separatorChars = new int[1];
                        CharCursor separatorCursor = new CharCursor("\n");
                        while (separatorCursor.hasNext()) {
                            int codePoint = separatorCursor.next();
                            ByteTransform transform = ByteTransform.of(codePoint);
                            int decoded = transform.decode(codePoint);
                            // doubled + key gives three times the key. The carry loop then adds
                            // the running index to it.
                            int doubled = separatorKey + separatorKey;
                            int sum = (doubled & separatorKey) + (doubled | separatorKey);
                            int carry = separatorLength;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // Subtracting the running key undoes an addition made with the same
                            // key. The one-slot array allows the cursor a single value only.
                            separatorChars[separatorLength] = transform.encode(decoded - sum);
                            // (x & 1) + (x | 1) is x + 1. For 0 it is 0 + 1, and for 2 it is 0 +
                            // 3.
                            separatorLength = (separatorLength & 1) + (separatorLength | 1);
                        }
                        String separator = new String(separatorChars, 0, separatorLength);
                        String prefix = builder.append(separator).toString();
                        StringBuilder hashBuilder = new StringBuilder().append(prefix);
                        Object[] hashArgs = new Object[1];
                        Class<?> hashClass = Class.forName(LetterDecoder.decode("", (short) (SeedCache.getValue() ^ 0xffff8ab3)));
                        Class[] parameterTypes = {int.class};
                        // The long thread ID is narrowed to int, dropping its high 32 bits. IDs
                        // below 2^31 pass unchanged.
                        hashArgs[0] = (int) threadId;
                        int hashSeed = SecureRandomSource.nextInt();
                        Method hashMethod = hashClass.getDeclaredMethod(CodePointDecoder.decode("",
                                (short) (~hashSeed & 0x28aa | ~0x28aa & hashSeed)), parameterTypes);
                        Object hashResult;
                        try {
                            hashMethod.setAccessible(true);
                            hashResult = hashMethod.invoke(null, hashArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The hash comes back boxed and is unboxed, so a null result throws here.
                        // The two strings read earlier follow it, each with a separator.
                        String withHash = hashBuilder.append(((Integer) hashResult).intValue()).append(separator).toString() + firstValue + separator;
                        String withValues = withHash + secondValue + separator;
                        StringBuilder entryBuilder = new StringBuilder().append(withValues);
                        // Starts at 0 and stays 0 if anything in the lookup throws. The suffix is
                        // appended either way, so the entry always has all its parts.
                        long suffixValue = 0L;
                        try {
                            int valueSeed = SeedGenerator.getIntValue();
                            short valueKey = (short) (~valueSeed & ~0x1cc7 | 0x1cc7 & valueSeed);
                            int[] valueChars = new int[16];
                            CharCursor valueCursor = new CharCursor("");
                            int valueLength = 0;
                            while (valueCursor.hasNext()) {
                                int codePoint = valueCursor.next();
                                ByteTransform transform = ByteTransform.of(codePoint);
                                int decoded = transform.decode(codePoint);
                                int carry = valueKey;
                                int sum = carry;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = partial;
                                }
                                valueChars[valueLength] = transform.encode(decoded - (sum + valueLength));
                                int bit = 1;
                                while (bit != 0) {
                                    int next = valueLength ^ bit;
                                    bit = (valueLength & bit) << 1;
                                    valueLength = next;
                                }
                            }
                            Class<?> valueClass = Class.forName(new String(valueChars, 0, valueLength));
                            int valueMethodSeed = SecureRandomSource.nextInt();
                            int valueMethodOther = SecureRandomSource.nextInt();
                            // getMethod finds only public methods, unlike getDeclaredMethod above.
                            // The result is unboxed as a Long.
                            suffixValue = (Long) valueClass.getMethod(SymbolDecoder.decode("",
                                    (short) (~valueMethodSeed & 0x5574 | ~0x5574 & valueMethodSeed),
                                    (short) ((~valueMethodOther | 0xffffb641) & (valueMethodOther | 0x49be))), null).invoke(null, null);
                        } catch (Exception e) {
                            // the suffix stays 0 when it cannot be read
                        }
                        // The finished entry string is turned into bytes by SecurityMonitor.encode
                        // before it joins PENDING.
                        byte[] entry = SecurityMonitor.encode(entryBuilder.append(suffixValue).toString());
                        SecurityMonitor.PENDING.add(entry);
                        thread.start();
                    }
                    // postValue rather than setValue, so this may run off the main thread. The
                    // observer sees TRUE later, on the main thread.
                    mProgressBar.postValue(Boolean.TRUE);
                    // Attestation gets the raw encrypted request string, not a parsed object,
                    // together with the method.
                    sdkManager.attest(new LoginCallback(this, request, methodEnum));
                    return null;
                }
                // Builds a tag string, then asks for a location. The lambda gets this view model
                // and the tag; nothing is sent in this case itself.
                case 124: {
                    T2PLocationManager manager = locationManager;
                    short key = (short) (SeedState.getCachedInt() ^ 0x2ca6);
                    int[] chars = new int[18];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        short[] keys = StringDecoder.KEYS;
                        // The table entry repeats with the index, so an 18-value sequence reuses
                        // entries once it passes the table's length.
                        short tableKey = keys[length % keys.length];
                        int sum = key;
                        int carry = length;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        // (~t | ~s) & (t | s) is t XOR s, so each value is lowered by the table
                        // entry XOR (key + index).
                        chars[length] = transform.encode(decoded - ((~tableKey | ~sum) & (tableKey | sum)));
                        // (x | 1) + (x & 1) is also x + 1: for 4 it is 5 + 0.
                        length = (length | 1) + (length & 1);
                    }
                    String tag = new String(chars, 0, length);
                    manager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda8(this, tag));
                    return null;
                }
                // Walks the stored 1003 response's authority list for a role ID matching the built
                // string, ignoring case. The first match posts the proximity flag; no match ends
                // with T019. The stored response and its additional data must be present, since
                // they are cast and read without a check.
                case 125: {
                    WSDLRootResponse wsdl1003Response = userRepository.getWSDL1003Response();
                    // Progress is posted FALSE before the walk, so it is hidden on both the match
                    // path and the T019 path.
                    mProgressBar.postValue(Boolean.FALSE);
                    for (WSDLAdditionalData1003Response.AuthorityResult.Result result : ((WSDLAdditionalData1003Response) wsdl1003Response.getAdditionalData())
                            .getAuthorityResult().getResultList()) {
                        // The comparison string is rebuilt on every pass through the list, from
                        // fresh seed reads.
                        int seed = SeedCache.getValue();
                        int mask = (~seed | 0x9ab16af0) & (0x654e950f | seed);
                        int otherSeed = RandomSource.nextInt();
                        short key = (short) ((~mask | ~otherSeed) & (otherSeed | mask));
                        int offsetSeed = RandomSource.nextInt();
                        short offset = (short) ((~offsetSeed | 0xffff8d13) & (offsetSeed | 0x72ec));
                        int[] chars = new int[6];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            ByteTransform transform = ByteTransform.of(codePoint);
                            int decoded = transform.decode(codePoint);
                            int sum = key;
                            int carry = length;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (carry & sum) << 1;
                                sum = partial;
                            }
                            // Adds decoded to key + index by carries. The offset is added after
                            // that, when the value is encoded.
                            while (decoded != 0) {
                                int partial = sum ^ decoded;
                                decoded = (decoded & sum) << 1;
                                sum = partial;
                            }
                            chars[length] = transform.encode(sum + offset);
                            length = (length | 1) + (length & 1);
                        }
                        // equalsIgnoreCase returns false for a null role ID, so such a result
                        // counts as no match instead of throwing.
                        if (new String(chars, 0, length).equalsIgnoreCase(result.getRoleID())) {
                            proximityCardLiveData.postValue(Boolean.TRUE);
                            return null;
                        }
                    }
                    // Reached only when the list is empty or no role matched.
                    onError(T2PError.T019);
                    return null;
                }
                // Progress is shown before attestRegister starts, so the screen shows it while
                // that runs.
                case 126:
                    mProgressBar.postValue(Boolean.TRUE);
                    attestRegister();
                    return null;
                // A tag from a two-key decoder, then getLocation with a tagged lambda. This is the
                // same pattern as the other location cases.
                case 127: {
                    T2PLocationManager manager = locationManager;
                    int seed = SecureRandomSource.nextInt();
                    int mask = SecureRandomSource.nextInt() ^ 0x19f2e535;
                    // & binds before ^, so the masked seed is formed first and then XORed with the
                    // provider value.
                    short key = (short) ((~seed | 0xe60d14b8) & (0x19f2eb47 | seed) ^ SeedProvider.getValue());
                    int otherSeed = SeedProvider.getValue();
                    String tag = KeyedDecoder.decode("", key,
                            (short) (mask & ~otherSeed | ~mask & otherSeed));
                    manager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda1(this, tag));
                    return null;
                }
                // Builds the tag by adding key + index to each value and subtracting the offset,
                // then requests a location with the tagged lambda.
                case 128: {
                    T2PLocationManager manager = locationManager;
                    short key = (short) (RandomSource.nextInt() ^ 0x22dc);
                    int seed = RandomSource.nextInt();
                    short offset = (short) (~seed & 0x45fe | ~0x45fe & seed);
                    int[] chars = new int[18];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        int sum = key;
                        int carry = length;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        // (s & d) + (d | s) - offset is s + d - offset. With s 4, d 10 and offset
                        // 1 the slot gets 13.
                        chars[length] = transform.encode((sum & decoded) + (decoded | sum) - offset);
                        int bit = 1;
                        while (bit != 0) {
                            int next = length ^ bit;
                            bit = (length & bit) << 1;
                            length = next;
                        }
                    }
                    String tag = new String(chars, 0, length);
                    manager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda9(this, tag));
                    return null;
                }
                // Tag from the alternate code-point decoder, one of whose keys is masked by a
                // cached seed.
                case 129: {
                    T2PLocationManager manager = locationManager;
                    int mask = SeedState.getCachedInt() ^ 0x59a62f44;
                    String tag = CodePointDecoder.decodeAlt("",
                            (short) (SecureRandomSource.nextInt() ^ 0x2afd), (short) (mask ^ SecureRandomSource.nextInt()));
                    manager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda2(this, tag));
                    return null;
                }
                // Tag from ValueDecoder with a single key formed by XOR of two seed values.
                case 130: {
                    T2PLocationManager manager = locationManager;
                    int seed = RandomSource.nextInt();
                    int mask = ~seed & 0x7c4c28bf | 0x83b3d740 & seed;
                    int otherSeed = SecureRandomSource.nextInt();
                    String tag = ValueDecoder.decode("",
                            (short) ((~mask | ~otherSeed) & (otherSeed | mask)));
                    manager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda6(this, tag));
                    return null;
                }
                // Tag from NameDecoder with a single key, passed to another tagged location
                // lambda.
                case 131: {
                    T2PLocationManager manager = locationManager;
                    String tag = NameDecoder.decode("", (short) (SeedGenerator.getIntValue() ^ 0xfffffba7));
                    manager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda5(this, tag));
                    return null;
                }
                // Sends the registration OTP. The header gets the preference header code, a built
                // user ID and the register data's MID. The 1002 payload carries the register
                // data's OTP and an empty phone owner, and RegisterCallback handles the reply.
                case 132: {
                    PrefManager codePrefs = prefManager;
                    int codeSeed = SeedState.getCachedInt();
                    short codeKey = (short) ((~codeSeed & 0x59a6630a | 0xa6599cf5 & codeSeed) ^ RandomSource.nextInt());
                    int codeOther = RandomSource.nextInt();
                    String headerCode = codePrefs.getString(CharDecoder.decodeAlt("", codeKey,
                            (short) (~codeOther & 0x90a | ~0x90a & codeOther)));
                    String mid = userRepository.getRegisterData().getMid();
                    int userMask = RandomSource.nextInt() ^ 0x7c4c656b;
                    int userSeed = RandomSource.nextInt();
                    String userId = StringDecoder.decode("", (short) (userMask & ~userSeed | ~userMask & userSeed));
                    // Here the arguments are code, user ID, then MID, while the login-based cases
                    // pass code, username, then a second preference value.
                    WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, userId, mid);
                    WSDLAdditionalData1002Request additionalData = new WSDLAdditionalData1002Request();
                    additionalData.setCtbcCode(userRepository.getRegisterData().getOtp());
                    additionalData.setPhoneOwner("");
                    request.setAdditionalData(additionalData);
                    // sendByRx returns at once here. The reply is handled only through
                    // RegisterCallback, and this case returns null.
                    wsdlManager.sendByRx(request, new RegisterCallback(this));
                    return null;
                }
                // Unmatched codes go on to invokeSecond, which reduces them again. With the same
                // divisor that second reduction changes nothing, because a remainder is already
                // smaller than it.
                default:
                    return invokeSecond(code, args);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Static route to an onError overload taking a WSDL response. Which overload runs depends on
     * how the call-site number reduces in invokeStatic.
     */
    public static void access$000(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(70558, viewModel, response);
    }

    /**
     * Passes the method and the encrypted request on; the call-site number alone selects the body.
     * The validation case calls this for each attested method.
     */
    private void attestPayment(T2PMethodEnum t2PMethodEnum, String request) {
        invoke(348757, t2PMethodEnum, request);
    }

    /**
     * Error-with-message route through invokeStatic; the message travels as args[2].
     */
    public static void access$100(T2PMainViewModel viewModel, T2PError error, String message) {
        invokeStatic(48318, viewModel, error, message);
    }

    /**
     * Called from the method switch in invokeSecond for CheckPayment.
     */
    private void checkPayment() {
        invoke(96562);
    }

    /**
     * Returns the resource provider through invokeStatic, cast back from Object.
     */
    public static T2PResourceProvider access$200(T2PMainViewModel viewModel) {
        return (T2PResourceProvider) invokeStatic(159536, viewModel);
    }

    /**
     * Static counterpart of invoke for the access$ and lambda entries. args[0] is always the view
     * model, and cases 66 to 103 only call onError overloads or return mProgressBar or mGson.
     * Anything else goes to invokeStaticSecond.
     */
    public static Object invokeStatic(int callSite, Object... args) {
        // Uses the same divisor expression as invoke, so a call site reduces to the same code in
        // both as long as RandomSource returns the same value.
        int code = callSite % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (code) {
            // Several codes do the same thing here, so which code a call site reaches does not
            // change the result, only the path.
            case 66:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 67:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1], (String) args[2]);
                return null;
            // Returns the progress LiveData, letting callbacks outside this class post to it.
            case 68:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 69:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 70:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 71:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 72:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 73:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 74:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 75:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 76:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 77:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 78:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1], (String) args[2]);
                return null;
            case 79:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 80:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 81:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 82:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 83:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 84:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 85:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 86:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 87:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 88:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 89:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1], (String) args[2]);
                return null;
            case 90:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 91:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 92:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 93:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 94:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 95:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 96:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 97:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 98:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 99:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 100:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 101:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1], (String) args[2]);
                return null;
            case 102:
                // The only case in this switch that returns the base class's Gson.
                return ((T2PMainViewModel) args[0]).mGson;
            case 103:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            // Unmatched codes continue to invokeStaticSecond, not to the instance chain.
            default:
                return invokeStaticSecond(code, args);
        }
    }

    /**
     * Hands out a MutableLiveData without a type argument, so callers get a raw type.
     */
    public static MutableLiveData access$300(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(7497, viewModel);
    }

    /**
     * Error-and-message entry. Callers outside the class reach onError(T2PError, String) through
     * this.
     */
    public static void access$400(T2PMainViewModel viewModel, T2PError error, String message) {
        invokeStatic(207771, viewModel, error, message);
    }

    /**
     * Starts the registration flow. The validation case calls it once a Register request passes
     * its three field checks.
     */
    private void register() {
        invoke(237502);
    }

    /**
     * Error-only route through invokeStatic with args[1] as the T2PError.
     */
    public static void access$500(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(322742, viewModel, error);
    }

    /**
     * Called from the method switch in invokeSecond for CancelRefundPayment.
     */
    private void cancelRefundPayment() {
        invoke(256027);
    }

    public static MutableLiveData access$600(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(152151, viewModel);
    }

    /**
     * Returns the settle repository through invokeStatic, for callbacks outside the class.
     */
    public static T2PSettleRepository access$700(T2PMainViewModel viewModel) {
        return (T2PSettleRepository) invokeStatic(7450, viewModel);
    }

    public static MutableLiveData access$800(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(185506, viewModel);
    }

    /**
     * WSDL-response error route under call-site 281967.
     */
    public static void access$900(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(281967, viewModel, response);
    }

    /**
     * Returns the check repository through invokeStatic.
     */
    public static T2PCheckRepository access$1000(T2PMainViewModel viewModel) {
        return (T2PCheckRepository) invokeStatic(89042, viewModel);
    }

    /**
     * Takes a tag and coordinates. invokeStaticSecond's case 14 calls it with args 1 to 3.
     */
    private void sendCheckPayment(String tag, String latitude, String longitude) {
        invoke(52044, tag, latitude, longitude);
    }

    public static void access$1100(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(11182, viewModel, error);
    }

    /**
     * Returns the decrypted request text. The validation case calls it once per parse, so a
     * request is decrypted at least twice: once for mRequest and once for the typed request.
     */
    private String decryptRequest(String request) {
        return (String) invoke(100253, request);
    }

    public static MutableLiveData access$1200(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(259702, viewModel);
    }

    public static void access$1300(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(311654, viewModel, response);
    }

    /**
     * invokeStaticSecond's case 23 calls it with a tag and coordinates.
     */
    private void sendCheckSettle(String tag, String latitude, String longitude) {
        invoke(237495, tag, latitude, longitude);
    }

    public static void access$1400(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(356122, viewModel, error);
    }

    /**
     * Uses call site 104. With a divisor beyond 104 in magnitude every reduction leaves 104, and
     * neither invoke nor invokeSecond has that case. invokeThird's branch for it then shows
     * progress and requests a location with an untagged lambda.
     */
    private void cancelLastPayment() {
        invoke(104);
    }

    public static void access$1500(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(333872, viewModel, error);
    }

    public static MutableLiveData access$1600(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(70561, viewModel);
    }

    public static void access$1700(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(155844, viewModel, error);
    }

    public static MutableLiveData access$1800(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(29766, viewModel);
    }

    public static void access$1900(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(230051, viewModel, error);
    }

    /**
     * Returns the location manager through invokeStatic.
     */
    public static T2PLocationManager access$2000(T2PMainViewModel viewModel) {
        return (T2PLocationManager) invokeStatic(89044, viewModel);
    }

    public static void access$2100(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(148421, viewModel, response);
    }

    /**
     * Called from the method switch in invokeSecond for SettlePayment.
     */
    private void settlePayment() {
        invoke(52056);
    }

    /**
     * Returns the SDK object through invokeStatic.
     */
    public static CTBCTapToPhoneSDK access$2200(T2PMainViewModel viewModel) {
        return (CTBCTapToPhoneSDK) invokeStatic(300480, viewModel);
    }

    public static void access$2300(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(237422, viewModel, error);
    }

    public static void access$2400(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(152168, viewModel, error);
    }

    /**
     * Takes only the view model, so the static case it reduces to needs no further arguments.
     */
    public static void access$2500(T2PMainViewModel viewModel) {
        invokeStatic(22296, viewModel);
    }

    public static MutableLiveData access$2600(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(174375, viewModel);
    }

    public static void access$2700(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(307935, viewModel, error);
    }

    public static void access$2800(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(74266, viewModel, error);
    }

    /**
     * Called from the method switch in invokeSecond for CheckLastPayment.
     */
    private void checkLastPayment() {
        invoke(300537);
    }

    /**
     * Second instance stage. It builds and sends the WSDL requests for EJ cancel, last-payment
     * check, query refund, cancel search, check, check settle, settlement and register, and holds
     * the method switch. Unmatched codes go to invokeThird.
     */
    private Object invokeSecond(int callSite, Object... args) {
        int code = callSite % (RandomSource.nextInt() ^ 0x7c4c1f39);
        // Used only as the Login message when no resource provider is set.
        String emptyMessage = "";
        switch (code) {
            // EJ cancel. Fills a 2003 payload with the EJ number from the stored cancel-with-EJ
            // request and the SID from the stored 1003 response, then sends it with MainCallback.
            case 114: {
                String latitude = (String) args[0];
                String longitude = (String) args[1];
                PrefManager codePrefs = prefManager;
                int codeSeed = RandomSource.nextInt();
                short codeKey = (short) ((~codeSeed | 0xffffa7ac) & (codeSeed | 0x5853));
                int[] codeChars = new int[14];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int codePoint = codeCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] keys = StringDecoder.KEYS;
                    short tableKey = keys[codeLength % keys.length];
                    // (k & i) + (k | i) is k + i. The table entry is XORed with that before it is
                    // subtracted.
                    int sum = (codeKey & codeLength) + (codeKey | codeLength);
                    codeChars[codeLength] = transform.encode(decoded - ((~tableKey | ~sum) & (tableKey | sum)));
                    int bit = 1;
                    while (bit != 0) {
                        int next = codeLength ^ bit;
                        bit = (codeLength & bit) << 1;
                        codeLength = next;
                    }
                }
                // The header code is read from preferences under the key just built.
                String headerCode = codePrefs.getString(new String(codeChars, 0, codeLength));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueSeed = RandomSource.nextInt();
                short valueKey = (short) ((~valueSeed | 0xffff9961) & (valueSeed | 0x669e));
                short valueOffset = (short) (RandomSource.nextInt() ^ 0x43e6);
                int[] valueChars = new int[13];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int codePoint = valueCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = (valueKey & valueLength) + (valueKey | valueLength);
                    while (decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                    }
                    valueChars[valueLength] = transform.encode(sum + valueOffset);
                    valueLength++;
                }
                String headerValue = valuePrefs.getString(new String(valueChars, 0, valueLength));
                // Header fields: the code and a second value from preferences, and the username
                // from the stored login data, which must be present.
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerSeed = SecureRandomSource.nextInt();
                int readerOther = SecureRandomSource.nextInt();
                // The reader ID also comes from preferences, under a key from a two-key decoder.
                header.setReaderId(readerPrefs.getString(KeyedDecoder.decode("",
                        (short) ((~readerSeed | 0xffffae09) & (readerSeed | 0x51f6)), (short) ((~readerOther | 0xffffa7eb) & (readerOther | 0x5814)))));
                WSDLAdditionalData2003Request additionalData = new WSDLAdditionalData2003Request();
                // Needs the cancel-with-EJ request that the validation step stores for
                // CancelWithEJ.
                additionalData.setEJNO(cancelTransactionRepository.getCancelWithEJRequest().getEJNO());
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new MainCallback(this));
                return null;
            }
            // Same request as the EJ cancel, but with an empty EJ number, and
            // LastPaymentCheckCallback handles the reply.
            case 115: {
                String latitude = (String) args[0];
                String longitude = (String) args[1];
                PrefManager codePrefs = prefManager;
                int codeSeed = SeedState.getCachedInt();
                int codeMask = ~codeSeed & 0xa659bbfd | 0x59a64402 & codeSeed;
                short codeKey = (short) (SeedGenerator.getIntValue() ^ 0xffffcdab);
                int codeOther = SeedGenerator.getIntValue();
                short codeOffset = (short) (codeMask & ~codeOther | ~codeMask & codeOther);
                int[] codeChars = new int[14];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int codePoint = codeCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = (codeKey & codeLength) + (codeKey | codeLength);
                    while (decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                    }
                    codeChars[codeLength] = transform.encode(sum - codeOffset);
                    int bit = 1;
                    while (bit != 0) {
                        int next = codeLength ^ bit;
                        bit = (codeLength & bit) << 1;
                        codeLength = next;
                    }
                }
                String headerCode = codePrefs.getString(new String(codeChars, 0, codeLength));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueSeed = SeedProvider.getValue();
                short valueKey = (short) ((~valueSeed | 0xb45aab03) & (0x4ba554fc | valueSeed) ^ SeedProvider.getValue());
                int valueOther = SeedProvider.getValue();
                String headerValue = valuePrefs.getString(CodePointDecoder.decodeAlt("", valueKey,
                        (short) (~valueOther & ~0x5bf9 | 0x5bf9 & valueOther)));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerSeed = SeedState.getCachedInt();
                header.setReaderId(readerPrefs.getString(ValueDecoder.decode("",
                        (short) ((~readerSeed | 0xffffef39) & (readerSeed | 0x10c6)))));
                WSDLAdditionalData2003Request additionalData = new WSDLAdditionalData2003Request();
                additionalData.setEJNO("");
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                // The reply goes to LastPaymentCheckCallback rather than MainCallback; that is the
                // only other difference from the EJ cancel.
                wsdlManager.sendByRx(request, new LastPaymentCheckCallback(this));
                return null;
            }
            // Query refund. Logs the tag with the formatted location, then sends a 2001 query
            // whose from and to dates both come from the stored request's date. Without a wallet
            // ID it also sends the card number, TID type, settle status and amount; with one it
            // sends only the wallet ID.
            case 116: {
                String tag = (String) args[0];
                String latitude = (String) args[1];
                String longitude = (String) args[2];
                Locale locale = Locale.TAIWAN;
                int formatSeed = SeedProvider.getValue();
                String formatPattern = NameDecoder.decode("",
                        (short) (~formatSeed & ~0x7faa | 0x7faa & formatSeed));
                int countSeed = SeedGenerator.getIntValue();
                // The args array length comes from a seed, and it needs at least two slots for the
                // two writes below.
                Object[] formatArgs = new Object[(~countSeed | 0xcec6520b) & (0x3139adf4 | countSeed)];
                formatArgs[0] = latitude;
                formatArgs[1] = longitude;
                // Locale.TAIWAN fixes the formatting, so the text does not change with the device
                // locale.
                String location = String.format(locale, formatPattern, formatArgs);
                int labelSeed = SeedProvider.getValue();
                int labelMask = ~labelSeed & 0xb45ab559 | 0x4ba54aa6 & labelSeed;
                int labelStepMask = SecureRandomSource.nextInt() ^ 0xe60d4056;
                int labelOther = RandomSource.nextInt();
                short labelKey = (short) (labelMask & ~labelOther | ~labelMask & labelOther);
                int labelStepSeed = RandomSource.nextInt();
                short labelStep = (short) ((~labelStepMask | ~labelStepSeed) & (labelStepSeed | labelStepMask));
                int[] labelChars = new int[16];
                CharCursor labelCursor = new CharCursor("");
                int labelLength = 0;
                while (labelCursor.hasNext()) {
                    int codePoint = labelCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int product = labelLength * labelStep;
                    // (~p | ~k) & (p | k) is p XOR k, so index times step, XOR key, is added to
                    // each value.
                    labelChars[labelLength] = transform.encode(((~product | ~labelKey) & (product | labelKey)) + decoded);
                    labelLength = (labelLength | 1) + (labelLength & 1);
                }
                CTBCDebugLog.printLine(new String(labelChars, 0, labelLength), tag, location);
                // A null wallet ID selects the card path below; any wallet ID, even an empty one,
                // selects the wallet path.
                String walletId = refundTransactionRepository.getQueryRefundPaymentRequest().getWalletId();
                PrefManager codePrefs = prefManager;
                int codeSeed = SeedProvider.getValue();
                short codeKey = (short) (~codeSeed & ~0x704d | 0x704d & codeSeed);
                int[] codeChars = new int[14];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int codePoint = codeCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = codeKey;
                    int carry = codeLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    codeChars[codeLength] = transform.encode(decoded - sum);
                    int bit = 1;
                    while (bit != 0) {
                        int next = codeLength ^ bit;
                        bit = (codeLength & bit) << 1;
                        codeLength = next;
                    }
                }
                String headerCode = codePrefs.getString(new String(codeChars, 0, codeLength));
                String username = userRepository.getLoginData().getUsername();
                String headerValue = prefManager.getString(TextDecoder.decode("", (short) (SeedState.getCachedInt() ^ 0x59a67ca3 ^ KeyTable.getSeed())));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerSeed = SecureRandomSource.nextInt();
                short readerKey = (short) (~readerSeed & 0x1b10 | ~0x1b10 & readerSeed);
                short readerOffset = (short) (SecureRandomSource.nextInt() ^ 0x26ba);
                int[] readerChars = new int[19];
                CharCursor readerCursor = new CharCursor("");
                int readerLength = 0;
                while (readerCursor.hasNext()) {
                    int codePoint = readerCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = readerKey;
                    int carry = readerLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    int difference = decoded - sum;
                    readerChars[readerLength] = transform.encode((difference & readerOffset) + (difference | readerOffset));
                    readerLength++;
                }
                header.setReaderId(readerPrefs.getString(new String(readerChars, 0, readerLength)));
                // Both dates come from the same getter, so the query covers the single date in the
                // request.
                String toDate = refundTransactionRepository.getQueryRefundPaymentRequest().getDate();
                String fromDate = refundTransactionRepository.getQueryRefundPaymentRequest().getDate();
                WSDLAdditionalData2001Request additionalData = new WSDLAdditionalData2001Request();
                additionalData.setFromDate(fromDate);
                additionalData.setToDate(toDate);
                if (walletId == null) {
                    String cardNo = refundTransactionRepository.getQueryRefundPaymentRequest().getCardNo();
                    // A null card number is sent as an empty string rather than left unset.
                    String accountNumber = cardNo == null ? "" : cardNo;
                    int typeMask = SeedCache.getValue() ^ 0x9ab13045;
                    int typeSeed = SeedGenerator.getIntValue();
                    int typeOther = SeedCache.getValue();
                    additionalData.setTIDType(PairKeyDecoder.decode("", (short) ((~typeMask | ~typeOther) & (typeOther | typeMask)),
                            (short) ((~typeSeed | 0x3139dda6) & (0xcec62259 | typeSeed) ^ SeedCache.getValue())));
                    additionalData.setPrimaryAcctNum(accountNumber);
                    short statusKey = (short) (SeedState.getCachedInt() ^ 0x7a0c);
                    int[] statusChars = new int[7];
                    CharCursor statusCursor = new CharCursor("");
                    int statusLength = 0;
                    while (statusCursor.hasNext()) {
                        int codePoint = statusCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        statusChars[statusLength] = transform.encode((statusKey & statusLength) + (statusKey | statusLength) + transform.decode(codePoint));
                        statusLength = (statusLength | 1) + (statusLength & 1);
                    }
                    additionalData.setSettleStatus(new String(statusChars, 0, statusLength));
                    additionalData.setEncry("");
                } else {
                    additionalData.setWalletId(walletId);
                }
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                WSDLReqData2001Request reqData = new WSDLReqData2001Request();
                // The amount is attached only on the card path. This matches validation, which
                // checks the amount only when the wallet ID is null.
                if (walletId == null) {
                    reqData.setTransAmount(String.valueOf(refundTransactionRepository.getQueryRefundPaymentRequest().getAmount()));
                }
                request.setReqData(reqData);
                wsdlManager.sendByRx(request, new QueryResultCallback(this));
                return null;
            }
            // Cancel search. Queries 2001 over a range ending now, with the stored cancel
            // request's card number and amount, and hands the reply to SearchCallback.
            case 117: {
                String tag = (String) args[0];
                String latitude = (String) args[1];
                String longitude = (String) args[2];
                Locale locale = Locale.TAIWAN;
                int formatSeed = SeedProvider.getValue();
                String formatPattern = StringDecoder.decodeAlt("", (short) (~formatSeed & ~0x6831 | 0x6831 & formatSeed));
                int countSeed = SeedRegistry.getValue();
                // Seed-derived array length again; the two coordinate writes need at least two
                // slots.
                Object[] formatArgs = new Object[(~countSeed | 0xd05ab60e) & (0x2fa549f1 | countSeed)];
                formatArgs[0] = latitude;
                formatArgs[1] = longitude;
                String location = String.format(locale, formatPattern, formatArgs);
                int labelSeed = SeedRegistry.getValue();
                short labelKey = (short) (~labelSeed & 0x62ba | ~0x62ba & labelSeed);
                int[] labelChars = new int[16];
                CharCursor labelCursor = new CharCursor("");
                int labelLength = 0;
                while (labelCursor.hasNext()) {
                    int codePoint = labelCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    // (k | i) & (~k | ~i) is k XOR i. decoded is then added to it by carries.
                    int sum = (labelKey | labelLength) & (~labelKey | ~labelLength);
                    while (decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                    }
                    labelChars[labelLength] = transform.encode(sum);
                    labelLength++;
                }
                CTBCDebugLog.printLine(new String(labelChars, 0, labelLength), tag, location);
                PrefManager codePrefs = prefManager;
                int codeSeed = SeedGenerator.getIntValue();
                int codeMask = (~codeSeed | 0xcec64268) & (0x3139bd97 | codeSeed);
                int codeOther = RandomSource.nextInt();
                short codeKey = (short) (codeMask & ~codeOther | ~codeMask & codeOther);
                int[] codeChars = new int[14];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int codePoint = codeCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int carry = codeKey;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    int total = sum + codeKey;
                    // The key is added twice, then the index by (a & b) + (a | b), then the value.
                    // With key 2, index 1 and value 10 the slot gets 2+2+2+1+10 = 17.
                    codeChars[codeLength] = transform.encode((total & codeLength) + (total | codeLength) + decoded);
                    int bit = 1;
                    while (bit != 0) {
                        int next = codeLength ^ bit;
                        bit = (codeLength & bit) << 1;
                        codeLength = next;
                    }
                }
                String headerCode = codePrefs.getString(new String(codeChars, 0, codeLength));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueSeed = RandomSource.nextInt();
                int valueMask = (~valueSeed | 0x83b3e588) & (0x7c4c1a77 | valueSeed);
                int valueOther = SeedState.getCachedInt();
                String headerValue = valuePrefs.getString(StringDecoder.decodeShifted("", (short) (valueMask & ~valueOther | ~valueMask & valueOther)));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerMask = SeedRegistry.getValue() ^ 0xd05af1fb;
                int readerSeed = SeedCache.getValue();
                int readerOther = SeedCache.getValue();
                header.setReaderId(readerPrefs.getString(SymbolDecoder.decode("",
                        (short) (readerMask & ~readerSeed | ~readerMask & readerSeed), (short) (~readerOther & ~0x5a45 | 0x5a45 & readerOther))));
                int dateMask = SecureRandomSource.nextInt() ^ 0xe60d04b2;
                int dateSeed = KeyTable.getSeed();
                short dateKey = (short) ((~dateMask | ~dateSeed) & (dateSeed | dateMask));
                int[] dateChars = new int[8];
                CharCursor dateCursor = new CharCursor("");
                int dateLength = 0;
                while (dateCursor.hasNext()) {
                    int codePoint = dateCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] keys = StringDecoder.KEYS;
                    dateChars[dateLength] = transform.encode(decoded - (keys[dateLength % keys.length] ^ (dateKey & dateLength) + (dateKey | dateLength)));
                    dateLength++;
                }
                String datePattern = new String(dateChars, 0, dateLength);
                Locale dateLocale = Locale.TAIWAN;
                DateFormat format = new SimpleDateFormat(datePattern, dateLocale);
                Calendar calendar = Calendar.getInstance();
                // toDate is formatted before the calendar moves, so it stays the current moment's
                // date.
                String toDate = format.format(calendar.getTime());
                // Moves the calendar back 44 units of a field taken from a seed, so fromDate lies
                // that far before toDate.
                calendar.add(SeedProvider.getValue() ^ 0xb45ad545, -44);
                String fromDate = format.format(calendar.getTime());
                String cardno = cancelTransactionRepository.getCancelPaymentRequest().getCardno();
                // A null card number becomes an empty string, the same as on the refund query
                // path.
                String accountNumber = cardno == null ? "" : cardno;
                WSDLAdditionalData2001Request additionalData = new WSDLAdditionalData2001Request();
                additionalData.setFromDate(fromDate);
                additionalData.setToDate(toDate);
                int typeSeed = KeyTable.getSeed();
                int typeOther = KeyTable.getSeed();
                additionalData.setTIDType(TextDecoder.decodeAlt("", (short) (~typeSeed & 0x3f90 | ~0x3f90 & typeSeed),
                        (short) (~typeOther & 0x2330 | ~0x2330 & typeOther)));
                additionalData.setPrimaryAcctNum(accountNumber);
                int statusMask = KeyTable.getSeed() ^ 0xf7321b58;
                int statusSeed = SeedRegistry.getValue();
                int statusOther = SeedRegistry.getValue();
                additionalData.setSettleStatus(KeyedDecoder.decode("", (short) ((~statusSeed | 0xffff8754) & (statusSeed | 0x78ab)),
                        (short) ((~statusMask | ~statusOther) & (statusOther | statusMask))));
                additionalData.setEncry("");
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                WSDLReqData2001Request reqData = new WSDLReqData2001Request();
                // The stored cancel request's numeric amount is sent as its decimal string.
                reqData.setTransAmount(String.valueOf(cancelTransactionRepository.getCancelPaymentRequest().getAmount()));
                request.setReqData(reqData);
                wsdlManager.sendByRx(request, new SearchCallback(this));
                return null;
            }
            // Check payment. Builds a range from the stored check request's date, or today, back
            // six days. It sends the card number, wallet ID and kind fields in a 2004 payload, and
            // CheckPaymentCallback handles the reply.
            case 118: {
                String tag = (String) args[0];
                String latitude = (String) args[1];
                String longitude = (String) args[2];
                Locale locale = Locale.TAIWAN;
                int formatSeed = SeedCache.getValue();
                short formatKey = (short) (~formatSeed & ~0x6ce9 | 0x6ce9 & formatSeed);
                short formatOffset = (short) (SeedCache.getValue() ^ 0xffffbae6);
                int[] formatChars = new int[23];
                CharCursor formatCursor = new CharCursor("");
                int formatLength = 0;
                while (formatCursor.hasNext()) {
                    int codePoint = formatCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = formatKey;
                    int carry = formatLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    formatChars[formatLength] = transform.encode((sum & decoded) + (sum | decoded) - formatOffset);
                    int bit = 1;
                    while (bit != 0) {
                        int next = formatLength ^ bit;
                        bit = (formatLength & bit) << 1;
                        formatLength = next;
                    }
                }
                String formatPattern = new String(formatChars, 0, formatLength);
                int countSeed = KeyTable.getSeed();
                // The args array length comes from KeyTable's seed; the two writes need at least
                // two slots.
                Object[] formatArgs = new Object[~countSeed & 0xf7325f0e | 0x8cda0f1 & countSeed];
                formatArgs[0] = latitude;
                formatArgs[1] = longitude;
                String location = String.format(locale, formatPattern, formatArgs);
                int labelSeed = SeedRegistry.getValue();
                int labelOther = SecureRandomSource.nextInt();
                CTBCDebugLog.printLine(CodePointDecoder.decodeAlt("",
                        (short) ((~labelOther | 0xfffffd8e) & (labelOther | 0x271)),
                        (short) ((~labelSeed | 0xd05aa4b0) & (0x2fa55b4f | labelSeed) ^ SecureRandomSource.nextInt())), tag, location);
                PrefManager codePrefs = prefManager;
                int codeMask = SeedState.getCachedInt() ^ 0xa659ec9c;
                int codeSeed = SeedGenerator.getIntValue();
                short codeKey = (short) (codeMask & ~codeSeed | ~codeMask & codeSeed);
                int[] codeChars = new int[14];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int codePoint = codeCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    // ~i & k | ~k & i is k XOR i, subtracted from each value.
                    codeChars[codeLength] = transform.encode(transform.decode(codePoint) - (~codeLength & codeKey | ~codeKey & codeLength));
                    codeLength = (codeLength | 1) + (codeLength & 1);
                }
                String headerCode = codePrefs.getString(new String(codeChars, 0, codeLength));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueSeed = SeedProvider.getValue();
                short valueKey = (short) (~valueSeed & ~0x7cc4 | 0x7cc4 & valueSeed);
                int[] valueChars = new int[13];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int codePoint = valueCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] keys = StringDecoder.KEYS;
                    short tableKey = keys[valueLength % keys.length];
                    int doubled = valueKey + valueKey;
                    int sum = (doubled & valueLength) + (doubled | valueLength);
                    // (~s & t | ~t & s) is s XOR t. Here s is twice the key plus the index.
                    valueChars[valueLength] = transform.encode((~sum & tableKey | ~tableKey & sum) + decoded);
                    valueLength++;
                }
                String headerValue = valuePrefs.getString(new String(valueChars, 0, valueLength));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerSeed = SeedState.getCachedInt();
                short readerKey = (short) ((~readerSeed & 0x59a62d06 | 0xa659d2f9 & readerSeed) ^ SeedRegistry.getValue());
                int readerOther = SeedRegistry.getValue();
                header.setReaderId(readerPrefs.getString(CharDecoder.decodeAlt("", readerKey,
                        (short) ((~readerOther | 0xffff9f50) & (readerOther | 0x60af)))));
                int dateSeed = SeedCache.getValue();
                short dateKey = (short) ((~dateSeed | 0x5592) & (dateSeed | 0xffffaa6d));
                int[] dateChars = new int[8];
                CharCursor dateCursor = new CharCursor("");
                int dateLength = 0;
                while (dateCursor.hasNext()) {
                    int codePoint = dateCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    dateChars[dateLength] = transform.encode(transform.decode(codePoint) - ((dateKey & dateLength) + (dateKey | dateLength)));
                    dateLength = (dateLength | 1) + (dateLength & 1);
                }
                String datePattern = new String(dateChars, 0, dateLength);
                Locale dateLocale = Locale.TAIWAN;
                DateFormat format = new SimpleDateFormat(datePattern, dateLocale);
                // Starts at now and is replaced by the stored check request's date when that date
                // parses.
                Calendar calendar = Calendar.getInstance();
                // A null request or date skips parsing. A parse failure is logged and the range
                // still ends at the current date.
                try {
                    if (checkRepository.getCheckPaymentRequest() != null && checkRepository.getCheckPaymentRequest().getDate() != null) {
                        Date date = format.parse(checkRepository.getCheckPaymentRequest().getDate());
                        if (date != null) {
                            calendar.setTime(date);
                        }
                    }
                } catch (ParseException e) {
                    CTBCDebugLog.printLine(TextDecoder.decode("",
                            (short) (SeedGenerator.getIntValue() ^ 0xffffad4a)));
                }
                String toDate = format.format(calendar.getTime());
                // Six days back: a date parsed as the 20th gives a range from the 14th to the
                // 20th.
                calendar.add(Calendar.DATE, -6);
                String fromDate = format.format(calendar.getTime());
                // Requires a stored check request, which the validation step sets for
                // CheckPayment.
                String cardNo = checkRepository.getCheckPaymentRequest().getCardNo();
                String accountNumber = cardNo == null ? "" : cardNo;
                String walletId = checkRepository.getCheckPaymentRequest().getWalletId();
                short kindKey = (short) (SecureRandomSource.nextInt() ^ 0x3894);
                int kindSeed = SecureRandomSource.nextInt();
                String defaultKind = CharDecoder.decode("", kindKey, (short) ((~kindSeed | 0xfffff706) & (kindSeed | 0x8f9)));
                // A present wallet ID selects a second TID type; otherwise the default kind is
                // used. The default kind also fills the normal-transaction and query kinds.
                String tidType = walletId != null
                        ? PairKeyDecoder.decode("", (short) (SeedGenerator.getIntValue() ^ 0xffff95a3), (short) (SeedGenerator.getIntValue() ^ 0xffffca35)) : defaultKind;
                WSDLAdditionalData2004Request additionalData = new WSDLAdditionalData2004Request();
                additionalData.setFromDate(fromDate);
                additionalData.setToDate(toDate);
                additionalData.setTIDType(tidType);
                additionalData.setWalletId(checkRepository.getCheckPaymentRequest().getWalletId());
                additionalData.setPrimaryAcctNum(accountNumber);
                additionalData.setNormalTxKind(defaultKind);
                additionalData.setQueryKind(defaultKind);
                additionalData.setEncry("");
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new CheckPaymentCallback(this));
                return null;
            }
            // Check settle. Sends a 2007 payload carrying the stored check-settle request's date
            // as either a settle date or a transaction date, and MainWsdlCallback handles the
            // reply.
            case 119: {
                String tag = (String) args[0];
                String latitude = (String) args[1];
                String longitude = (String) args[2];
                Locale locale = Locale.TAIWAN;
                int formatSeed = SecureRandomSource.nextInt();
                int formatMask = ~formatSeed & 0xe60d1c5b | 0x19f2e3a4 & formatSeed;
                int formatOther = RandomSource.nextInt();
                String location = String.format(locale,
                        NameDecoder.decodeAlt("",
                        (short) ((~formatMask | ~formatOther) & (formatOther | formatMask))), latitude, longitude);
                CTBCDebugLog.printLine(StringDecoder.decodeAlt("",
                        (short) (KeyTable.getSeed() ^ 0xf7327fc1 ^ SecureRandomSource.nextInt())), tag, location);
                String headerCode = prefManager.getString(LetterDecoder.decode("",
                        (short) (RandomSource.nextInt() ^ 0x7c4c56e5 ^ KeyTable.getSeed())));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueMask = KeyTable.getSeed() ^ 0xf73241d5;
                int valueSeed = RandomSource.nextInt();
                short valueKey = (short) (valueMask & ~valueSeed | ~valueMask & valueSeed);
                int[] valueChars = new int[13];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int codePoint = valueCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    // Twice the key, then the key again by carries, then the index: three times
                    // the key plus the index, added to each value.
                    int sum = valueKey + valueKey;
                    int carry = valueKey;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    int indexCarry = valueLength;
                    while (indexCarry != 0) {
                        int partial = sum ^ indexCarry;
                        indexCarry = (sum & indexCarry) << 1;
                        sum = partial;
                    }
                    valueChars[valueLength] = transform.encode((sum & decoded) + (decoded | sum));
                    int bit = 1;
                    while (bit != 0) {
                        int next = valueLength ^ bit;
                        bit = (valueLength & bit) << 1;
                        valueLength = next;
                    }
                }
                String headerValue = valuePrefs.getString(new String(valueChars, 0, valueLength));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerSeed = RandomSource.nextInt();
                int readerMask = ~readerSeed & 0x7c4c4d79 | 0x83b3b286 & readerSeed;
                int readerOther = RandomSource.nextInt();
                short readerKey = (short) ((~readerMask | ~readerOther) & (readerOther | readerMask));
                int[] readerChars = new int[19];
                CharCursor readerCursor = new CharCursor("");
                int readerLength = 0;
                while (readerCursor.hasNext()) {
                    int codePoint = readerCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int carry = readerKey;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    int indexCarry = readerLength;
                    while (indexCarry != 0) {
                        int partial = sum ^ indexCarry;
                        indexCarry = (indexCarry & sum) << 1;
                        sum = partial;
                    }
                    readerChars[readerLength] = transform.encode(decoded - sum);
                    readerLength = (readerLength | 1) + (readerLength & 1);
                }
                header.setReaderId(readerPrefs.getString(new String(readerChars, 0, readerLength)));
                WSDLAdditionalData2007Request additionalData = new WSDLAdditionalData2007Request();
                // Type 0 sends the date as the settle date; any other type sends it as the
                // transaction date. Validation has already filled in today when the date was
                // missing.
                if (settleRepository.getCheckSettlePaymentReqeust().getType() == 0) {
                    additionalData.setSettleDate(settleRepository.getCheckSettlePaymentReqeust().getDate());
                } else {
                    additionalData.setTxDate(settleRepository.getCheckSettlePaymentReqeust().getDate());
                }
                additionalData.setEncry("");
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new MainWsdlCallback(this));
                return null;
            }
            // Settlement sends only the SID and an empty Encry field in a 2005 payload, and
            // SettlementCallback handles the reply.
            case 120: {
                String tag = (String) args[0];
                String latitude = (String) args[1];
                String longitude = (String) args[2];
                Locale locale = Locale.TAIWAN;
                short formatKey = (short) (SeedState.getCachedInt() ^ 0xa659a4dc ^ SeedGenerator.getIntValue());
                int formatSeed = SeedGenerator.getIntValue();
                short formatStep = (short) (~formatSeed & ~0x36b | 0x36b & formatSeed);
                int[] formatChars = new int[23];
                CharCursor formatCursor = new CharCursor("");
                int formatLength = 0;
                while (formatCursor.hasNext()) {
                    int codePoint = formatCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] keys = StringDecoder.KEYS;
                    short tableKey = keys[formatLength % keys.length];
                    int sum = formatLength * formatStep;
                    int carry = formatKey;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // Subtracts the table entry XOR (index times step plus key) from each value.
                    formatChars[formatLength] = transform.encode(decoded - (tableKey ^ sum));
                    formatLength = (formatLength & 1) + (formatLength | 1);
                }
                String location = String.format(locale, new String(formatChars, 0, formatLength), latitude, longitude);
                CTBCDebugLog.printLine(TokenUtil.decode("", (short) (SecureRandomSource.nextInt() ^ 0x477)), tag, location);
                PrefManager codePrefs = prefManager;
                int codeSeed = SeedProvider.getValue();
                int codeOther = SeedState.getCachedInt();
                short codeKey = (short) ((~codeOther | 0xffffad03) & (codeOther | 0x52fc));
                short codeOffset = (short) ((~codeSeed | 0x4ba55c2a) & (0xb45aa3d5 | codeSeed) ^ SeedState.getCachedInt());
                int[] codeChars = new int[14];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int codePoint = codeCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = codeKey;
                    int carry = codeLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    // (s & d) + (d | s) + offset is s + d + offset, where s is the key plus the
                    // index.
                    codeChars[codeLength] = transform.encode((sum & decoded) + (decoded | sum) + codeOffset);
                    int bit = 1;
                    while (bit != 0) {
                        int next = codeLength ^ bit;
                        bit = (codeLength & bit) << 1;
                        codeLength = next;
                    }
                }
                String headerCode = codePrefs.getString(new String(codeChars, 0, codeLength));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueSeed = SeedState.getCachedInt();
                int valueMask = ~valueSeed & 0xa659e9a1 | 0x59a6165e & valueSeed;
                int valueOther = SeedProvider.getValue();
                int valueStepSeed = SeedProvider.getValue();
                String headerValue = valuePrefs.getString(KeyedDecoder.decode("",
                        (short) ((~valueMask | ~valueOther) & (valueOther | valueMask)), (short) (~valueStepSeed & ~0x266f | 0x266f & valueStepSeed)));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerMask = KeyTable.getSeed() ^ 0xf7320210;
                int readerSeed = SeedRegistry.getValue();
                short readerKey = (short) (~readerSeed & 0x4e7f | ~0x4e7f & readerSeed);
                int readerOther = SeedRegistry.getValue();
                short readerOffset = (short) ((~readerMask | ~readerOther) & (readerOther | readerMask));
                int[] readerChars = new int[19];
                CharCursor readerCursor = new CharCursor("");
                int readerLength = 0;
                while (readerCursor.hasNext()) {
                    int codePoint = readerCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = readerKey;
                    int carry = readerLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    while (decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                    }
                    readerChars[readerLength] = transform.encode(sum - readerOffset);
                    readerLength++;
                }
                header.setReaderId(readerPrefs.getString(new String(readerChars, 0, readerLength)));
                WSDLAdditionalData2005Request additionalData = new WSDLAdditionalData2005Request();
                additionalData.setEncry("");
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new SettlementCallback(this));
                return null;
            }
            // Registration. The header gets the preference header code, a built user ID and the
            // register data's MID. The 1001 payload sends the admin password as the AP code plus
            // the coordinates just received, and MainCallback2 handles the reply.
            case 121: {
                String tag = (String) args[0];
                String latitude = (String) args[1];
                String longitude = (String) args[2];
                Locale locale = Locale.TAIWAN;
                int formatSeed = RandomSource.nextInt();
                int formatMask = (~formatSeed | 0x83b3a23f) & (0x7c4c5dc0 | formatSeed);
                int formatOther = SeedRegistry.getValue();
                int formatStepSeed = SeedRegistry.getValue();
                String location = String.format(locale,
                        CodePointDecoder.decodeAlt("",
                        (short) ((~formatOther | 0xffffe7ee) & (formatOther | 0x1811)), (short) (formatMask & ~formatStepSeed | ~formatMask & formatStepSeed)), latitude, longitude);
                int labelSeed = SeedCache.getValue();
                CTBCDebugLog.printLine(ValueDecoder.decode("",
                        (short) ((~labelSeed & 0x654ef082 | 0x9ab10f7d & labelSeed) ^ SecureRandomSource.nextInt())), tag, location);
                PrefManager codePrefs = prefManager;
                int codeSeed = SeedState.getCachedInt();
                String headerCode = codePrefs.getString(NameDecoder.decode("",
                        (short) ((~codeSeed | 0xffff9e0f) & (codeSeed | 0x61f0))));
                String mid = userRepository.getRegisterData().getMid();
                int userSeed = SeedCache.getValue();
                int userOther = SeedCache.getValue();
                String userId = CharDecoder.decodeAlt("", (short) (~userSeed & ~0x717d | 0x717d & userSeed),
                        (short) (~userOther & ~0x1a73 | 0x1a73 & userOther));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, userId, mid);
                WSDLAdditionalData1001Request additionalData = new WSDLAdditionalData1001Request();
                // The admin password goes out as given. Validation has already rejected a null or
                // empty one with T013.
                additionalData.setAPCode(userRepository.getRegisterData().getAdminpassword());
                additionalData.setLatitude(latitude);
                additionalData.setLongitude(longitude);
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new MainCallback2(this));
                return null;
            }
            // Routes a method to its flow without any check. Every branch returns null, and so
            // does the default.
            case 122: {
                T2PMethodEnum methodEnum = (T2PMethodEnum) args[0];
                switch (methodEnum) {
                    case Login: {
                        // Login sends no request. It answers the SDK with result 1 and the stored
                        // login ID, then marks the screen finished.
                        mProgressBar.postValue(Boolean.FALSE);
                        T2PLoginResponse response = new T2PLoginResponse();
                        response.setResult(1);
                        T2PResourceProvider resourceProvider = this.mResourceProvider;
                        // A null resource provider gives the empty message instead of the stored
                        // text.
                        response.setMsg(resourceProvider != null
                                ? resourceProvider.getString(com.brisatec.t2p.sdk.R.string.msg_store_login) : emptyMessage);
                        response.setId(userRepository.getLoginData().getId());
                        mSDK.onCallback(response);
                        mIsFinish.postValue(Boolean.TRUE);
                        return null;
                    }
                    // All five payment kinds share sendPayment.
                    case Payment:
                    case IPayment:
                    case UPayment:
                    case RPayment:
                    case QRPayment:
                        sendPayment();
                        return null;
                    case CancelPayment:
                        cancelPayment();
                        return null;
                    case RefundPayment:
                        refundPayment();
                        return null;
                    case QueryRefundPayment:
                        queryRefundPayment();
                        return null;
                    case CancelRefundPayment:
                        cancelRefundPayment();
                        return null;
                    case SettlePayment:
                        settlePayment();
                        return null;
                    case CheckPayment:
                        checkPayment();
                        return null;
                    case CheckLastPayment:
                        checkLastPayment();
                        return null;
                    case CancelLastPayment:
                        cancelLastPayment();
                        return null;
                    case CancelWithEJ:
                        cancelWithEJ();
                        return null;
                    case CheckSettlePayment:
                        checkSettlePayment();
                        return null;
                    // Methods with no branch, such as Init, Register, RegState, SPayment and
                    // AEPayment, do nothing here.
                    default:
                        return null;
                }
            }
            // Codes outside 114 to 122 continue to invokeThird.
            default:
                return invokeThird(code, args);
        }
    }

    /**
     * Returns one of the LiveData objects through invokeStatic.
     */
    public static MutableLiveData access$2900(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(92758, viewModel);
    }

    public static void access$3000(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(274520, viewModel, response);
    }

    /**
     * Last static stage. Cases 14 to 23 call the send steps with the strings carried in args, 25
     * to 37 return private fields, 38 to 42 call private steps, and 44 to 65 return base fields or
     * call onError. Other codes, 24 and 43 included, return null, so a call site that matches
     * nothing does nothing.
     */
    public static Object invokeStaticSecond(int code, Object... args) {
        // The code is reduced once more before matching.
        switch (code % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 14:
                ((T2PMainViewModel) args[0]).sendCheckPayment((String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 15:
                ((T2PMainViewModel) args[0]).sendCancelRefund((String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 16:
                ((T2PMainViewModel) args[0]).sendLastPaymentCheck((String) args[1], (String) args[2]);
                return null;
            case 17:
                ((T2PMainViewModel) args[0]).sendCancelWithEJ((String) args[1], (String) args[2]);
                return null;
            case 18:
                ((T2PMainViewModel) args[0]).sendLastPaymentCancel((String) args[1], (String) args[2]);
                return null;
            case 19:
                ((T2PMainViewModel) args[0]).sendCancelPaymentSearch((String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 20:
                ((T2PMainViewModel) args[0]).sendSettlement((String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 21:
                ((T2PMainViewModel) args[0]).sendRegister((String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 22:
                ((T2PMainViewModel) args[0]).sendQueryRefund((String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 23:
                ((T2PMainViewModel) args[0]).sendCheckSettle((String) args[1], (String) args[2], (String) args[3]);
                return null;
            // Field cases return the field object itself; nothing is copied.
            case 25:
                return ((T2PMainViewModel) args[0]).cancelTransactionRepository;
            case 26:
                return ((T2PMainViewModel) args[0]).checkRepository;
            case 27:
                return ((T2PMainViewModel) args[0]).initRequest;
            case 28:
                return ((T2PMainViewModel) args[0]).locationManager;
            case 29:
                return ((T2PMainViewModel) args[0]).prefManager;
            case 30:
                return ((T2PMainViewModel) args[0]).refundTransactionRepository;
            case 31:
                return ((T2PMainViewModel) args[0]).sdkManager;
            case 32:
                return ((T2PMainViewModel) args[0]).settleRepository;
            case 33:
                return ((T2PMainViewModel) args[0]).paymentDetailLiveData;
            case 34:
                return ((T2PMainViewModel) args[0]).searchResultLiveData;
            case 35:
                return ((T2PMainViewModel) args[0]).settlePaymentLiveData;
            case 36:
                return ((T2PMainViewModel) args[0]).userRepository;
            case 37:
                return ((T2PMainViewModel) args[0]).wsdlManager;
            // The Boolean in args[1] is unboxed, so it must not be null.
            case 38:
                ((T2PMainViewModel) args[0]).searchTransaction((Boolean) args[1], (String) args[2], (String) args[3]);
                return null;
            case 39:
                // Returns the decrypted request text, through the same path as accessLoginJson.
                return ((T2PMainViewModel) args[0]).decryptRequest((String) args[1]);
            case 40:
                ((T2PMainViewModel) args[0]).executeDirect((T2PMethodEnum) args[1]);
                return null;
            case 41:
                ((T2PMainViewModel) args[0]).requestRegisterLocation();
                return null;
            case 42:
                ((T2PMainViewModel) args[0]).sendRegisterOtp();
                return null;
            case 44:
                return ((T2PMainViewModel) args[0]).mSDK;
            case 45:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 46:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 47:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 48:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 49:
                return ((T2PMainViewModel) args[0]).mResourceProvider;
            case 50:
                return ((T2PMainViewModel) args[0]).mResourceProvider;
            case 51:
                return ((T2PMainViewModel) args[0]).mSDK;
            case 52:
                return ((T2PMainViewModel) args[0]).mIsFinish;
            case 53:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 54:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 55:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 56:
                return ((T2PMainViewModel) args[0]).mIsFinish;
            case 57:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 58:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 59:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 60:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 61:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 62:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 63:
                return ((T2PMainViewModel) args[0]).mProgressBar;
            case 64:
                ((T2PMainViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            case 65:
                ((T2PMainViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            // Nothing further is tried here; an unmatched code simply yields null.
            default:
                return null;
        }
    }

    /**
     * invokeStaticSecond's case 18 calls it with the two coordinates only.
     */
    private void sendLastPaymentCancel(String latitude, String longitude) {
        invoke(200398, latitude, longitude);
    }

    /**
     * invokeStaticSecond's case 21 calls it with a tag and coordinates.
     */
    private void sendRegister(String tag, String latitude, String longitude) {
        invoke(330222, tag, latitude, longitude);
    }

    public static void access$3100(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(81689, viewModel, error);
    }

    /**
     * Called from the method switch in invokeSecond for QueryRefundPayment.
     */
    private void queryRefundPayment() {
        invoke(330225);
    }

    public static MutableLiveData access$3200(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(66797, viewModel);
    }

    /**
     * The boolean is boxed into the args array and unboxed by whichever case reads it.
     */
    public static void access$3300(T2PMainViewModel viewModel, boolean sameDay, String accountNumber, String amount) {
        invokeStatic(233705, viewModel, sameDay, accountNumber, amount);
    }

    /**
     * invokeStaticSecond's case 20 calls it with a tag and coordinates.
     */
    private void sendSettlement(String tag, String latitude, String longitude) {
        invoke(248623, tag, latitude, longitude);
    }

    public static void access$3400(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(103936, viewModel, error);
    }

    public static MutableLiveData access$3500(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(296823, viewModel);
    }

    public static void access$3600(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(296812, viewModel, response);
    }

    /**
     * invokeStaticSecond's case 22 calls it with a tag and coordinates.
     */
    private void sendQueryRefund(String tag, String latitude, String longitude) {
        invoke(267164, tag, latitude, longitude);
    }

    public static void access$3700(T2PMainViewModel viewModel) {
        invokeStatic(352396, viewModel);
    }

    /**
     * Returns the refund repository through invokeStatic.
     */
    public static T2PRefundTransactionRepository access$3800(T2PMainViewModel viewModel) {
        return (T2PRefundTransactionRepository) invokeStatic(163226, viewModel);
    }

    public static MutableLiveData access$3900(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(159532, viewModel);
    }

    public static void access$4000(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(322747, viewModel, error);
    }

    /**
     * Called from the method switch in invokeSecond for CancelWithEJ.
     */
    private void cancelWithEJ() {
        invoke(126213);
    }

    public static void access$4100(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(300499, viewModel, response);
    }

    /**
     * invokeStaticSecond's case 41 and onLoginSuccess both call it.
     */
    private void requestRegisterLocation() {
        invoke(144782);
    }

    public static SDKManager access$4200(T2PMainViewModel viewModel) {
        return (SDKManager) invokeStatic(344968, viewModel);
    }

    public static MutableLiveData access$4300(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(85382, viewModel);
    }

    public static void access$4400(T2PMainViewModel viewModel, T2PError error, String message) {
        invokeStatic(367269, viewModel, error, message);
    }

    /**
     * Called from the method switch in invokeSecond for CancelPayment.
     */
    private void cancelPayment() {
        invoke(263466);
    }

    public static void access$4500(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(259678, viewModel, error);
    }

    public static Gson access$4600(T2PMainViewModel viewModel) {
        return (Gson) invokeStatic(44610, viewModel);
    }

    public static MutableLiveData access$4700(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(241148, viewModel);
    }

    /**
     * Called from the method switch in invokeSecond for all five payment kinds.
     */
    private void sendPayment() {
        invoke(92834);
    }

    public static MutableLiveData access$4800(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(322717, viewModel);
    }

    public static void access$4900(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(107641, viewModel, response);
    }

    public static T2PCancelTransactionRepository access$5000(T2PMainViewModel viewModel) {
        return (T2PCancelTransactionRepository) invokeStatic(192893, viewModel);
    }

    public static void access$5100(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(218904, viewModel, response);
    }

    /**
     * invokeStaticSecond's case 42 and onRequestSuccess both call it.
     */
    private void sendRegisterOtp() {
        invoke(126238);
    }

    public static WSDLManager access$5200(T2PMainViewModel viewModel) {
        return (WSDLManager) invokeStatic(81635, viewModel);
    }

    /**
     * invokeStaticSecond's case 17 calls it with the two coordinates only.
     */
    private void sendCancelWithEJ(String latitude, String longitude) {
        invoke(296834, latitude, longitude);
    }

    /**
     * sameDay is boxed into the args array. invokeStaticSecond's case 38 and showTransactionResult
     * both call this.
     */
    private void searchTransaction(boolean sameDay, String accountNumber, String amount) {
        invoke(22359, sameDay, accountNumber, amount);
    }

    public static void access$5300(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(26059, viewModel, error);
    }

    /**
     * Called from the method switch in invokeSecond for RefundPayment.
     */
    private void refundPayment() {
        invoke(163321);
    }

    public static void access$5400(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(3790, viewModel, error);
    }

    public static MutableLiveData access$5500(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(300529, viewModel);
    }

    public static void access$5600(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(7492, viewModel, error);
    }

    public static T2PResourceProvider access$5700(T2PMainViewModel viewModel) {
        return (T2PResourceProvider) invokeStatic(48267, viewModel);
    }

    public static void access$5800(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(14905, viewModel, error);
    }

    public static MutableLiveData access$5900(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(103949, viewModel);
    }

    /**
     * Fourth instance stage. It holds the transaction search, tagged and untagged location
     * requests, the payment business-ID check, request decryption, the direct-or-prompted choice,
     * the last-payment cancel and the cancel-refund search. Unmatched codes go to the base
     * dispatch.
     */
    private Object invokeFourth(int callSite, Object... args) {
        int code = callSite % (RandomSource.nextInt() ^ 0x7c4c1f39);
        // Starts empty and keeps that value for any method the business check has no branch for.
        String businessId = "";
        switch (code) {
            // Transaction search. The range is today only when sameDay is true, and otherwise runs
            // from a seed-derived day offset up to today. The settle status also depends on
            // sameDay, and TransactionSearchCallback is told which kind of search it is.
            case 105: {
                boolean sameDay = (Boolean) args[0];
                String accountNumber = (String) args[1];
                String amount = (String) args[2];
                PrefManager codePrefs = prefManager;
                int codeSeed = SeedCache.getValue();
                String headerCode = codePrefs.getString(StringDecoder.decode("", (short) (~codeSeed & ~0xdf0 | 0xdf0 & codeSeed)));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueSeed = KeyTable.getSeed();
                String headerValue = valuePrefs.getString(TextDecoder.decode("",
                        (short) ((~valueSeed | 0xffffb059) & (valueSeed | 0x4fa6))));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                short readerKey = (short) (SeedRegistry.getValue() ^ 0x31f2);
                short readerOffset = (short) (SeedRegistry.getValue() ^ 0x4d31);
                int[] readerChars = new int[19];
                CharCursor readerCursor = new CharCursor("");
                int readerLength = 0;
                while (readerCursor.hasNext()) {
                    int codePoint = readerCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    // Subtracts key plus index and adds the offset for each value.
                    readerChars[readerLength] = transform.encode(transform.decode(codePoint) - ((readerKey & readerLength) + (readerKey | readerLength)) + readerOffset);
                    readerLength = (readerLength | 1) + (readerLength & 1);
                }
                header.setReaderId(readerPrefs.getString(new String(readerChars, 0, readerLength)));
                int patternSeed = SeedProvider.getValue();
                int patternOther = SeedProvider.getValue();
                String datePattern = PairKeyDecoder.decode("", (short) (~patternSeed & ~0x2c70 | 0x2c70 & patternSeed),
                        (short) (~patternOther & ~0x3b74 | 0x3b74 & patternOther));
                Locale locale = Locale.TAIWAN;
                DateFormat format = new SimpleDateFormat(datePattern, locale);
                Calendar calendar = Calendar.getInstance();
                String toDate = format.format(calendar.getTime());
                // Only the other-day search moves the calendar, so toDate is always today, and for
                // a same-day search fromDate equals it.
                if (!sameDay) {
                    int daySeed = RandomSource.nextInt();
                    calendar.add(Calendar.DATE, ~daySeed & 0x83b3ee90 | 0x7c4c116f & daySeed);
                }
                String fromDate = format.format(calendar.getTime());
                WSDLAdditionalData2001Request additionalData = new WSDLAdditionalData2001Request();
                additionalData.setFromDate(fromDate);
                additionalData.setToDate(toDate);
                int typeSeed = SeedGenerator.getIntValue();
                additionalData.setTIDType(NameDecoder.decodeAlt("", (short) ((~typeSeed | 0xcec61d65) & (0x3139e29a | typeSeed) ^ RandomSource.nextInt())));
                additionalData.setPrimaryAcctNum(accountNumber);
                String settleStatus;
                if (sameDay) {
                    int statusSeed = SeedGenerator.getIntValue();
                    settleStatus = StringDecoder.decodeAlt("", (short) ((~statusSeed | 0x7ae2) & (statusSeed | 0xffff851d)));
                } else {
                    int statusMask = SeedRegistry.getValue() ^ 0xd05ae8d9;
                    int statusSeed = SeedCache.getValue();
                    settleStatus = LetterDecoder.decode("", (short) (statusMask & ~statusSeed | ~statusMask & statusSeed));
                }
                additionalData.setSettleStatus(settleStatus);
                additionalData.setEncry("");
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                WSDLReqData2001Request reqData = new WSDLReqData2001Request();
                // The amount is sent as the caller's string, without parsing.
                reqData.setTransAmount(amount);
                request.setReqData(reqData);
                wsdlManager.sendByRx(request, new TransactionSearchCallback(this, sameDay));
                return null;
            }
            // Builds a tag and requests a location with a tagged lambda.
            case 106: {
                T2PLocationManager manager = locationManager;
                int seed = SeedState.getCachedInt();
                short key = (short) (~seed & 0x79a5 | ~0x79a5 & seed);
                int[] chars = new int[19];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    // With key 2, index 1 and value 10 the slot gets 2+2+2+1+10 = 17.
                    chars[length] = transform.encode(key + key + key + length + transform.decode(codePoint));
                    int bit = 1;
                    while (bit != 0) {
                        int next = length ^ bit;
                        bit = (length & bit) << 1;
                        length = next;
                    }
                }
                String tag = new String(chars, 0, length);
                manager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda0(this, tag));
                return null;
            }
            case 107:
                // setValue, unlike postValue, must run on the main thread, so this case expects to
                // be called there.
                mProgressBar.setValue(Boolean.TRUE);
                // Untagged lambda: only this view model travels on.
                locationManager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda7(this));
                return null;
            case 108:
                mProgressBar.setValue(Boolean.TRUE);
                locationManager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda3(this));
                return null;
            // Checks that the payment method is enabled. It maps the method to a business ID and
            // walks the stored 1003 business list for a match, ignoring case. A match, or plain
            // Payment without one, hides progress and posts the QR or proximity flag; other
            // methods get their own error.
            case 109: {
                WSDLRootResponse wsdl1003Response = userRepository.getWSDL1003Response();
                T2PMethodEnum methodEnum = userRepository.getMethodEnum();
                T2PMethodEnum paymentMethod = T2PMethodEnum.Payment;
                int defaultMask = RandomSource.nextInt() ^ 0x7c4c51aa;
                int defaultSeed = SeedState.getCachedInt();
                short defaultKey = (short) ((~defaultMask | ~defaultSeed) & (defaultSeed | defaultMask));
                int[] defaultChars = new int[2];
                CharCursor defaultCursor = new CharCursor("");
                int defaultLength = 0;
                while (defaultCursor.hasNext()) {
                    int codePoint = defaultCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int carry = defaultKey;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    int indexCarry = defaultLength;
                    while (indexCarry != 0) {
                        int partial = sum ^ indexCarry;
                        indexCarry = (indexCarry & sum) << 1;
                        sum = partial;
                    }
                    defaultChars[defaultLength] = transform.encode(decoded - sum);
                    defaultLength++;
                }
                // The Payment ID is built for every method, because the no-match test compares
                // against it.
                String paymentBusinessId = new String(defaultChars, 0, defaultLength);
                // Methods outside this chain keep businessId at its initial value.
                if (methodEnum == paymentMethod) {
                    businessId = paymentBusinessId;
                } else if (methodEnum == T2PMethodEnum.RPayment) {
                    short idKey = (short) (SeedProvider.getValue() ^ 0x4ba57faa ^ SeedGenerator.getIntValue());
                    int idSeed = SeedGenerator.getIntValue();
                    short idStep = (short) (~idSeed & ~0x1048 | 0x1048 & idSeed);
                    int[] idChars = new int[2];
                    CharCursor idCursor = new CharCursor("");
                    int idLength = 0;
                    while (idCursor.hasNext()) {
                        int codePoint = idCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        short[] keys = StringDecoder.KEYS;
                        short tableKey = keys[idLength % keys.length];
                        int sum = idLength * idStep;
                        int carry = idKey;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        // Subtracts the table entry XOR (index times step plus key) from each
                        // value.
                        idChars[idLength] = transform.encode(decoded - (tableKey ^ sum));
                        idLength = (idLength | 1) + (idLength & 1);
                    }
                    businessId = new String(idChars, 0, idLength);
                } else if (methodEnum == T2PMethodEnum.UPayment) {
                    int idSeed = SeedGenerator.getIntValue();
                    int idMask = ~idSeed & 0xcec62fe4 | 0x3139d01b & idSeed;
                    int idOther = SeedProvider.getValue();
                    short idKey = (short) ((~idMask | ~idOther) & (idOther | idMask));
                    int[] idChars = new int[2];
                    CharCursor idCursor = new CharCursor("");
                    int idLength = 0;
                    while (idCursor.hasNext()) {
                        int codePoint = idCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        short[] keys = StringDecoder.KEYS;
                        idChars[idLength] = transform.encode(decoded - (keys[idLength % keys.length] ^ (idKey & idLength) + (idKey | idLength)));
                        idLength++;
                    }
                    businessId = new String(idChars, 0, idLength);
                } else if (methodEnum == T2PMethodEnum.IPayment) {
                    int idSeed = SeedState.getCachedInt();
                    businessId = TextDecoder.decodeAlt("", (short) ((~idSeed | 0xffffc749) & (idSeed | 0x38b6)), (short) (SeedState.getCachedInt() ^ 0x265e));
                } else if (methodEnum == T2PMethodEnum.SPayment) {
                    int idSeed = KeyTable.getSeed();
                    int idMask = SeedProvider.getValue() ^ 0xb45af816;
                    short idKey = (short) ((~idSeed & 0xf732692c | 0x8cd96d3 & idSeed) ^ RandomSource.nextInt());
                    short idStep = (short) (idMask ^ RandomSource.nextInt());
                    int[] idChars = new int[2];
                    CharCursor idCursor = new CharCursor("");
                    int idLength = 0;
                    while (idCursor.hasNext()) {
                        int codePoint = idCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        int product = idLength * idStep;
                        // ~p & k | ~k & p is p XOR k, where p is index times step.
                        idChars[idLength] = transform.encode(decoded - (~product & idKey | ~idKey & product));
                        idLength++;
                    }
                    businessId = new String(idChars, 0, idLength);
                } else if (methodEnum == T2PMethodEnum.AEPayment) {
                    int idSeed = SeedGenerator.getIntValue();
                    int idMask = (~idSeed | 0xcec613a0) & (0x3139ec5f | idSeed);
                    int idOther = SeedState.getCachedInt();
                    short idKey = (short) ((~idOther | 0xffffc276) & (idOther | 0x3d89));
                    int idOffsetSeed = SeedState.getCachedInt();
                    short idOffset = (short) (idMask & ~idOffsetSeed | ~idMask & idOffsetSeed);
                    int[] idChars = new int[2];
                    CharCursor idCursor = new CharCursor("");
                    int idLength = 0;
                    while (idCursor.hasNext()) {
                        int codePoint = idCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        int sum = idKey + idLength;
                        // (s & d) + (d | s) - offset is s + d - offset, where s is the key plus
                        // the index.
                        idChars[idLength] = transform.encode((sum & decoded) + (decoded | sum) - idOffset);
                        int bit = 1;
                        while (bit != 0) {
                            int next = idLength ^ bit;
                            bit = (idLength & bit) << 1;
                            idLength = next;
                        }
                    }
                    businessId = new String(idChars, 0, idLength);
                } else if (methodEnum == T2PMethodEnum.QRPayment) {
                    int idSeed = SecureRandomSource.nextInt();
                    int idMask = ~idSeed & 0xe60d3fa1 | 0x19f2c05e & idSeed;
                    short idKey = (short) (SeedState.getCachedInt() ^ 0x506);
                    int idOther = SeedState.getCachedInt();
                    short idOffset = (short) (idMask & ~idOther | ~idMask & idOther);
                    int[] idChars = new int[2];
                    CharCursor idCursor = new CharCursor("");
                    int idLength = 0;
                    while (idCursor.hasNext()) {
                        int codePoint = idCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        int sum = idKey;
                        int carry = idLength;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        // Subtracts key plus index, then the offset, from each value.
                        idChars[idLength] = transform.encode(decoded - sum - idOffset);
                        idLength++;
                    }
                    businessId = new String(idChars, 0, idLength);
                }
                Iterator<WSDLAdditionalData1003Response.BusinessResult.Result> iterator = ((WSDLAdditionalData1003Response) wsdl1003Response.getAdditionalData())
                        .getBusinessResult().getResultList().iterator();
                // The loop ends at the first result whose ID matches businessId, ignoring case,
                // and falls through to the success path below.
                do {
                    if (!iterator.hasNext()) {
                        // With no match, a business ID equal to the Payment one breaks to the
                        // success path, so Payment goes on even when its ID is not listed.
                        // RPayment, UPayment, IPayment, SPayment and AEPayment each return with
                        // their own error.
                        if (!paymentBusinessId.equals(businessId)) {
                            if (methodEnum == T2PMethodEnum.RPayment) {
                                onError(T2PError.T017);
                                return null;
                            }
                            if (methodEnum == T2PMethodEnum.UPayment) {
                                onError(T2PError.T016);
                                return null;
                            }
                            if (methodEnum == T2PMethodEnum.IPayment) {
                                onError(T2PError.T018);
                                return null;
                            }
                            if (methodEnum == T2PMethodEnum.SPayment) {
                                onError(T2PError.T014);
                                return null;
                            }
                            if (methodEnum == T2PMethodEnum.AEPayment) {
                                onError(T2PError.T015);
                                return null;
                            }
                            // QRPayment reports T099 and then reaches the shared return. A method
                            // not named here returns with no error.
                            if (methodEnum == T2PMethodEnum.QRPayment) {
                                onError(T2PError.T099);
                            }
                            return null;
                        }
                        break;
                    }
                } while (!businessId.equalsIgnoreCase(iterator.next().getBusinessID()));
                // Progress is hidden only on the success path. The error paths leave it to
                // onError.
                mProgressBar.postValue(Boolean.FALSE);
                // QR payments show the scanner instead of the card prompt. Every other method that
                // gets here posts the proximity flag.
                if (methodEnum == T2PMethodEnum.QRPayment) {
                    scanQRCodeLiveData.postValue(Boolean.TRUE);
                    return null;
                }
                proximityCardLiveData.postValue(Boolean.TRUE);
                return null;
            }
            // Decodes the hex text to bytes, decrypts them with the keystore and reads the result
            // as UTF-8. Malformed hex is handled however EncodeUtil.fromHex handles it.
            case 110: {
                byte[] encrypted = EncodeUtil.fromHex((String) args[0]);
                byte[] decrypted = keystore.dpt(encrypted);
                Charset charset = StandardCharsets.UTF_8;
                return new String(decrypted, charset);
            }
            // Chooses between running the method's flow at once and the prompted path, by a
            // boolean preference read under a built key. Only the prompted path also gets the
            // request string.
            case 111: {
                T2PMethodEnum methodEnum = (T2PMethodEnum) args[0];
                String request = (String) args[1];
                PrefManager manager = prefManager;
                int seed = SeedState.getCachedInt();
                short key = (short) ((~seed & 0xa659f385 | 0x59a60c7a & seed) ^ SeedProvider.getValue());
                int[] chars = new int[10];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    // (k | i) & (~k | ~i) is k XOR i, subtracted from each value.
                    chars[length] = transform.encode(transform.decode(codePoint) - ((key | length) & (~key | ~length)));
                    int bit = 1;
                    while (bit != 0) {
                        int next = length ^ bit;
                        bit = (length & bit) << 1;
                        length = next;
                    }
                }
                if (manager.getBoolean(new String(chars, 0, length))) {
                    executeDirect(methodEnum);
                    return null;
                }
                executePrompted(methodEnum, request);
                return null;
            }
            // Sends a 2003 payload whose EJ number comes from preferences rather than from a
            // stored request. TransactionWsdlCallback handles the reply.
            case 112: {
                String latitude = (String) args[0];
                String longitude = (String) args[1];
                PrefManager codePrefs = prefManager;
                int codeSeed = SecureRandomSource.nextInt();
                int codeMask = (~codeSeed | 0xe60d2aba) & (0x19f2d545 | codeSeed);
                int codeOther = SeedGenerator.getIntValue();
                String headerCode = codePrefs.getString(NameDecoder.decode("",
                        (short) (codeMask & ~codeOther | ~codeMask & codeOther)));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                short valueKey = (short) (SeedCache.getValue() ^ 0x9ab13dd4 ^ SeedCache.getValue());
                int valueSeed = SeedCache.getValue();
                short valueStep = (short) ((~valueSeed | 0x6660) & (valueSeed | 0xffff999f));
                int[] valueChars = new int[13];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int codePoint = valueCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    // * binds before ^: index times step, XOR key, is then added to each value.
                    int mixed = valueLength * valueStep ^ valueKey;
                    valueChars[valueLength] = transform.encode((mixed & decoded) + (decoded | mixed));
                    valueLength = (valueLength | 1) + (valueLength & 1);
                }
                String headerValue = valuePrefs.getString(new String(valueChars, 0, valueLength));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                request.getHeader()
                        .setReaderId(prefManager.getString(StringDecoder.decode("", (short) (SeedGenerator.getIntValue() ^ 0xffffab14))));
                WSDLAdditionalData2003Request additionalData = new WSDLAdditionalData2003Request();
                PrefManager ejPrefs = prefManager;
                int ejSeed = SeedGenerator.getIntValue();
                short ejKey = (short) (~ejSeed & ~0x6efd | 0x6efd & ejSeed);
                int[] ejChars = new int[9];
                CharCursor ejCursor = new CharCursor("");
                int ejLength = 0;
                while (ejCursor.hasNext()) {
                    int codePoint = ejCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    // Twice the key plus the index is added to each value.
                    int sum = ejKey + ejKey + ejLength;
                    ejChars[ejLength] = transform.encode((sum & decoded) + (decoded | sum));
                    int bit = 1;
                    while (bit != 0) {
                        int next = ejLength ^ bit;
                        bit = (ejLength & bit) << 1;
                        ejLength = next;
                    }
                }
                additionalData.setEJNO(ejPrefs.getString(new String(ejChars, 0, ejLength)));
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new TransactionWsdlCallback(this));
                return null;
            }
            // Cancel-refund search covers the past six days up to today. The card number and
            // amount come from the stored cancel-refund request, and the 2002 payload's reply goes
            // to CancelRefundSearchCallback.
            case 113: {
                String tag = (String) args[0];
                String latitude = (String) args[1];
                String longitude = (String) args[2];
                Locale locale = Locale.TAIWAN;
                int formatSeed = RandomSource.nextInt();
                int formatMask = (~formatSeed | 0x7c4c42f4) & (0x83b3bd0b | formatSeed);
                int formatOther = SeedProvider.getValue();
                short formatKey = (short) (~formatOther & ~0xbab | 0xbab & formatOther);
                int formatOffsetSeed = SeedProvider.getValue();
                short formatOffset = (short) ((~formatMask | ~formatOffsetSeed) & (formatOffsetSeed | formatMask));
                int[] formatChars = new int[23];
                CharCursor formatCursor = new CharCursor("");
                int formatLength = 0;
                while (formatCursor.hasNext()) {
                    int codePoint = formatCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = formatKey;
                    int carry = formatLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    int difference = decoded - sum;
                    // (d & o) + (d | o) is d + o, where d is the value minus key plus index.
                    formatChars[formatLength] = transform.encode((difference & formatOffset) + (difference | formatOffset));
                    formatLength++;
                }
                String formatPattern = new String(formatChars, 0, formatLength);
                // Seed-derived length; it must leave room for the two coordinate writes.
                Object[] formatArgs = new Object[SeedProvider.getValue() ^ 0xb45ad542];
                formatArgs[0] = latitude;
                formatArgs[1] = longitude;
                String location = String.format(locale, formatPattern, formatArgs);
                int labelSeed = SeedProvider.getValue();
                int labelMask = ~labelSeed & 0x4ba553f0 | 0xb45aac0f & labelSeed;
                int labelStepSeed = SecureRandomSource.nextInt();
                int labelStepMask = (~labelStepSeed | 0xe60d2dc2) & (0x19f2d23d | labelStepSeed);
                int labelOther = SeedGenerator.getIntValue();
                int labelStepOther = SeedGenerator.getIntValue();
                CTBCDebugLog.printLine(PairKeyDecoder.decode("",
                        (short) (labelMask & ~labelOther | ~labelMask & labelOther), (short) ((~labelStepMask | ~labelStepOther) & (labelStepOther | labelStepMask))), tag, location);
                PrefManager codePrefs = prefManager;
                int codeSeed = SecureRandomSource.nextInt();
                short codeKey = (short) (~codeSeed & 0x51db | ~0x51db & codeSeed);
                int[] codeChars = new int[14];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int codePoint = codeCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int sum = codeKey;
                    int carry = codeLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    while (decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                    }
                    codeChars[codeLength] = transform.encode(sum);
                    codeLength++;
                }
                String headerCode = codePrefs.getString(new String(codeChars, 0, codeLength));
                String username = userRepository.getLoginData().getUsername();
                PrefManager valuePrefs = prefManager;
                int valueSeed = SeedState.getCachedInt();
                int valueMask = (~valueSeed | 0x59a61e4b) & (0xa659e1b4 | valueSeed);
                int valueOther = SeedProvider.getValue();
                short valueKey = (short) ((~valueMask | ~valueOther) & (valueOther | valueMask));
                int[] valueChars = new int[13];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int codePoint = valueCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int carry = valueKey;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    int keyCarry = valueKey;
                    while (keyCarry != 0) {
                        int partial = sum ^ keyCarry;
                        keyCarry = (keyCarry & sum) << 1;
                        sum = partial;
                    }
                    int indexCarry = valueLength;
                    while (indexCarry != 0) {
                        int partial = sum ^ indexCarry;
                        indexCarry = (indexCarry & sum) << 1;
                        sum = partial;
                    }
                    // Three times the key plus the index is subtracted from each value, built by
                    // three carry loops.
                    valueChars[valueLength] = transform.encode(decoded - sum);
                    valueLength = (valueLength | 1) + (valueLength & 1);
                }
                String headerValue = valuePrefs.getString(new String(valueChars, 0, valueLength));
                WSDLMPS10Request request = new WSDLMPS10Request<>(headerCode, username, headerValue);
                WSDLHeaderRequest header = request.getHeader();
                PrefManager readerPrefs = prefManager;
                int readerSeed = RandomSource.nextInt();
                int readerMask = (~readerSeed | 0x7c4c629f) & (0x83b39d60 | readerSeed);
                int readerOther = SeedGenerator.getIntValue();
                header.setReaderId(readerPrefs.getString(LetterDecoder.decode("",
                        (short) ((~readerMask | ~readerOther) & (readerOther | readerMask)))));
                int dateSeed = SeedGenerator.getIntValue();
                short dateKey = (short) ((~dateSeed | 0x3139fc0d) & (0xcec603f2 | dateSeed) ^ SeedCache.getValue());
                int[] dateChars = new int[8];
                CharCursor dateCursor = new CharCursor("");
                int dateLength = 0;
                while (dateCursor.hasNext()) {
                    int codePoint = dateCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    int doubled = dateKey + dateKey;
                    // doubled plus key is three times the key, and the index is added next.
                    int tripled = (doubled & dateKey) + (doubled | dateKey);
                    int sum = (tripled & dateLength) + (tripled | dateLength);
                    dateChars[dateLength] = transform.encode((sum & decoded) + (decoded | sum));
                    dateLength++;
                }
                String datePattern = new String(dateChars, 0, dateLength);
                Locale dateLocale = Locale.TAIWAN;
                DateFormat format = new SimpleDateFormat(datePattern, dateLocale);
                Calendar calendar = Calendar.getInstance();
                String toDate = format.format(calendar.getTime());
                // If today is the 10th, fromDate becomes the 4th.
                calendar.add(Calendar.DATE, -6);
                String fromDate = format.format(calendar.getTime());
                String cardNo = refundTransactionRepository.getCancelRefundPaymentRequest().getCardNo();
                String accountNumber = cardNo == null ? "" : cardNo;
                WSDLAdditionalData2002Request additionalData = new WSDLAdditionalData2002Request();
                additionalData.setFromDate(fromDate);
                additionalData.setToDate(toDate);
                int typeMask = SeedRegistry.getValue() ^ 0xd05ad4b5;
                int typeSeed = SeedProvider.getValue();
                additionalData.setTIDType(StringDecoder.decodeShifted("", (short) ((~typeMask | ~typeSeed) & (typeSeed | typeMask))));
                additionalData.setPrimaryAcctNum(accountNumber);
                int statusSeed = SeedState.getCachedInt();
                int statusMask = (~statusSeed | 0x59a605c7) & (0xa659fa38 | statusSeed);
                int statusOther = SeedGenerator.getIntValue();
                short statusKey = (short) (statusMask & ~statusOther | ~statusMask & statusOther);
                short statusStep = (short) (SeedGenerator.getIntValue() ^ 0xffffe3cf);
                int[] statusChars = new int[8];
                CharCursor statusCursor = new CharCursor("");
                int statusLength = 0;
                while (statusCursor.hasNext()) {
                    int codePoint = statusCursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] keys = StringDecoder.KEYS;
                    short tableKey = keys[statusLength % keys.length];
                    int sum = statusLength * statusStep;
                    int carry = statusKey;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // Subtracts the table entry XOR (index times step plus key) from each value.
                    statusChars[statusLength] = transform.encode(decoded - (tableKey ^ sum));
                    statusLength = (statusLength | 1) + (statusLength & 1);
                }
                additionalData.setSettleStatus(new String(statusChars, 0, statusLength));
                additionalData.setEncry("");
                additionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData())
                        .getSID());
                request.setAdditionalData(additionalData);
                WSDLReqData2002Request reqData = new WSDLReqData2002Request();
                // The stored numeric amount is sent as its decimal string in the 2002 request
                // data.
                reqData.setTransAmount(String.valueOf(refundTransactionRepository.getCancelRefundPaymentRequest().getAmount()));
                request.setReqData(reqData);
                wsdlManager.sendByRx(request, new CancelRefundSearchCallback(this));
                return null;
            }
            // Codes unmatched by all four stages reach the base class's dispatch.
            default:
                return super.dispatch(code, args);
        }
    }

    /**
     * Passes a method to a static case as args[1]; invokeStaticSecond's case 40 takes this shape
     * for executeDirect.
     */
    public static void access$6000(T2PMainViewModel viewModel, T2PMethodEnum t2PMethodEnum) {
        invokeStatic(278215, viewModel, t2PMethodEnum);
    }

    public static T2PUserRepository access$6100(T2PMainViewModel viewModel) {
        return (T2PUserRepository) invokeStatic(37126, viewModel);
    }

    public static MutableLiveData access$6200(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(215179, viewModel);
    }

    public static void access$6300(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(267113, viewModel, response);
    }

    public static void access$6400(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(181818, viewModel, error);
    }

    public static void access$6500(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(107621, viewModel, error);
    }

    public static MutableLiveData access$6600(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(170699, viewModel);
    }

    public static void access$6700(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(244865, viewModel, error);
    }

    /**
     * Third instance stage. It holds the attestation and init starts, the timeout LiveData,
     * location init, the full method-request validation, and the preference-gated logout and
     * timeout checks. Code 104 is handled before the switch.
     */
    private Object invokeThird(int callSite, Object... args) {
        int code = callSite % (RandomSource.nextInt() ^ 0x7c4c1f39);
        // Code 104 skips the switch. It shows progress and asks for a location with an untagged
        // lambda.
        if (code != 104) {
            // Shared by the switch cases; only the check-settle date loop uses it.
            int dateLength = 0;
            switch (code) {
                case 4:
                    // Attestation without a method or request; SDKLoginCallback takes only this
                    // view model.
                    sdkManager.attest(new SDKLoginCallback(this));
                    return null;
                case 5:
                    return userRepository.getTimeoutLiveData();
                case 6:
                    // Passes initRequest as stored, which only a validated Init request sets.
                    sdkManager.init(initRequest, new LoginCallback2(this));
                    return null;
                case 7:
                    locationManager.init();
                    return null;
                // Validates a method request in a fixed order. A passed-in error ends it first.
                // Then the method and the generic request are stored, orientation is posted, the
                // method's fields are checked, GPS is checked, and Init, Register or an attested
                // flow starts. A failed check calls onError once and returns.
                case 8: {
                    int methodValue = (Integer) args[0];
                    String request = (String) args[1];
                    NfcManager manager = (NfcManager) args[2];
                    T2PError resError = (T2PError) args[3];
                    // A non-null error from the caller wins over everything else, and nothing is
                    // stored.
                    if (resError != null) {
                        onError(resError);
                        return null;
                    }

                    // The method is stored before any parsing, so it is set even if a later step
                    // throws.
                    userRepository.setMethodEnum(T2PMethodEnum.find(methodValue));
                    T2PMethodEnum t2PMethodEnum = userRepository.getMethodEnum();
                    // The generic form goes to mRequest on every path, apart from the typed parse
                    // below.
                    mRequest = mGson.fromJson(decryptRequest(request), T2PReqeust.class);

                    MutableLiveData<Integer> orientationData = orientationLiveData;
                    PrefManager orientationPrefs = prefManager;
                    int orientationSeed = RandomSource.nextInt();
                    orientationData.postValue(orientationPrefs.getInt(TextDecoder.decode("",
                            (short) ((~orientationSeed | 0xfffff4d8) & (orientationSeed | 0xb27))), 1));

                    // Register data is stored before its checks. Then MID, admin password and OTP
                    // must each be non-empty, or T013 follows. This branch makes no flag check.
                    if (t2PMethodEnum == T2PMethodEnum.Register) {
                        T2PRegisterRequest registerRequest = mGson.fromJson(decryptRequest(request), T2PRegisterRequest.class);
                        userRepository.setRegisterData(registerRequest);

                        if (registerRequest.getMid() == null || registerRequest.getMid().length() == 0) {
                            onError(T2PError.T013);
                            return null;
                        }

                        if (registerRequest.getAdminpassword() == null || registerRequest.getAdminpassword().length() == 0) {
                            onError(T2PError.T013);
                            return null;
                        }

                        if (registerRequest.getOtp() == null || registerRequest.getOtp().length() == 0) {
                            onError(T2PError.T013);
                            return null;
                        }
                    } else {
                        T2PMethodEnum loginMethod = T2PMethodEnum.Login;
                        int flagSeed = KeyTable.getSeed();
                        short flagKey = (short) (~flagSeed & 0x1d01 | ~0x1d01 & flagSeed);
                        int flagOther = KeyTable.getSeed();
                        short flagOffset = (short) ((~flagOther | 0xfffff64e) & (flagOther | 0x9b1));
                        int[] flagChars = new int[11];
                        CharCursor flagCursor = new CharCursor("");
                        int flagLength = 0;
                        while (flagCursor.hasNext()) {
                            int codePoint = flagCursor.next();
                            ByteTransform transform = ByteTransform.of(codePoint);
                            flagChars[flagLength] = transform.encode(transform.decode(codePoint) - ((flagKey & flagLength) + (flagKey | flagLength)) + flagOffset);
                            int bit = 1;
                            while (bit != 0) {
                                int next = flagLength ^ bit;
                                bit = (flagLength & bit) << 1;
                                flagLength = next;
                            }
                        }
                        // Built once and reused by every branch below for the same preference
                        // check.
                        String flagName = new String(flagChars, 0, flagLength);

                        if (t2PMethodEnum == loginMethod) {
                            T2PLoginRequest loginRequest = mGson.fromJson(decryptRequest(request), T2PLoginRequest.class);

                            // A false flag stops login with T007 before any field is looked at.
                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            // Null and empty usernames both fail with T009.
                            if (loginRequest.getUsername() == null || loginRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (loginRequest.getPassword() == null || loginRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.Payment ||
                                t2PMethodEnum == T2PMethodEnum.IPayment ||
                                t2PMethodEnum == T2PMethodEnum.UPayment ||
                                t2PMethodEnum == T2PMethodEnum.RPayment ||
                                t2PMethodEnum == T2PMethodEnum.QRPayment) {
                            // Payment kinds: the request is stored first, then the flag, username,
                            // password, a positive amount, battery of at least 10, the timeout
                            // flags and, except for QR, an enabled NFC adapter are checked in that
                            // order.
                            T2PBasePaymentRequest paymentRequest = mGson.fromJson(decryptRequest(request), T2PPaymentRequest.class);

                            transactionRepository.setPaymentRequest(paymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (paymentRequest.getUsername() == null || paymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (paymentRequest.getPassword() == null || paymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                            // Amount 0 and negative amounts fail with T011, while 1 passes.
                            if (paymentRequest.getAmount() <= 0) {
                                onError(T2PError.T011);
                                return null;
                            }

                            // Battery 9 fails with T002, while 10 passes.
                            if (sdkManager.getBatteryPercent() < 10) {
                                onError(T2PError.T002);
                                return null;
                            }

                            // T004 needs both the timeout LiveData and a preference flag to be
                            // true. The LiveData must already hold a value, since it is unboxed.
                            if ((Boolean) userRepository.getTimeoutLiveData().getValue()) {
                                PrefManager timeoutPrefs = prefManager;
                                int timeoutSeed = SeedCache.getValue();
                                short timeoutKey = (short) ((~timeoutSeed | 0x540e) & (timeoutSeed | 0xffffabf1));
                                int[] timeoutChars = new int[10];
                                CharCursor timeoutCursor = new CharCursor("");
                                int timeoutLength = 0;
                                while (timeoutCursor.hasNext()) {
                                    int codePoint = timeoutCursor.next();
                                    ByteTransform transform = ByteTransform.of(codePoint);
                                    timeoutChars[timeoutLength] = transform.encode(timeoutKey + timeoutLength + transform.decode(codePoint));
                                    int bit = 1;
                                    while (bit != 0) {
                                        int next = timeoutLength ^ bit;
                                        bit = (timeoutLength & bit) << 1;
                                        timeoutLength = next;
                                    }
                                }
                                if (timeoutPrefs.getBoolean(new String(timeoutChars, 0, timeoutLength))) {
                                    onError(T2PError.T004);
                                    return null;
                                }
                            }

                            // QR payments need no NFC, so they skip both adapter checks.
                            if (t2PMethodEnum != T2PMethodEnum.QRPayment) {
                                // A device without NFC has no default adapter and fails with S004,
                                // as does one with NFC switched off.
                                NfcAdapter adapter = manager.getDefaultAdapter();
                                if (adapter == null) {
                                    onError(T2PError.S004);
                                    return null;
                                }

                                if (!adapter.isEnabled()) {
                                    onError(T2PError.S004);
                                    return null;
                                }
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.CancelPayment) {
                            // Cancels check the amount and battery but not NFC.
                            T2PCancelPaymentRequest cancelPaymentRequest = mGson.fromJson(decryptRequest(request), T2PCancelPaymentRequest.class);

                            cancelTransactionRepository.setCancelPaymentRequest(cancelPaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (cancelPaymentRequest.getUsername() == null || cancelPaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (cancelPaymentRequest.getPassword() == null || cancelPaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                            if (cancelPaymentRequest.getAmount() <= 0) {
                                onError(T2PError.T011);
                                return null;
                            }

                            if (sdkManager.getBatteryPercent() < 10) {
                                onError(T2PError.T002);
                                return null;
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.QueryRefundPayment) {
                            // Query refund checks neither battery nor NFC, and checks the amount
                            // only when there is no wallet ID.
                            T2PQueryRefundPaymentRequest refundPaymentRequest = mGson.fromJson(decryptRequest(request), T2PQueryRefundPaymentRequest.class);

                            refundTransactionRepository.setQueryRefundPaymentRequest(refundPaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (refundPaymentRequest.getUsername() == null || refundPaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (refundPaymentRequest.getPassword() == null || refundPaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                            if (refundPaymentRequest.getWalletId() == null) {
                                if (refundPaymentRequest.getAmount() <= 0) {
                                    onError(T2PError.T011);
                                    return null;
                                }
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.CancelRefundPayment) {
                            // Cancel refund checks the amount and, for a given card number, its
                            // length.
                            T2PCancelRefundPaymentRequest cancelRefundPaymentRequest = mGson.fromJson(decryptRequest(request), T2PCancelRefundPaymentRequest.class);

                            refundTransactionRepository.setCancelRefundPaymentRequest(cancelRefundPaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (cancelRefundPaymentRequest.getUsername() == null || cancelRefundPaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (cancelRefundPaymentRequest.getPassword() == null || cancelRefundPaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                            if (cancelRefundPaymentRequest.getAmount() <= 0) {
                                onError(T2PError.T011);
                                return null;
                            }

                            // The card number is trimmed first, so surrounding spaces do not
                            // count. An absent or blank number skips the length check.
                            String cardno = cancelRefundPaymentRequest.getCardNo() == null
                                    ? "" : cancelRefundPaymentRequest.getCardNo().trim();
                            if (!cardno.isEmpty()) {
                                int length = cardno.length();
                                int lengthSeed = SeedRegistry.getValue();
                                // A non-empty card number must have exactly the seed-derived
                                // length, or T013 follows.
                                if (length != ((~lengthSeed | 0xd05ab608) & (0x2fa549f7 | lengthSeed))) {
                                    onError(T2PError.T013);
                                    return null;
                                }
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.RefundPayment) {
                            // Refunds check battery and NFC but make no amount check here.
                            T2PRefundPaymentRequest refundPaymentRequest = mGson.fromJson(decryptRequest(request), T2PRefundPaymentRequest.class);

                            refundTransactionRepository.setRefundPaymentRequest(refundPaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (refundPaymentRequest.getUsername() == null || refundPaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (refundPaymentRequest.getPassword() == null || refundPaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                            if (sdkManager.getBatteryPercent() < 10) {
                                onError(T2PError.T002);
                                return null;
                            }

                            NfcAdapter adapter = manager.getDefaultAdapter();
                            if (adapter == null) {
                                onError(T2PError.S004);
                                return null;
                            }

                            if (!adapter.isEnabled()) {
                                onError(T2PError.S004);
                                return null;
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.SettlePayment) {
                            // Settlement checks only the flag and the credentials.
                            T2PSettlePaymentRequest settlePaymentRequest = mGson.fromJson(decryptRequest(request), T2PSettlePaymentRequest.class);

                            settleRepository.setSettlePaymentReqeust(settlePaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (settlePaymentRequest.getUsername() == null || settlePaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (settlePaymentRequest.getPassword() == null || settlePaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.CheckPayment) {
                            // Check payment checks only the flag and the credentials; the date is
                            // read later, when the request is built.
                            T2PCheckPaymentRequest checkPaymentRequest = mGson.fromJson(decryptRequest(request), T2PCheckPaymentRequest.class);

                            checkRepository.setCheckPaymentRequest(checkPaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (checkPaymentRequest.getUsername() == null || checkPaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (checkPaymentRequest.getPassword() == null || checkPaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                        } else if (t2PMethodEnum == T2PMethodEnum.CheckLastPayment) {
                            // Check last payment checks only the flag and the credentials.
                            T2PCheckLastPaymentRequest checkLastPaymentRequest = mGson.fromJson(decryptRequest(request), T2PCheckLastPaymentRequest.class);

                            checkRepository.setCheckLastPaymentRequest(checkLastPaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (checkLastPaymentRequest.getUsername() == null || checkLastPaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (checkLastPaymentRequest.getPassword() == null || checkLastPaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                        } else if (t2PMethodEnum == T2PMethodEnum.CancelLastPayment) {
                            // Cancel last payment checks only the flag and the credentials.
                            T2PCancelLastPaymentRequest cancelLastPaymentRequest = mGson.fromJson(decryptRequest(request), T2PCancelLastPaymentRequest.class);

                            cancelTransactionRepository.setCancelLastPaymentRequest(cancelLastPaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (cancelLastPaymentRequest.getUsername() == null || cancelLastPaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (cancelLastPaymentRequest.getPassword() == null || cancelLastPaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.CancelWithEJ) {
                            // Cancel with EJ checks only the flag and the credentials; the EJ
                            // number is read when the request is built.
                            T2PCancelWithEJRequest cancelWithEJRequest = mGson.fromJson(decryptRequest(request), T2PCancelWithEJRequest.class);

                            cancelTransactionRepository.setCancelWithEJRequest(cancelWithEJRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (cancelWithEJRequest.getUsername() == null || cancelWithEJRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (cancelWithEJRequest.getPassword() == null || cancelWithEJRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }

                        } else if (t2PMethodEnum == T2PMethodEnum.RegState) {
                            // RegState parses nothing. After the flag check it answers with result
                            // 1 and finishes, before the GPS check.
                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }
                            T2PBaseResponse response = new T2PRegStateResponse();
                            response.setResult(1);
                            mSDK.onCallback(response);
                            mIsFinish.postValue(Boolean.TRUE);
                            return null;
                        } else if (t2PMethodEnum == T2PMethodEnum.CheckSettlePayment) {
                            T2PCheckSettlePaymentRequest checkSettlePaymentRequest = mGson.fromJson(decryptRequest(request), T2PCheckSettlePaymentRequest.class);

                            // A missing or empty date is replaced by today in a built pattern.
                            // This happens before the request is stored and before the flag check.
                            if (checkSettlePaymentRequest.getDate() == null || checkSettlePaymentRequest.getDate().isEmpty()) {
                                int dateSeed = SeedProvider.getValue();
                                short dateKey = (short) (~dateSeed & ~0x7f95 | 0x7f95 & dateSeed);
                                int dateOther = SeedProvider.getValue();
                                short dateStep = (short) (~dateOther & ~0x6c03 | 0x6c03 & dateOther);
                                int[] dateChars = new int[8];
                                CharCursor dateCursor = new CharCursor("");
                                while (dateCursor.hasNext()) {
                                    int codePoint = dateCursor.next();
                                    ByteTransform transform = ByteTransform.of(codePoint);
                                    int decoded = transform.decode(codePoint);
                                    short[] keys = StringDecoder.KEYS;
                                    short tableKey = keys[dateLength % keys.length];
                                    int sum = dateKey + dateKey;
                                    int carry = dateLength * dateStep;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = partial;
                                    }
                                    int mixed = ~tableKey & sum | ~sum & tableKey;
                                    dateChars[dateLength] = transform.encode((mixed & decoded) + (mixed | decoded));
                                    dateLength++;
                                }
                                String datePattern = new String(dateChars, 0, dateLength);
                                SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.TAIWAN);
                                // new Date() is the current moment, so the default is today's
                                // date.
                                checkSettlePaymentRequest.setDate(format.format(new Date()));
                            }

                            settleRepository.setCheckSettlePaymentReqeust(checkSettlePaymentRequest);

                            if (!prefManager.getBoolean(flagName)) {
                                onError(T2PError.T007);
                                return null;
                            }

                            if (checkSettlePaymentRequest.getUsername() == null || checkSettlePaymentRequest.getUsername().length() == 0) {
                                onError(T2PError.T009);
                                return null;
                            }

                            if (checkSettlePaymentRequest.getPassword() == null || checkSettlePaymentRequest.getPassword().length() == 0) {
                                onError(T2PError.T010);
                                return null;
                            }
                        } else if (t2PMethodEnum == T2PMethodEnum.Init) {
                            // Init skips the flag check. All four keys must be non-empty, and
                            // initRequest changes only after the last check passes, so a failed
                            // Init keeps the earlier value.
                            T2PInitRequest requestedInit = mGson.fromJson(decryptRequest(request), T2PInitRequest.class);

                            if (requestedInit.getAccessKey() == null || requestedInit.getAccessKey().isEmpty()) {
                                onError(T2PError.T013);
                                return null;
                            }

                            if (requestedInit.getAPIKey() == null || requestedInit.getAPIKey().isEmpty()) {
                                onError(T2PError.T013);
                                return null;
                            }

                            if (requestedInit.getProjNum() == null || requestedInit.getProjNum().isEmpty()) {
                                onError(T2PError.T013);
                                return null;
                            }

                            if (requestedInit.getSecretKey() == null || requestedInit.getSecretKey().isEmpty()) {
                                onError(T2PError.T013);
                                return null;
                            }

                            initRequest = requestedInit;

                        } else {
                            // Any method without a branch above fails with T099.
                            onError(T2PError.T099);
                            return null;
                        }
                    }

                    // GPS must be on for every request that gets here, Init and Register included.
                    if (!locationManager.detectGPSEnable()) {
                        onError(T2PError.S009);
                        return null;
                    }

                    // Register goes to register without attestation, Init goes to init, and every
                    // other validated method goes to attestPayment with the encrypted request.
                    switch (t2PMethodEnum) {
                        case Init:
                            init();
                            return null;
                        case Register:
                            register();
                            return null;
                        case Login:
                        case Payment:
                        case IPayment:
                        case UPayment:
                        case RPayment:
                        case QRPayment:
                        case CancelPayment:
                        case RefundPayment:
                        case QueryRefundPayment:
                        case CancelRefundPayment:
                        case SettlePayment:
                        case CheckPayment:
                        case CheckLastPayment:
                        case CancelLastPayment:
                        case CancelWithEJ:
                        case CheckSettlePayment:
                            attestPayment(t2PMethodEnum, request);
                            return null;
                        default:
                            return null;
                    }
                }
                // Logs the user out when a preference flag is false, and does nothing when it is
                // true.
                case 9: {
                    PrefManager manager = prefManager;
                    short key = (short) (SeedProvider.getValue() ^ 0xb45abc2a ^ RandomSource.nextInt());
                    int[] chars = new int[10];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        // Three times the key plus the index is subtracted from each value.
                        chars[length] = transform.encode(transform.decode(codePoint) - (key + key + key + length));
                        int bit = 1;
                        while (bit != 0) {
                            int next = length ^ bit;
                            bit = (length & bit) << 1;
                            length = next;
                        }
                    }
                    if (!manager.getBoolean(new String(chars, 0, length))) {
                        userRepository.logout();
                        return null;
                    }
                    break;
                }
                // Reports S003 at once, with no other step.
                case 10:
                    onError(T2PError.S003);
                    return null;
                // Reports T004 when a preference flag is true, and does nothing otherwise.
                case 11: {
                    PrefManager manager = prefManager;
                    int seed = SeedRegistry.getValue();
                    short key = (short) (~seed & 0x36ac | ~0x36ac & seed);
                    int[] chars = new int[10];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        // (key ^ index) is added to each value.
                        chars[length] = transform.encode((key ^ length) + transform.decode(codePoint));
                        length = (length | 1) + (length & 1);
                    }
                    if (manager.getBoolean(new String(chars, 0, length))) {
                        onError(T2PError.T004);
                        return null;
                    }
                    break;
                }
                default:
                    // Codes outside this switch continue to invokeFourth.
                    return invokeFourth(code, args);
            }
            // Cases that break out of the switch land here and return null.
            return null;
        }
        // setValue needs the main thread, so a call site that reduces to 104 must be called from
        // there.
        mProgressBar.setValue(Boolean.TRUE);
        locationManager.getLocation(new T2PMainViewModel$$ExternalSyntheticLambda4(this));
        return null;
    }

    public static void access$6800(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(267124, viewModel, response);
    }

    /**
     * Runs the method's flow without a prompt. invokeStaticSecond's case 40 calls it.
     */
    private void executeDirect(T2PMethodEnum t2PMethodEnum) {
        invoke(148482, t2PMethodEnum);
    }

    public static T2PInitRequest access$6900(T2PMainViewModel viewModel) {
        return (T2PInitRequest) invokeStatic(181768, viewModel);
    }

    /**
     * The prompted path, which gets the encrypted request as well as the method.
     */
    private void executePrompted(T2PMethodEnum t2PMethodEnum, String request) {
        invoke(155901, t2PMethodEnum, request);
    }

    public static void access$7000(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(59439, viewModel, response);
    }

    /**
     * invokeStaticSecond's case 19 calls it with a tag and coordinates.
     */
    private void sendCancelPaymentSearch(String tag, String latitude, String longitude) {
        invoke(89133, tag, latitude, longitude);
    }

    public static void access$7100(T2PMainViewModel viewModel, T2PError error) {
        invokeStatic(222593, viewModel, error);
    }

    /**
     * Static route to decryption; it returns the plain request text.
     */
    public static String access$7200(T2PMainViewModel viewModel, String request) {
        return (String) invokeStatic(70510, viewModel, request);
    }

    public static MutableLiveData access$7300(T2PMainViewModel viewModel) {
        return (MutableLiveData) invokeStatic(196645, viewModel);
    }

    /**
     * invokeStaticSecond's case 16 calls it with the two coordinates only.
     */
    private void sendLastPaymentCheck(String latitude, String longitude) {
        invoke(241200, latitude, longitude);
    }

    public static void access$7400(T2PMainViewModel viewModel, T2PError error, String message) {
        invokeStatic(148449, viewModel, error, message);
    }

    /**
     * Returns the preference manager through invokeStatic.
     */
    public static PrefManager access$7500(T2PMainViewModel viewModel) {
        return (PrefManager) invokeStatic(356093, viewModel);
    }

    /**
     * invokeStaticSecond's case 15 calls it with a tag and coordinates.
     */
    private void sendCancelRefund(String tag, String latitude, String longitude) {
        invoke(289415, tag, latitude, longitude);
    }

    public static void access$7600(T2PMainViewModel viewModel, WSDLRootResponse response) {
        invokeStatic(107608, viewModel, response);
    }

    /**
     * Called from the method switch in invokeSecond for CheckSettlePayment.
     */
    private void checkSettlePayment() {
        invoke(330230);
    }

    public static CTBCTapToPhoneSDK access$7700(T2PMainViewModel viewModel) {
        return (CTBCTapToPhoneSDK) invokeStatic(63097, viewModel);
    }

    ////////////////////////////////////////////
    // region method functions
    void init() {
        // Called by the validation case once an Init request passes; call site 233673 selects the
        // body.
        invoke(233673);
    }

    /**
     * Called from the case that shows progress first and then attests the registration.
     */
    void attestRegister() {
        invoke(352359);
    }

    /**
     * Routes codes sent to dispatch into this class's chain at invoke, so they get the same
     * four-stage matching.
     */
    @Override
    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    /**
     * The result is cast to LiveData; the timeout case returns the user repository's timeout
     * LiveData.
     */
    public LiveData<Boolean> getTimeoutLiveData() {
        return (LiveData) invoke(66767);
    }

    /**
     * Takes the method as an int, the encrypted request, the NfcManager for the adapter checks and
     * an error that ends the request when non-null. This matches the argument layout of
     * invokeThird's case 8.
     */
    void handleMethodRequest(int method, String request, NfcManager nfcManager, T2PError error) {
        invoke(100151, method, request, nfcManager, error);
    }

    /**
     * Body selected by call site 211422, with no arguments.
     */
    public void logout() {
        invoke(211422);
    }

    /**
     * Body selected by call site 166915.
     */
    public void permissionError() {
        invoke(166915);
    }

    /**
     * Body selected by call site 259637.
     */
    void initLocation() {
        invoke(259637);
    }

    /**
     * Body selected by call site 367202.
     */
    public void timeout() {
        invoke(367202);
    }
    // endregion
    ////////////////////////////////////////////

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, and the unchecked cast is erased, so the
        // original Throwable, checked or not, is thrown as it is. The return type only lets
        // callers write throw before the call.
        throw (T) thrown;
    }

    ////////////////////////////////////////////
    // region accessors for the callbacks in app.loader, under the names they call

    public static MutableLiveData<Boolean> getLoadingData(T2PMainViewModel viewModel) {
        // Reads the base progress LiveData directly, without invokeStatic. The five loading
        // getters all return this same object.
        return viewModel.mProgressBar;
    }

    public static MutableLiveData<Boolean> getLoading(T2PMainViewModel viewModel) {
        // Same progress LiveData as getLoadingData.
        return viewModel.mProgressBar;
    }

    public static MutableLiveData<Boolean> loadingData(T2PMainViewModel viewModel) {
        // Same progress LiveData again, under the name a callback uses.
        return viewModel.mProgressBar;
    }

    public static MutableLiveData<Boolean> getLoadingState(T2PMainViewModel viewModel) {
        // Same progress LiveData again.
        return viewModel.mProgressBar;
    }

    public static MutableLiveData<Boolean> accessLoadingLiveData(T2PMainViewModel viewModel) {
        // Same progress LiveData, the last of the five.
        return viewModel.mProgressBar;
    }

    public static PrefManager getPrefManager(T2PMainViewModel viewModel) {
        // Direct access to the preference manager; accessPrefManager returns the same object.
        return viewModel.prefManager;
    }

    public static PrefManager accessPrefManager(T2PMainViewModel viewModel) {
        // Same preference manager as getPrefManager.
        return viewModel.prefManager;
    }

    public static Gson accessGson(T2PMainViewModel viewModel) {
        // Gson from the base class, used to parse replies.
        return viewModel.mGson;
    }

    public static T2PLocationManager accessLocationManager(T2PMainViewModel viewModel) {
        // The location manager, for callbacks that request a location again.
        return viewModel.locationManager;
    }

    public static WSDLManager accessRequestSender(T2PMainViewModel viewModel) {
        // The WSDL manager, for callbacks that send follow-up requests.
        return viewModel.wsdlManager;
    }

    public static SDKManager getAttestationManager(T2PMainViewModel viewModel) {
        // The SDK manager that runs attestation and init.
        return viewModel.sdkManager;
    }

    public static T2PUserRepository accessLoginDataHolder(T2PMainViewModel viewModel) {
        // The user repository; getRegisterParams returns the same object.
        return viewModel.userRepository;
    }

    public static T2PUserRepository getRegisterParams(T2PMainViewModel viewModel) {
        // Same user repository, reached for its register data.
        return viewModel.userRepository;
    }

    public static String accessLoginJson(T2PMainViewModel viewModel, String request) {
        // Decrypts the same way as decryptRequest, returning the plain text.
        return viewModel.decryptRequest(request);
    }

    public static T2PInitRequest getCustom(T2PMainViewModel viewModel) {
        // Null until an Init request has passed validation.
        return viewModel.initRequest;
    }

    public static T2PResourceProvider getContext(T2PMainViewModel viewModel) {
        // May be null; the Login branch guards against that, and callers of this getter should
        // too.
        return viewModel.mResourceProvider;
    }

    public static T2PResourceProvider requireContext(T2PMainViewModel viewModel) {
        // Same resource provider, with the same null possibility.
        return viewModel.mResourceProvider;
    }

    public static CTBCTapToPhoneSDK getInitCallback(T2PMainViewModel viewModel) {
        // The SDK whose onCallback delivers results; getRegisterCallback returns the same object.
        return viewModel.mSDK;
    }

    public static CTBCTapToPhoneSDK getRegisterCallback(T2PMainViewModel viewModel) {
        // Same SDK object as getInitCallback.
        return viewModel.mSDK;
    }

    /** Init and registration end the SDK's screen. */
    public static MutableLiveData<Boolean> getInitDoneData(T2PMainViewModel viewModel) {
        // The finish LiveData from the base class; getRegisteredLiveData returns the same object.
        return viewModel.mIsFinish;
    }

    public static MutableLiveData<Boolean> getRegisteredLiveData(T2PMainViewModel viewModel) {
        // Same finish LiveData as getInitDoneData.
        return viewModel.mIsFinish;
    }

    /** A result of another day's transaction is refunded, one of the same day cancelled. */
    public static T2PRefundTransactionRepository getPrimaryRepository(T2PMainViewModel viewModel) {
        // The refund repository, for a result from another day.
        return viewModel.refundTransactionRepository;
    }

    public static T2PCancelTransactionRepository getSecondaryRepository(T2PMainViewModel viewModel) {
        // The cancel repository, for a result from the same day.
        return viewModel.cancelTransactionRepository;
    }

    public static T2PCancelTransactionRepository getRepository(T2PMainViewModel viewModel) {
        // Same cancel repository under another name.
        return viewModel.cancelTransactionRepository;
    }

    /** The search for the payment to cancel (ze.SearchCallback) keeps its result with the cancel. */
    public static T2PCancelTransactionRepository getSearchResultHolder(T2PMainViewModel viewModel) {
        // Same cancel repository again, reached from the cancel search callback.
        return viewModel.cancelTransactionRepository;
    }

    public static MutableLiveData<Boolean> getSearchSucceeded(T2PMainViewModel viewModel) {
        // The search LiveData; refundQueryData returns the same object.
        return viewModel.searchResultLiveData;
    }

    public static T2PRefundTransactionRepository repository(T2PMainViewModel viewModel) {
        // Same refund repository as getPrimaryRepository.
        return viewModel.refundTransactionRepository;
    }

    public static T2PSettleRepository getSettleRepository(T2PMainViewModel viewModel) {
        // The settle repository, for settle and check-settle callbacks.
        return viewModel.settleRepository;
    }

    public static MutableLiveData<Boolean> getSettleCheckData(T2PMainViewModel viewModel) {
        // The settle LiveData for callbacks that finish a settle check.
        return viewModel.settlePaymentLiveData;
    }

    public static MutableLiveData<Boolean> getShowReceipt(T2PMainViewModel viewModel) {
        // The payment-detail LiveData for callbacks that show a result.
        return viewModel.paymentDetailLiveData;
    }

    public static MutableLiveData<Boolean> refundQueryData(T2PMainViewModel viewModel) {
        // Same search LiveData as getSearchSucceeded.
        return viewModel.searchResultLiveData;
    }

    public static void showTransactionResult(T2PMainViewModel viewModel, boolean sameDay, String accountNumber, String amount) {
        // Starts a transaction search with the caller's day choice, account number and amount.
        viewModel.searchTransaction(sameDay, accountNumber, amount);
    }

    /** The registration's admin password was accepted: the OTP step follows. */
    public static void onRequestSuccess(T2PMainViewModel viewModel) {
        // Goes straight to the private step, without invokeStatic.
        viewModel.sendRegisterOtp();
    }

    /** The device passed the registration's attestation: the registration is sent with the location. */
    public static void onLoginSuccess(T2PMainViewModel viewModel) {
        // Goes straight to the private step, without invokeStatic.
        viewModel.requestRegisterLocation();
    }

    public static void handleError(T2PMainViewModel viewModel, T2PError error) {
        // Every error helper down to onRequestFailed calls the same onError(T2PError).
        viewModel.onError(error);
    }

    public static void handleFailure(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError) as handleError.
        viewModel.onError(error);
    }

    public static void reportError(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError).
        viewModel.onError(error);
    }

    public static void reportFailure(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError).
        viewModel.onError(error);
    }

    public static void postFailError(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError).
        viewModel.onError(error);
    }

    public static void postQueryError(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError), reached from query callbacks.
        viewModel.onError(error);
    }

    public static void postError(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError).
        viewModel.onError(error);
    }

    public static void showError(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError).
        viewModel.onError(error);
    }

    public static void onRequestFailed(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError), the last of this group.
        viewModel.onError(error);
    }

    public static void onRequestFailed(T2PMainViewModel viewModel, WSDLRootResponse response) {
        // Overload for a failed WSDL reply; this and the next four call onError(WSDLRootResponse).
        viewModel.onError(response);
    }

    public static void onResponseError(T2PMainViewModel viewModel, T2PError error) {
        // Same onError(T2PError) as the helpers above.
        viewModel.onError(error);
    }

    public static void onResponseError(T2PMainViewModel viewModel, WSDLRootResponse response) {
        // Same onError(WSDLRootResponse) as onRequestFailed's reply overload.
        viewModel.onError(response);
    }

    public static void onResponseFailed(T2PMainViewModel viewModel, WSDLRootResponse response) {
        // Same onError(WSDLRootResponse).
        viewModel.onError(response);
    }

    public static void handleResponseError(T2PMainViewModel viewModel, WSDLRootResponse response) {
        // Same onError(WSDLRootResponse).
        viewModel.onError(response);
    }

    public static void handleRootError(T2PMainViewModel viewModel, WSDLRootResponse response) {
        // Same onError(WSDLRootResponse), the last of the reply group.
        viewModel.onError(response);
    }

    public static void notifyFail(T2PMainViewModel viewModel, T2PError error, String message) {
        // Passes an error with a message; the next three helpers do the same.
        viewModel.onError(error, message);
    }

    public static void onLoginFail(T2PMainViewModel viewModel, T2PError error, String message) {
        // Same onError(T2PError, String).
        viewModel.onError(error, message);
    }

    public static void onLoginFailed(T2PMainViewModel viewModel, T2PError error, String message) {
        // Same onError(T2PError, String).
        viewModel.onError(error, message);
    }

    public static void accessOnLoginFail(T2PMainViewModel viewModel, T2PError error, String message) {
        // Same onError(T2PError, String), the last of the message group.
        viewModel.onError(error, message);
    }

    // endregion
    ////////////////////////////////////////////
}
