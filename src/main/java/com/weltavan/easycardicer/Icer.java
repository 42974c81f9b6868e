package com.weltavan.easycardicer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltavan.easycardicer.carddetermine.RallaRioInfo;
import com.weltavan.easycardicer.carddetermine.WelfareRuleEngine;
import com.weltavan.easycardicer.database.CardData;
import com.weltavan.easycardicer.database.CardDataDao;
import com.weltavan.easycardicer.database.CardDataDatabase;
import com.weltavan.easycardicer.model.CardControl;
import com.weltavan.easycardicer.model.IpassTranParams;
import com.weltavan.easycardicer.model.PointRule;
import com.weltavan.easycardicer.model.SignOnRallaRio;
import com.weltavan.easycardicer.model.SignOnResult;
import com.weltavan.easycardicer.model.WelfareConfig;
import com.weltavan.easycardicer.model.WelfareSetting;
import com.weltavan.easycardicer.model.ipass.IpassPackage;
import com.weltavan.easycardicer.model.ipass.IpassReqPackage;
import com.weltavan.easycardicer.model.ipass.IpassStatus;
import com.weltavan.easycardicer.tools.DaoHelper;
import com.weltavan.easycardicer.tools.DatabaseHelper;
import com.weltavan.easycardicer.tools.IOUtils;
import com.weltavan.itc.AutoJson_Request;
import com.weltavan.itc.AutoJson_Response;
import com.weltavan.itc.Data;
import com.weltavan.itc.Itc;
import com.weltavan.itc.Request;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's facade of the e-ticket reader: EasyCard (ICER) and iPASS sign-on, payment with welfare
 * points and card control, bill upload, blacklist update, device info, the ITC upload of welfare
 * payments and the reads of its own logs and backup tables.
 *
 * <p>Everything that talks to the reader or a database runs on one worker thread, one job at a
 * time; listeners and callbacks are called on the main thread. The reader is reached through
 * IcerReaderLink (USB). ICER requests and replies are tag lists ({@code <TRANS><T0100>0200</T0100>
 * ...</TRANS>}); the tags this class writes and reads are the TAG_ constants below, and T3900 is
 * the reader's result code ("0" success, anything else is shown through RallaRioCodeMap). iPASS
 * requests and replies are IpassReqPackage / IpassPackage frames; status "0000" is success, any
 * other status is shown through IPassCodeMap.
 */
public class Icer {
    private static final Logger Log = LoggerFactory.getLogger(Icer.class);

    // ICER requests: message type (T0100) and processing code (T0300).
    static final String[] ICER_SIGN_ON = {"0800", "881999"};
    static final String[] ICER_READ_CARD = {"0200", "296000"};
    static final String[] ICER_DEDUCT = {"0200", "606100"};
    static final String[] ICER_DEVICE_INFO = {"0300", "800000"};
    static final String[] ICER_UPLOAD_BILL = {"0320", "900000"};
    static final String[] ICER_BLC_UPDATE = {"0300", "851999"};

    static final String TAG_MESSAGE_TYPE = "T0100";
    static final String TAG_CARD_NO = "T0200";
    static final String TAG_PROCESSING_CODE = "T0300";
    static final String TAG_AMOUNT = "T0400";
    static final String TAG_WELFARE_POINTS = "T0403";
    static final String TAG_AUTO_LOAD_AMOUNT = "T0409";
    static final String TAG_BALANCE = "T0410";
    static final String TAG_TM_SERIAL = "T1100";
    static final String TAG_CARD_TRANS_ID = "T1101";
    static final String TAG_TIME = "T1200";
    static final String TAG_DATE = "T1300";
    static final String TAG_RESULT = "T3900";
    static final String TAG_RETRY = "T3904";
    static final String TAG_DEVICE_ID = "T4100";
    static final String TAG_STORE_ID = "T4104";
    static final String TAG_DRIVER_NO = "T4105";
    static final String TAG_CAR_NO = "T4106";
    static final String TAG_BLC_NAME = "T4210";
    static final String TAG_BLC_SIZE = "T4211";
    static final String TAG_CARD_TYPE = "T4802";
    static final String TAG_PERSONAL_PROFILE = "T4803";
    static final String TAG_AREA = "T4804";
    static final String TAG_CARD_VERSION = "T4809";
    static final String TAG_BATCH = "T5501";
    static final String TAG_WELFARE_BALANCE = "T553301";
    static final String TAG_FIRMWARE = "T5588";

    static final String ICER_OK = "0";
    /** Reader answer to a card read while no card is in the field; the read is asked again. */
    static final String ICER_NO_CARD = "-1";
    /** Reader answer when the card in the field is not an EasyCard; iPASS is tried next. */
    static final String ICER_NOT_ECC_CARD = "-2";

    // iPASS commands (IpassReqPackage.cmd).
    static final String IPASS_SIGN_ON = "0801";
    static final String IPASS_READ_CARD = "0201";
    static final String IPASS_DEDUCT = "0202";
    static final String IPASS_UPLOAD_BILL = "0320";
    static final String IPASS_OK = "0000";
    static final String IPASS_NO_CARD = "FFFE";

    // Fields of an iPASS card read / deduct reply body (start, end exclusive).
    static final int[] IPASS_CARD_NO = {0, 16};
    static final int[] IPASS_BALANCE = {16, 24};
    static final int[] IPASS_AREA = {24, 26};
    static final int[] IPASS_AUTO_LOAD = {26, 34};
    static final int[] IPASS_WELFARE_BALANCE = {34, 42};
    static final int[] IPASS_TRANS_ID = {42, 50};

    /** Icer's own failure codes (PAYMENT_FAIL_90xx in the code maps). */
    static final String FAIL_READER_NOT_CONNECTED = "9001";
    static final String FAIL_READER_NO_REPLY = "9002";
    static final String FAIL_UNKNOWN = "9999";

    private static final Map<String, Integer> CARD_CONTROL_MESSAGES = new HashMap<>();
    static final String CARD_CONTROL_UNKNOWN = "CC00";
    static final String CARD_CONTROL_SAME_CARD_INTERVAL = "CC01";
    static final String CARD_CONTROL_SAME_CARD_DAILY_LIMIT = "CC02";
    static final String CARD_CONTROL_SAME_CARD_HALF_MONTH_LIMIT = "CC03";
    static final String CARD_CONTROL_TRANSACTION_INTERVAL = "CC04";
    static final String CARD_CONTROL_WELFARE_ONLY = "CC05";
    static final String CARD_CONTROL_NOT_SUPPORTED = "CC06";
    static final String CARD_CONTROL_EMPTY = "CC07";

    static {
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_UNKNOWN, R.string.card_control_unknown);
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_SAME_CARD_INTERVAL, R.string.card_control_same_card_interval);
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_SAME_CARD_DAILY_LIMIT, R.string.card_control_same_card_daily_limit);
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_SAME_CARD_HALF_MONTH_LIMIT, R.string.card_control_same_card_half_month_limit);
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_TRANSACTION_INTERVAL, R.string.card_control_transaction_interval);
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_WELFARE_ONLY, R.string.card_control_welfare_only);
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_NOT_SUPPORTED, R.string.card_control_not_supported);
        CARD_CONTROL_MESSAGES.put(CARD_CONTROL_EMPTY, R.string.card_control_empty);
    }

    private static final int REPLY_TIMEOUT_MS = 10000;
    private static final int PAY_TIMEOUT_MS = 30000;
    private static final int CARD_POLL_INTERVAL_MS = 300;
    private static final long BLC_UPDATE_INTERVAL_MS = 24L * 60 * 60 * 1000;
    /** The fare table loaded by updateWelfareData. */
    static final String WELFARE_SETTING_ASSET = "welfare_setting.json";

    private static Icer sInstance;

    private final Context mContext;
    private final IcerPreferenceHelper mPreference;
    private final IcerReaderLink mLink;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Gson mGson = new Gson();

    private volatile boolean mIsRelease;
    private volatile String mDriverNo;
    private volatile String mCarNo;
    private volatile String mStoreId;
    private volatile String mCaller;
    private volatile IpassTranParams mIpassTranParams;
    private volatile List<WelfareSetting> mWelfareSettings = new ArrayList<>();
    private volatile List<WelfareConfig> mWelfareConfigs = new ArrayList<>();
    private volatile Set<String> mRallarioWelfareArea = new HashSet<>();
    private volatile Set<String> mIpassWelfareArea = new HashSet<>();

    /** The payment now running or waiting for a retry; set and cleared on the main thread. */
    private PayJob mPayJob;

    public static synchronized Icer get(Context context) {
        if (sInstance == null) {
            sInstance = new Icer(context.getApplicationContext());
        }
        return sInstance;
    }

    private Icer(Context context) {
        mContext = context;
        mPreference = new IcerPreferenceHelper(context);
        mLink = new IcerReaderLink(context);
    }

    // ========== settings ==========

    public Icer updateIsRelease(boolean isRelease) {
        mIsRelease = isRelease;
        return this;
    }

    public Icer updateDriverNo(String driverNo) {
        mDriverNo = driverNo;
        return this;
    }

    public Icer updateCarNo(String carNo) {
        mCarNo = carNo;
        return this;
    }

    public Icer updateStoreId(String storeId) {
        mStoreId = storeId;
        return this;
    }

    public Icer updateCaller(String caller) {
        mCaller = caller;
        if (caller != null) mPreference.saveCaller(caller);
        return this;
    }

    public Icer updateIpassTranParams(IpassTranParams params) {
        mIpassTranParams = params;
        return this;
    }

    /**
     * Loads the welfare fare table (a JSON list of WelfareSetting) from the asset
     * welfare_setting.json and fills each entry's card city codes from its SvcCity. Without the
     * asset the table is empty and no welfare points are taken.
     */
    public Icer updateWelfareData() {
        List<WelfareSetting> settings = new ArrayList<>();
        try (InputStream in = mContext.getAssets().open(WELFARE_SETTING_ASSET)) {
            List<WelfareSetting> read = mGson.fromJson(IOUtils.Companion.toString(in),
                    new TypeToken<List<WelfareSetting>>() {}.getType());
            if (read != null) {
                for (WelfareSetting setting : read) {
                    if (setting.getSvcCity() != null) {
                        if (setting.getCardCityIcer() == null)
                            setting.setCardCityIcer(IcerHelper.Companion.svcCityToCardFormatIcer(setting.getSvcCity()));
                        if (setting.getCardCityIpass() == null)
                            setting.setCardCityIpass(IcerHelper.Companion.svcCityToCardFormatIpass(setting.getSvcCity()));
                    }
                    settings.add(setting);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.info("no welfare setting: {}", e.toString());
        }
        mWelfareSettings = settings;
        return this;
    }

    /**
     * Takes the server's welfare configuration as JSON: a list of WelfareConfig, or one object.
     * "null" or anything unreadable clears it.
     */
    public Icer updateWelfareConfig(String json) {
        List<WelfareConfig> configs = new ArrayList<>();
        try {
            String text = json != null ? json.trim() : "";
            if (text.startsWith("[")) {
                List<WelfareConfig> read = mGson.fromJson(text, new TypeToken<List<WelfareConfig>>() {}.getType());
                if (read != null) configs.addAll(read);
            } else if (text.startsWith("{")) {
                WelfareConfig read = mGson.fromJson(text, WelfareConfig.class);
                if (read != null) configs.add(read);
            }
        } catch (RuntimeException e) {
            Log.error("welfare config unreadable", e);
        }
        mWelfareConfigs = configs;
        return this;
    }

    /** The SvcCity codes (such as "A,F,H") whose EasyCard welfare cards get welfare points. */
    public Icer updateRallarioWelfareArea(String area) {
        mRallarioWelfareArea = splitCodes(area);
        return this;
    }

    /** The SvcCity codes whose iPASS welfare cards get welfare points. */
    public Icer updateIpassWelfareArea(String area) {
        mIpassWelfareArea = splitCodes(area);
        return this;
    }

    private static Set<String> splitCodes(String text) {
        Set<String> codes = new HashSet<>();
        if (text == null) return codes;
        for (String code : text.split("[^A-Za-z0-9]+")) {
            if (!code.isEmpty()) codes.add(code.toUpperCase(Locale.ROOT));
        }
        return codes;
    }

    public String getDeviceId() {
        return mPreference.getDeviceId();
    }

    // ========== sign-on ==========

    public interface SignOnRallaRioListener {
        void onResult(SignOnRallaRio result);
    }

    public interface SignOnListener {
        void onResult(SignOnResult result);
    }

    public interface DeviceInfoListener {
        void onResult(String firmwareVersion);
    }

    public void signOnRallaRio(Context context, SignOnRallaRioListener listener) {
        mWorker.execute(() -> {
            String code = withReader(this::signOnIcer);
            SignOnRallaRio result = new SignOnRallaRio(ICER_OK.equals(code), code);
            if (listener != null) mMainHandler.post(() -> listener.onResult(result));
        });
    }

    /**
     * Signs on to EasyCard and, when iPASS trade parameters with a company id are set, to iPASS.
     */
    public void signOnAll(Context context, SignOnListener listener) {
        mWorker.execute(() -> {
            String[] codes = new String[2];
            withReader(() -> {
                codes[0] = signOnIcer();
                codes[1] = isIpassEnabled() ? signOnIpass() : "";
                return null;
            });
            String icerCode = codes[0] != null ? codes[0] : FAIL_READER_NOT_CONNECTED;
            String ipassCode = codes[1] != null ? codes[1] : FAIL_READER_NOT_CONNECTED;
            SignOnResult result = new SignOnResult(ICER_OK.equals(icerCode), IPASS_OK.equals(ipassCode), icerCode, ipassCode);
            if (listener != null) mMainHandler.post(() -> listener.onResult(result));
        });
    }

    private String signOnIcer() {
        Map<String, String> request = icerRequest(ICER_SIGN_ON);
        putIfSet(request, TAG_STORE_ID, mStoreId);
        putIfSet(request, TAG_DRIVER_NO, mDriverNo);
        putIfSet(request, TAG_CAR_NO, mCarNo);
        String reply = icerExchange(request);
        if (reply == null) return FAIL_READER_NO_REPLY;
        String code = findTag(reply, TAG_RESULT);
        if (ICER_OK.equals(code)) {
            String deviceId = findTag(reply, TAG_DEVICE_ID);
            if (!deviceId.isEmpty()) mPreference.saveDeviceId(deviceId);
            mPreference.saveLastIcerSignOnTime(System.currentTimeMillis());
            mPreference.saveLastSignOnEnv(env());
            String batch = findTag(reply, TAG_BATCH);
            IcerStatus status = loadIcerStatus();
            if (!batch.isEmpty() && !batch.equals(status.batchNumber())) {
                // A new batch starts its totals from zero.
                saveIcerStatus(IcerStatus.builder().batchNumber(batch).transactionTotalAmount(0)
                        .transactionCount(0).localTransactionNumber(value(status.localTransactionNumber()))
                        .hostSerialNumber(status.hostSerialNumber())
                        .hostSerialNumberIncrement(status.hostSerialNumberIncrement()).build());
            }
        }
        return code;
    }

    private String signOnIpass() {
        IpassTranParams params = mIpassTranParams;
        String body = (params.getCompanyId() != null ? params.getCompanyId() : "") + "|"
                + (params.getShopId() != null ? params.getShopId() : "") + "|"
                + (params.getPinCode() != null ? params.getPinCode() : "");
        IpassPackage reply = ipassExchange(IPASS_SIGN_ON, body);
        return reply == null ? FAIL_READER_NO_REPLY : reply.getCodeHex();
    }

    private boolean isIpassEnabled() {
        IpassTranParams params = mIpassTranParams;
        return params != null && !TextUtils.isEmpty(params.getCompanyId());
    }

    private String env() {
        return mIsRelease ? "release" : "debug";
    }

    // ========== payment ==========

    /**
     * One card payment. Listener methods run on the main thread: onStart (EasyCard) or
     * onReadIPass once a card is read, then exactly one of onSuccess, onFail, onTimeout (no card
     * within 30 s) or onRetry (the reader could not finish; the payment goes on when the
     * RetryListener is called). cancel() ends it without further calls.
     */
    public interface PayListener {
        void onStart();

        void onReadIPass();

        void onSuccess(Card card);

        void onFail(String errorCode, Card card);

        void onRetry(String errorCode, RetryListener retryListener, Card card);

        void onTimeout();

        /** True from pay() until its result; false while a retry waits for the user. */
        default boolean isPaying() {
            Icer icer = sInstance;
            PayJob job = icer != null ? icer.mPayJob : null;
            return job != null && job.listener == this && job.running;
        }

        default void cancel() {
            Icer icer = sInstance;
            if (icer != null) icer.cancelPay(this);
        }
    }

    public interface RetryListener {
        /** Asks the reader for the card again and continues the payment. */
        void onRetry();

        /** The same as onRetry. */
        void onCallback();
    }

    /**
     * What a payment did. nWelfareAmount is the welfare point balance after it, or -1 for a card
     * without welfare.
     */
    public static class Card {
        public ETicket nETicket = ETicket.RALLARIO;
        public String nCardNo = "";
        public byte nCardCity;
        public WelfareType nWelfareType = WelfareType.WELFARE_NONE;
        public int nTotalAmount;
        public int nSubAmount;
        public int nPreferential;
        public int nBalance;
        public int nWelfareAmount = -1;
        public int nAutoLoadAmount;
    }

    private class PayJob implements RetryListener {
        final int amount;
        final PayListener listener;
        final String jobId;
        volatile boolean running = true;
        volatile boolean cancelled;

        PayJob(int amount, PayListener listener, String jobId) {
            this.amount = amount;
            this.listener = listener;
            this.jobId = jobId;
        }

        @Override
        public void onRetry() {
            onMain(() -> {
                if (mPayJob != this || cancelled || running) return;
                running = true;
                mWorker.execute(() -> runPay(this));
            });
        }

        @Override
        public void onCallback() {
            onRetry();
        }
    }

    public void pay(int totalAmount, PayListener listener, String jobId, Context context) {
        onMain(() -> {
            if (mPayJob != null) mPayJob.cancelled = true;
            PayJob job = new PayJob(totalAmount, listener, jobId);
            mPayJob = job;
            mWorker.execute(() -> runPay(job));
        });
    }

    private void cancelPay(PayListener listener) {
        onMain(() -> {
            if (mPayJob != null && mPayJob.listener == listener) {
                mPayJob.cancelled = true;
                mPayJob = null;
            }
        });
    }

    private void runPay(PayJob job) {
        Card card = new Card();
        card.nTotalAmount = job.amount;
        try {
            int rc = mLink.open();
            if (rc != 0) {
                Log.error("reader not connected: {}", rc);
                finishPay(job, listener -> listener.onFail(FAIL_READER_NOT_CONNECTED, card));
                return;
            }
            try {
                payWithOpenReader(job, card);
            } finally {
                mLink.close();
            }
        } catch (RuntimeException e) {
            Log.error("pay failed", e);
            finishPay(job, listener -> listener.onFail(FAIL_UNKNOWN, card));
        }
    }

    private void payWithOpenReader(PayJob job, Card card) {
        long deadline = System.currentTimeMillis() + PAY_TIMEOUT_MS;
        while (true) {
            if (job.cancelled) return;
            if (System.currentTimeMillis() > deadline) {
                finishPay(job, PayListener::onTimeout);
                return;
            }
            String reply = icerExchange(icerRequest(ICER_READ_CARD));
            if (reply == null) {
                finishPay(job, listener -> listener.onFail(FAIL_READER_NO_REPLY, card));
                return;
            }
            String code = findTag(reply, TAG_RESULT);
            if (ICER_OK.equals(code)) {
                deliver(job, PayListener::onStart);
                payIcer(job, card, reply);
                return;
            }
            if (ICER_NOT_ECC_CARD.equals(code) && isIpassEnabled()) {
                IpassPackage ipassCard = ipassExchange(IPASS_READ_CARD, "");
                if (ipassCard == null) {
                    card.nETicket = ETicket.IPASS;
                    finishPay(job, listener -> listener.onFail(FAIL_READER_NO_REPLY, card));
                    return;
                }
                if (!IPASS_NO_CARD.equals(ipassCard.getCodeHex())) {
                    card.nETicket = ETicket.IPASS;
                    if (!IPASS_OK.equals(ipassCard.getCodeHex())) {
                        String ipassCode = ipassCard.getCodeHex();
                        finishPay(job, listener -> listener.onFail(ipassCode, card));
                        return;
                    }
                    deliver(job, PayListener::onReadIPass);
                    payIpass(job, card, ipassCard);
                    return;
                }
            } else if (!ICER_NO_CARD.equals(code) && !ICER_NOT_ECC_CARD.equals(code)) {
                finishPay(job, listener -> listener.onFail(code, card));
                return;
            }
            sleep(CARD_POLL_INTERVAL_MS);
        }
    }

    private void payIcer(PayJob job, Card card, String cardInfo) {
        RallaRioInfo info = WelfareRuleEngine.parseCardData(cardInfo);
        card.nETicket = ETicket.RALLARIO;
        card.nCardNo = findTag(cardInfo, TAG_CARD_NO);
        card.nCardCity = info.area;

        int preferential = 0;
        WelfareRuleEngine.WelfareResult welfare = WelfareRuleEngine.resolveRallarioWelfareType(info);
        if (welfare.isValid() && mRallarioWelfareArea.contains(welfare.cityCode)) {
            card.nWelfareType = welfare.type;
            String itcCity = ItcCityUtils.Companion.getRallaRioCityToItcMap(info.area);
            WelfareConfig config = findWelfareConfig(welfare.cityCode, itcCity);
            String control = checkCardControl(card.nCardNo, config);
            if (control != null) {
                finishPay(job, listener -> listener.onFail(control, card));
                return;
            }
            int welfareBalance = parseInt(findTag(cardInfo, TAG_WELFARE_BALANCE));
            card.nWelfareAmount = welfareBalance;
            preferential = Math.min(Math.min(welfarePoints(config, info.area, job.amount, ETicket.RALLARIO),
                    welfareBalance), job.amount);
        }

        IcerStatus status = loadIcerStatus();
        int tmSerial = value(status.localTransactionNumber()) + 1;
        Date now = new Date();
        Map<String, String> request = icerRequest(ICER_DEDUCT);
        request.put(TAG_AMOUNT, String.valueOf(job.amount - preferential));
        request.put(TAG_WELFARE_POINTS, String.valueOf(preferential));
        request.put(TAG_TM_SERIAL, String.format(Locale.ROOT, "%06d", tmSerial % 1000000));
        request.put(TAG_TIME, new SimpleDateFormat("HHmmss", Locale.ROOT).format(now));
        request.put(TAG_DATE, new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now));
        putIfSet(request, TAG_BATCH, status.batchNumber());
        putIfSet(request, TAG_STORE_ID, mStoreId);
        String reply = icerExchange(request);
        if (reply == null) {
            finishPay(job, listener -> listener.onFail(FAIL_READER_NO_REPLY, card));
            return;
        }
        String code = findTag(reply, TAG_RESULT);
        if (!ICER_OK.equals(code)) {
            if ("Y".equals(findTag(reply, TAG_RETRY))) {
                waitRetry(job, code, card);
            } else {
                finishPay(job, listener -> listener.onFail(code, card));
            }
            return;
        }
        card.nSubAmount = job.amount - preferential;
        card.nPreferential = preferential;
        card.nBalance = parseInt(findTag(reply, TAG_BALANCE));
        card.nAutoLoadAmount = parseInt(findTag(reply, TAG_AUTO_LOAD_AMOUNT));
        if (card.nWelfareAmount >= 0) {
            String welfareLeft = findTag(reply, TAG_WELFARE_BALANCE);
            card.nWelfareAmount = welfareLeft.isEmpty() ? card.nWelfareAmount - preferential : parseInt(welfareLeft);
        }
        saveIcerStatus(IcerStatus.builder().batchNumber(status.batchNumber())
                .transactionTotalAmount(value(status.transactionTotalAmount()) + job.amount)
                .transactionCount(value(status.transactionCount()) + 1)
                .localTransactionNumber(tmSerial)
                .hostSerialNumber(status.hostSerialNumber())
                .hostSerialNumberIncrement(status.hostSerialNumberIncrement()).build());
        saveTransaction(job, card, findTag(cardInfo, TAG_PERSONAL_PROFILE), request.get(TAG_TM_SERIAL),
                findTag(reply, TAG_CARD_TRANS_ID), status.batchNumber(), now);
        finishPay(job, listener -> listener.onSuccess(card));
    }

    private void payIpass(PayJob job, Card card, IpassPackage cardInfo) {
        card.nCardNo = field(cardInfo, IPASS_CARD_NO).trim();
        byte area = toByte(field(cardInfo, IPASS_AREA));
        card.nCardCity = area;

        int preferential = 0;
        WelfareRuleEngine.WelfareResult welfare = WelfareRuleEngine.resolveIpassWelfareType(cardInfo, area);
        if (welfare.isValid() && mIpassWelfareArea.contains(welfare.cityCode)) {
            card.nWelfareType = welfare.type;
            WelfareConfig config = findWelfareConfig(welfare.cityCode, ItcCityUtils.Companion.getIpassAreaToItcMap(area));
            String control = checkCardControl(card.nCardNo, config);
            if (control != null) {
                finishPay(job, listener -> listener.onFail(control, card));
                return;
            }
            int welfareBalance = parseInt(field(cardInfo, IPASS_WELFARE_BALANCE));
            card.nWelfareAmount = welfareBalance;
            preferential = Math.min(Math.min(welfarePoints(config, area, job.amount, ETicket.IPASS),
                    welfareBalance), job.amount);
        }

        Date now = new Date();
        IpassPackage reply = ipassExchange(IPASS_DEDUCT, String.format(Locale.ROOT, "%08d%08d", job.amount - preferential, preferential));
        if (reply == null) {
            finishPay(job, listener -> listener.onFail(FAIL_READER_NO_REPLY, card));
            return;
        }
        String code = reply.getCodeHex();
        if (!IPASS_OK.equals(code)) {
            finishPay(job, listener -> listener.onFail(code, card));
            return;
        }
        card.nSubAmount = job.amount - preferential;
        card.nPreferential = preferential;
        card.nBalance = parseInt(field(reply, IPASS_BALANCE));
        card.nAutoLoadAmount = parseInt(field(reply, IPASS_AUTO_LOAD));
        if (card.nWelfareAmount >= 0) card.nWelfareAmount = parseInt(field(reply, IPASS_WELFARE_BALANCE));
        IpassStatus status = loadIpassStatus();
        saveTransaction(job, card, "", String.valueOf(status.getSerialNumber()), field(reply, IPASS_TRANS_ID).trim(),
                loadIcerStatus().batchNumber(), now);
        finishPay(job, listener -> listener.onSuccess(card));
    }

    private void waitRetry(PayJob job, String code, Card card) {
        mMainHandler.post(() -> {
            if (mPayJob != job || job.cancelled) return;
            job.running = false;
            job.listener.onRetry(code, job, card);
        });
    }

    /** Runs at once when called on the main thread, else posts to it. */
    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else mMainHandler.post(runnable);
    }

    private interface ListenerCall {
        void call(PayListener listener);
    }

    /** Calls the listener on the main thread unless the payment was cancelled or replaced. */
    private void deliver(PayJob job, ListenerCall call) {
        mMainHandler.post(() -> {
            if (mPayJob == job && !job.cancelled) call.call(job.listener);
        });
    }

    private void finishPay(PayJob job, ListenerCall call) {
        mMainHandler.post(() -> {
            if (mPayJob != job || job.cancelled) return;
            job.running = false;
            mPayJob = null;
            call.call(job.listener);
        });
    }

    private WelfareConfig findWelfareConfig(String svcCity, String itcCity) {
        for (WelfareConfig config : mWelfareConfigs) {
            String city = config.getCityCode();
            if (city != null && (city.equalsIgnoreCase(svcCity) || city.equals(itcCity))) return config;
        }
        return null;
    }

    /**
     * The server's point rule for the city when it has one (bounds exclusive, like the fare
     * table), else the fare table of updateWelfareData through IcerHelper.
     */
    private int welfarePoints(WelfareConfig config, byte cardCity, int amount, ETicket eTicket) {
        if (config != null && config.getPointRule() != null && !config.getPointRule().isEmpty()) {
            for (PointRule rule : config.getPointRule()) {
                if (rule.getMoreThan() != null && rule.getLessThan() != null && rule.getPoint() != null
                        && amount > rule.getMoreThan() && amount < rule.getLessThan()) {
                    return rule.getPoint().intValue();
                }
            }
            return 0;
        }
        return IcerHelper.Companion.calculatePreferential(mWelfareSettings, cardCity, amount, eTicket);
    }

    /**
     * Returns the card-control code that stops this welfare payment, or null. Intervals are in
     * minutes; counts are of this driver's welfare payments kept in the card_control table.
     */
    private String checkCardControl(String cardNo, WelfareConfig config) {
        CardControl control = config != null ? config.getCardControl() : null;
        if (control == null || TextUtils.isEmpty(cardNo)) return null;
        String teamId = mDriverNo != null ? mDriverNo : "";
        long nowSeconds = System.currentTimeMillis() / 1000;
        DatabaseHelper db = new DatabaseHelper(mContext).open();
        try {
            Integer interval = control.getSameCardInterval();
            if (interval != null && interval > 0
                    && db.getCardTransactionCountFromTime(cardNo, teamId, nowSeconds - interval * 60L) > 0) {
                return CARD_CONTROL_SAME_CARD_INTERVAL;
            }
            Integer daily = control.getSameCardDailyLimit();
            if (daily != null && daily > 0 && db.getCardTransactionCountToday(cardNo, teamId) >= daily) {
                return CARD_CONTROL_SAME_CARD_DAILY_LIMIT;
            }
            Integer halfMonth = control.getSameCardHalfMonthLimit();
            if (halfMonth != null && halfMonth > 0 && db.getCardTransactionCountDuringGrant(cardNo, teamId) >= halfMonth) {
                return CARD_CONTROL_SAME_CARD_HALF_MONTH_LIMIT;
            }
            Integer transactionInterval = control.getTransactionInterval();
            if (transactionInterval != null && transactionInterval > 0
                    && db.getTransactionCountFromTime(teamId, nowSeconds - transactionInterval * 60L) > 0) {
                return CARD_CONTROL_TRANSACTION_INTERVAL;
            }
            return null;
        } finally {
            db.close();
        }
    }

    /**
     * Keeps the payment in the bill table (to upload), in the greenDAO backup table, and for an
     * EasyCard welfare payment in the ITC table and the card_control table.
     */
    private void saveTransaction(PayJob job, Card card, String personalProfile, String code, String cardTransId,
                                 String batchNumber, Date now) {
        boolean welfare = card.nWelfareType != WelfareType.WELFARE_NONE;
        IcerStatus status = loadIcerStatus();
        CardData row = new CardData();
        row.cardNo = card.nCardNo;
        row.unixTime = now.getTime() / 1000;
        row.personalProfile = personalProfile;
        row.cardCity = card.nCardCity;
        row.date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now);
        row.subAmount = card.nSubAmount;
        row.preferential = card.nPreferential;
        row.balance = card.nBalance;
        row.totalAmount = card.nTotalAmount;
        row.welfareAmount = card.nWelfareAmount;
        row.autoLoadAmount = card.nAutoLoadAmount;
        row.code = code;
        row.isCardControl = welfare;
        row.batchNumber = batchNumber;
        row.isBillDone = false;
        row.isItcDone = !(welfare && card.nETicket == ETicket.RALLARIO);
        row.transactionTotalAmount = value(status.transactionTotalAmount());
        row.transactionCount = value(status.transactionCount());
        row.memNo = mDriverNo;
        row.caller = mCaller;
        row.keep1 = job.jobId != null ? job.jobId : "";
        row.keep2 = mCarNo;
        row.keep3 = mStoreId;
        row.eTicket = card.nETicket.getCode();
        row.cardTransID = cardTransId;
        row.cardWelfareType = card.nWelfareType;

        CardDataDatabase.getBillDB(mContext).cardDataDao().update(row);
        if (!row.isItcDone) {
            CardDataDatabase.getItcDB(mContext).cardDataDao().update(copyOf(row));
        }
        try {
            DaoHelper.getInstance(mContext).getDaoSessionBill().getCardDataDao().insert(toBackup(row));
        } catch (RuntimeException e) {
            Log.error("backup table write failed", e);
        }
        if (welfare) {
            DatabaseHelper db = new DatabaseHelper(mContext).open();
            try {
                db.saveCardTransaction(card.nCardNo, row.unixTime, mDriverNo != null ? mDriverNo : "");
            } finally {
                db.close();
            }
        }
        mPreference.saveLastAmount(card.nTotalAmount);
        mPreference.saveLastJobId(job.jobId != null ? job.jobId : "");
        mPreference.saveLastMemNo(mDriverNo != null ? mDriverNo : "");
        mPreference.saveLastCaller(mCaller != null ? mCaller : "");
        appendLog(card.nETicket, "PAID job=" + job.jobId + " card=" + card.nCardNo + " total=" + card.nTotalAmount
                + " sub=" + card.nSubAmount + " points=" + card.nPreferential + " balance=" + card.nBalance);
    }

    private static CardData copyOf(CardData row) {
        CardData copy = row.copy(0, row.cardNo, row.unixTime, row.personalProfile, row.cardCity,
                row.date, row.subAmount, row.preferential, row.balance, row.totalAmount,
                row.welfareAmount, row.autoLoadAmount, row.code, row.isCardControl, row.cardControl,
                row.batchNumber, row.isBillDone, row.isItcDone, row.transactionTotalAmount,
                row.transactionCount, row.memNo, row.caller, row.addVersion, row.uploadVersion,
                row.keep1, row.keep2, row.keep3, row.eTicket, row.cardTransID,
                row.cardWelfareType);
        return copy;
    }

    private static com.weltavan.easycardicer.model.CardData toBackup(CardData row) {
        return new com.weltavan.easycardicer.model.CardData(null, row.cardNo, row.unixTime,
                row.personalProfile, row.cardCity, row.date, row.subAmount, row.preferential,
                row.balance, row.totalAmount, row.welfareAmount, row.autoLoadAmount, row.code,
                row.isCardControl, row.cardControl, row.batchNumber, row.isBillDone, row.isItcDone,
                row.transactionTotalAmount, row.transactionCount, row.memNo, row.caller,
                row.addVersion, row.uploadVersion, row.keep1, row.keep2, row.keep3,
                row.eTicket);
    }

    // ========== bills, blacklist, ITC, device info ==========

    /** Run off the main thread (it reads the bill table). */
    public boolean hasUncompletedUploadBill() {
        CardDataDao dao = CardDataDatabase.getBillDB(mContext).cardDataDao();
        if (!dao.getNotBillDoneRallaRioList().isEmpty()) return true;
        for (CardData row : dao.getNotBillDoneIpassList()) {
            if (!row.isBillDone) return true;
        }
        return false;
    }

    /**
     * Hands every payment not yet uploaded to the reader, which sends it on to its ticket
     * company; each one the reader accepts is marked done.
     */
    public void uploadBillAll(Context context) {
        mWorker.execute(() -> withReader(() -> {
            CardDataDao dao = CardDataDatabase.getBillDB(mContext).cardDataDao();
            for (CardData row : dao.getNotBillDoneRallaRioList()) {
                Map<String, String> request = icerRequest(ICER_UPLOAD_BILL);
                request.put(TAG_CARD_NO, value(row.cardNo));
                request.put(TAG_AMOUNT, String.valueOf(row.subAmount));
                request.put(TAG_WELFARE_POINTS, String.valueOf(row.preferential));
                request.put(TAG_TM_SERIAL, value(row.code));
                putIfSet(request, TAG_CARD_TRANS_ID, row.cardTransID);
                putIfSet(request, TAG_BATCH, row.batchNumber);
                String reply = icerExchange(request);
                if (reply == null) return null;
                if (ICER_OK.equals(findTag(reply, TAG_RESULT))) {
                    row.isBillDone = true;
                    dao.update(row);
                }
            }
            if (isIpassEnabled()) {
                for (CardData row : dao.getNotBillDoneIpassList()) {
                    if (row.isBillDone) continue;
                    IpassPackage reply = ipassExchange(IPASS_UPLOAD_BILL, String.format(Locale.ROOT, "%-16s%8s%08d",
                            value(row.cardNo), value(row.cardTransID), row.subAmount));
                    if (reply == null) return null;
                    if (IPASS_OK.equals(reply.getCodeHex())) {
                        row.isBillDone = true;
                        dao.update(row);
                    }
                }
            }
            return null;
        }));
    }

    /**
     * Has the reader renew its blacklist (BLC) file when the last renewal is a day old or was
     * made for the other environment.
     */
    public Icer updateBlcFile() {
        mWorker.execute(() -> {
            boolean sameEnv = env().equals(mPreference.getLastBlcFileEnv());
            if (sameEnv && System.currentTimeMillis() - mPreference.getLastBlcFileUpdateTime() < BLC_UPDATE_INTERVAL_MS) {
                return;
            }
            withReader(() -> {
                String reply = icerExchange(icerRequest(ICER_BLC_UPDATE));
                if (reply != null && ICER_OK.equals(findTag(reply, TAG_RESULT))) {
                    mPreference.saveLastBlcFileName(findTag(reply, TAG_BLC_NAME));
                    mPreference.saveLastBlcFileSize(parseInt(findTag(reply, TAG_BLC_SIZE)));
                    mPreference.saveLastBlcFileUpdateTime(System.currentTimeMillis());
                    mPreference.saveLastBlcFileEnv(env());
                }
                return null;
            });
        });
        return this;
    }

    /**
     * Sends the EasyCard welfare payments not yet reported to ITC (ITC table, keep1 = job id); an
     * acknowledged one is marked done.
     */
    public Icer retryItcUpload() {
        mWorker.execute(() -> {
            CardDataDao dao = CardDataDatabase.getItcDB(mContext).cardDataDao();
            for (CardData row : dao.getUncompletedUploadItcList()) {
                if (TextUtils.isEmpty(row.keep1)) continue;
                try {
                    Data data = Data.builder()
                            .jobID(row.keep1)
                            .caller(row.caller)
                            .memNo(row.memNo)
                            .cardNo(row.cardNo)
                            .cardTransID(row.cardTransID)
                            .cardType(row.eTicket)
                            .cardDeviceID(getDeviceId())
                            .cardCity(ItcCityUtils.Companion.getRallaRioCityToItcMap(row.cardCity))
                            .transactionNo(row.code)
                            .timeStamp(row.date)
                            .amount(row.preferential)
                            .build();
                    Request request = Request.builder().encryption(0).format(0).data(data).build();
                    AutoJson_Response response = Itc.get(mIsRelease).insertTransaction((AutoJson_Request) request).blockingFirst();
                    Data answer = response != null ? response.data() : null;
                    if (answer != null && answer.ack() != null && answer.ack() == 1) {
                        row.isItcDone = true;
                        dao.update(row);
                    }
                } catch (RuntimeException e) {
                    Log.error("ITC upload failed for job " + row.keep1, e);
                    return;
                }
            }
        });
        return this;
    }

    /** The reader's firmware version, such as "9020311"; not called when the reader cannot tell. */
    public void getDeviceInfo(DeviceInfoListener listener) {
        mWorker.execute(() -> {
            String version = withReader(() -> {
                String reply = icerExchange(icerRequest(ICER_DEVICE_INFO));
                return reply != null && ICER_OK.equals(findTag(reply, TAG_RESULT)) ? findTag(reply, TAG_FIRMWARE) : null;
            });
            if (version != null && listener != null) mMainHandler.post(() -> listener.onResult(version));
        });
    }

    // ========== records and logs ==========

    public static class PaymentBillStatus {
        /** A payment of this job is kept on this device. */
        public final boolean isExist;
        public final boolean isBillNeedUpload;
        public final boolean isItcNeedUpload;

        public PaymentBillStatus(boolean isExist, boolean isBillNeedUpload, boolean isItcNeedUpload) {
            this.isExist = isExist;
            this.isBillNeedUpload = isBillNeedUpload;
            this.isItcNeedUpload = isItcNeedUpload;
        }
    }

    /** Run off the main thread (it reads the bill and ITC tables). */
    public PaymentBillStatus getPaymentStatus(String jobId) {
        if (TextUtils.isEmpty(jobId)) return new PaymentBillStatus(false, false, false);
        boolean exist = false;
        boolean billNeedUpload = false;
        for (CardData row : CardDataDatabase.getBillDB(mContext).cardDataDao().getListByUnitTimeCheckStartAndEnd(Long.MIN_VALUE, Long.MAX_VALUE)) {
            if (jobId.equals(row.keep1)) {
                exist = true;
                if (!row.isBillDone) billNeedUpload = true;
            }
        }
        boolean itcNeedUpload = !CardDataDatabase.getItcDB(mContext).cardDataDao().geListByKeep1CheckJobID(jobId).isEmpty();
        return new PaymentBillStatus(exist || itcNeedUpload, billNeedUpload, itcNeedUpload);
    }

    /** The day files of this ticket's reader log that cover any of start..end (ms). */
    public List<File> getLogList(long start, long end, ETicket eTicket) {
        List<File> files = new ArrayList<>();
        File[] all = logDir(eTicket).listFiles();
        if (all == null) return files;
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        String first = day.format(new Date(start));
        String last = day.format(new Date(end));
        Arrays.sort(all);
        for (File file : all) {
            String name = file.getName();
            if (!name.endsWith(".log")) continue;
            String date = name.substring(0, name.length() - 4);
            if (date.compareTo(first) >= 0 && date.compareTo(last) <= 0) files.add(file);
        }
        return files;
    }

    /**
     * Writes the rows of the greenDAO backup tables (bill and ITC) made between start and end
     * (ms) to one JSON file each and returns those files; a table without such rows gives none.
     */
    public List<File> dumpDao(long start, long end) {
        List<File> files = new ArrayList<>();
        File dir = new File(mContext.getFilesDir(), "icer_dump");
        if (!dir.exists() && !dir.mkdirs()) return files;
        DaoHelper helper = DaoHelper.getInstance(mContext);
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
        dumpTable(helper.getDaoSessionBill().getCardDataDao(), new File(dir, "icer_bill_dao_" + stamp + ".json"), start, end, files);
        dumpTable(helper.getDaoSessionItc().getCardDataDao(), new File(dir, "icer_itc_dao_" + stamp + ".json"), start, end, files);
        return files;
    }

    private void dumpTable(com.weltavan.easycardicer.greendao.db.CardDataDao dao, File file, long start, long end, List<File> files) {
        List<com.weltavan.easycardicer.model.CardData> rows = dao.queryBuilder()
                .where(com.weltavan.easycardicer.greendao.db.CardDataDao.Properties.UnixTime.between(start / 1000, end / 1000))
                .list();
        if (rows.isEmpty()) return;
        try (Writer writer = new FileWriter(file)) {
            mGson.toJson(rows, writer);
            files.add(file);
        } catch (IOException e) {
            Log.error("dump failed", e);
        }
    }

    private File logDir(ETicket eTicket) {
        return new File(mContext.getFilesDir(), "icer_log/" + eTicket.name());
    }

    private void appendLog(ETicket eTicket, String line) {
        File dir = logDir(eTicket);
        if (!dir.exists() && !dir.mkdirs()) return;
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now) + ".log");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).format(now) + " " + line + "\n");
        } catch (IOException e) {
            Log.error("log write failed", e);
        }
    }

    // ========== reader requests ==========

    private interface ReaderWork<T> {
        T run();
    }

    /** Opens the reader around work; returns null without running it when the reader is not there. */
    private <T> T withReader(ReaderWork<T> work) {
        int rc = mLink.open();
        if (rc != 0) {
            Log.error("reader not connected: {}", rc);
            return null;
        }
        try {
            return work.run();
        } catch (RuntimeException e) {
            Log.error("reader work failed", e);
            return null;
        } finally {
            mLink.close();
        }
    }

    private static Map<String, String> icerRequest(String[] kind) {
        Map<String, String> request = new java.util.LinkedHashMap<>();
        request.put(TAG_MESSAGE_TYPE, kind[0]);
        request.put(TAG_PROCESSING_CODE, kind[1]);
        return request;
    }

    private static void putIfSet(Map<String, String> request, String tag, String value) {
        if (!TextUtils.isEmpty(value)) request.put(tag, value);
    }

    /** Returns the reply text, or null when the reader did not answer. */
    private String icerExchange(Map<String, String> request) {
        StringBuilder text = new StringBuilder("<TRANS>");
        for (Map.Entry<String, String> entry : request.entrySet()) {
            text.append('<').append(entry.getKey()).append('>').append(escape(entry.getValue()))
                    .append("</").append(entry.getKey()).append('>');
        }
        text.append("</TRANS>");
        appendLog(ETicket.RALLARIO, "REQ " + text);
        byte[] reply = mLink.exchange(text.toString().getBytes(StandardCharsets.UTF_8), REPLY_TIMEOUT_MS);
        String replyText = reply != null ? new String(reply, StandardCharsets.UTF_8) : null;
        appendLog(ETicket.RALLARIO, "RES " + replyText);
        return replyText;
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Returns the reply package, or null when the reader did not answer or the reply is unreadable. */
    private IpassPackage ipassExchange(String cmd, String body) {
        IpassStatus status = loadIpassStatus();
        long serial = status.getSerialNumber() + 1;
        saveIpassStatus(new IpassStatus(serial, status.getInvoiceNumber(), System.currentTimeMillis()));
        IpassReqPackage request = new IpassReqPackage(cmd, String.format(Locale.ROOT, "%02X", serial & 0xFF), body);
        appendLog(ETicket.IPASS, "REQ " + request.getReqData());
        byte[] reply = mLink.exchange(request.getReqData().getBytes(StandardCharsets.US_ASCII), REPLY_TIMEOUT_MS);
        appendLog(ETicket.IPASS, "RES " + (reply != null ? new String(reply, StandardCharsets.US_ASCII) : null));
        if (reply == null) return null;
        try {
            IpassPackage pkg = new IpassPackage(reply);
            pkg.getCodeHex();
            pkg.getBodyData();
            return pkg;
        } catch (RuntimeException e) {
            Log.error("unreadable iPASS reply", e);
            return null;
        }
    }

    private static String field(IpassPackage pkg, int[] range) {
        byte[] body = pkg.getBodyData();
        if (body.length < range[1]) return "";
        return new String(body, range[0], range[1] - range[0], StandardCharsets.US_ASCII);
    }

    // ========== stored status ==========

    private IcerStatus loadIcerStatus() {
        String json = mPreference.getIcerStatus();
        if (!TextUtils.isEmpty(json)) {
            try {
                IcerStatus status = LoganSquare.parse(json, AutoJson_IcerStatus.class);
                if (status != null) return status;
            } catch (IOException e) {
                Log.error("icer status unreadable", e);
            }
        }
        return IcerStatus.builder().batchNumber(new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date()) + "01")
                .transactionTotalAmount(0).transactionCount(0).localTransactionNumber(0).build();
    }

    private void saveIcerStatus(IcerStatus status) {
        try {
            mPreference.saveIcerStatus(LoganSquare.serialize((AutoJson_IcerStatus) status));
        } catch (IOException e) {
            Log.error("icer status not saved", e);
        }
    }

    private IpassStatus loadIpassStatus() {
        String json = mPreference.getIpassStatus();
        if (!TextUtils.isEmpty(json)) {
            try {
                IpassStatus status = mGson.fromJson(json, IpassStatus.class);
                if (status != null) return status;
            } catch (RuntimeException e) {
                Log.error("ipass status unreadable", e);
            }
        }
        return new IpassStatus(0, 0, 0);
    }

    private void saveIpassStatus(IpassStatus status) {
        mPreference.saveIpassStatus(mGson.toJson(status));
    }

    // ========== static helpers ==========

    public static boolean isCardControl(String errorCode) {
        return errorCode != null && CARD_CONTROL_MESSAGES.containsKey(errorCode);
    }

    /** The message of a card-control code; an unknown code gives the "unknown" message. */
    public static String getCardControlMessage(Context context, String errorCode) {
        Integer id = errorCode != null ? CARD_CONTROL_MESSAGES.get(errorCode) : null;
        if (context == null) return errorCode;
        return context.getString(id != null ? id : R.string.card_control_unknown);
    }

    /** The text between &lt;tag&gt; and &lt;/tag&gt; in a reader reply, or "" when absent. */
    public static String findTag(String data, String tag) {
        if (data == null || tag == null) return "";
        Matcher matcher = Pattern.compile("<" + Pattern.quote(tag) + ">(.*?)</" + Pattern.quote(tag) + ">", Pattern.DOTALL)
                .matcher(data);
        if (!matcher.find()) return "";
        return matcher.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** A hexadecimal byte such as "0A" or "FF"; empty or unreadable text gives 0. */
    public static byte toByte(String hex) {
        if (hex == null) return 0;
        try {
            return (byte) Integer.parseInt(hex.trim(), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getCardType(String data) {
        return findTag(data, TAG_CARD_TYPE);
    }

    public static String getCardVersion(String data) {
        return findTag(data, TAG_CARD_VERSION);
    }

    public static String getCardPersonalProfile(String data) {
        return findTag(data, TAG_PERSONAL_PROFILE);
    }

    public static byte getCardAreaCode(String data) {
        return toByte(findTag(data, TAG_AREA));
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int value(Integer number) {
        return number != null ? number : 0;
    }

    private static String value(String text) {
        return text != null ? text : "";
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
