/*
 * Builds the settlement summary shown after a settle or check-settle call, and sends the settle
 * request itself. The constructor picks one of two loaders from the method stored in the user
 * repository. Each loader reads the stored response, adds up five sale and five refund count
 * fields, and either flags the empty state or posts formatted counts, amounts and, for
 * check-settle, a search date to LiveData. settle() looks for a matching role in the 1003
 * authority result, waits for a location, then sendSettleRequest builds an MPS10 request whose
 * reply goes to a SettleCallback. onSuccess and backPage report to the SDK callback and finish the
 * screen.
 */
package com.brisatec.t2p.sdk.ui.settle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0500920000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2005Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2007Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLHeaderRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PSettleRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.FormatUtil;
import com.google.gson.Gson;

import java.util.Locale;

import app.loader.BaseSeed;
import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.DispatchSeed;
import app.loader.FormatDecoder;
import app.loader.FormatSeed;
import app.loader.HeaderDecoder;
import app.loader.LocaleSeed;
import app.loader.LogTagDecoder;
import app.loader.PrefKeyDecoder;
import app.loader.PrefSeed;
import app.loader.ReaderSeed;
import app.loader.RoleDecoder;
import app.loader.RoleSeed;
import app.loader.SettleCallback;
import app.loader.ShiftSeed;
import app.loader.StringDecoder;

/**
 * View model for the settle and check-settle result screens.
 */
public class T2PSettlePaymentViewModel extends T2PBaseViewModel {

    /**
     * Holds the stored settle and check-settle requests and responses that the loaders and the
     * callback ids read.
     */
    private final T2PSettleRepository settleRepository;
    private final PrefManager prefManager;
    private final WSDLManager wsdlManager;
    private final T2PLocationManager locationManager;
    /**
     * Gives the current method, the login data and the 1003 response whose role list and SID the
     * settle flow needs.
     */
    private final T2PUserRepository userRepository;

    /**
     * Only ever posted true, and only when both summed counts are zero, so an observer sees no
     * value at all in the non-empty case.
     */
    private final MutableLiveData<Boolean> settleEmptyData = new MutableLiveData<>();
    public LiveData<Boolean> isSettleEmpty = settleEmptyData;

    /**
     * Posted only by loadSettleResult, and only when at least one count is non-zero.
     */
    private final MutableLiveData<WSDLAdditionalData2005Response> settleResponseData = new MutableLiveData<>();
    public LiveData<WSDLAdditionalData2005Response> settleResponse = settleResponseData;

    /**
     * Posted only by loadCheckSettleResult under the same non-empty rule.
     */
    private final MutableLiveData<WSDLAdditionalData2007Response> checkSettleResponseData = new MutableLiveData<>();
    public LiveData<WSDLAdditionalData2007Response> checkSettleResponse = checkSettleResponseData;

    /**
     * These four strings are posted together by either loader in the non-empty branch, counts
     * first and amounts second.
     */
    private final MutableLiveData<String> paymentQuantityData = new MutableLiveData<>();
    public LiveData<String> transactionPaymentQuantity = paymentQuantityData;
    private final MutableLiveData<String> refundQuantityData = new MutableLiveData<>();
    public LiveData<String> transactionRefundQuantity = refundQuantityData;
    private final MutableLiveData<String> paymentAmountData = new MutableLiveData<>();
    public LiveData<String> transactionPaymentAmount = paymentAmountData;
    private final MutableLiveData<String> refundAmountData = new MutableLiveData<>();
    public LiveData<String> transactionRefundAmount = refundAmountData;
    /**
     * Nothing in this class posts it; it is written through getSettleSuccessData or dispatchStatic
     * case 10, and onSuccess reads it.
     */
    private final MutableLiveData<Boolean> settleSuccessData = new MutableLiveData<>();
    public LiveData<Boolean> isSettleSuccess = settleSuccessData;

    /**
     * Posted only on the check-settle path, after the date in the stored check request has been
     * converted.
     */
    private final MutableLiveData<String> searchDateData = new MutableLiveData<>();
    public LiveData<String> searchDate = searchDateData;

    /**
     * Set once in the static initializer below when the class loads.
     */
    private static final String scratchText;

    static {
        int seed = BaseSeed.value();
        // The mask and its complement make this equal to seed XOR 0xffffbf6a cut to 16 bits, so a
        // seed of 0 gives the short 0xbf6a.
        short key = (short) ((~seed | 0x4095) & (seed | 0xffffbf6a));
        int[] chars = new int[25];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(codePoint);
            int decoded = transform.expand(codePoint);
            // Each stored value is three times the key plus the position plus the expanded code
            // point, passed through the transform chosen for that code point. The array holds 25
            // entries, so a longer input would throw ArrayIndexOutOfBoundsException.
            chars[length] = transform.transform(key + key + key + length + decoded);
            length++;
        }
        scratchText = new String(chars, 0, length);
    }

    /**
     * The loader runs inside the constructor, and postValue hands the values to the main thread,
     * so observers that attach after construction still get them.
     */
    public T2PSettlePaymentViewModel(final Gson gson,
                                     final CTBCTapToPhoneSDK sdk,
                                     final T2PResourceProvider resourceProvider,
                                     final T2PSettleRepository settleRepository,
                                     final PrefManager prefManager,
                                     final WSDLManager wsdlManager,
                                     final T2PLocationManager locationManager,
                                     final T2PUserRepository userRepository) {
        super(gson, sdk, resourceProvider);
        // Called before any field is assigned, so it depends only on the repository passed in.
        userRepository.updateTimeoutLimit();
        this.settleRepository = settleRepository;
        this.prefManager = prefManager;
        this.wsdlManager = wsdlManager;
        this.locationManager = locationManager;
        this.userRepository = userRepository;
        final T2PMethodEnum methodEnum = userRepository.getMethodEnum();
        // Any method other than SettlePayment, including null, takes the check-settle path.
        if (methodEnum == T2PMethodEnum.SettlePayment) {
            loadSettleResult();
        } else {
            loadCheckSettleResult();
        }
    }

    /**
     * These static helpers give access to this instance's LiveData and onError overloads without
     * going through an instance method.
     */
    public static MutableLiveData getSettleSuccessData(T2PSettlePaymentViewModel model) {
        return model.settleSuccessData;
    }

    public static MutableLiveData getSettleEmptyData(T2PSettlePaymentViewModel model) {
        return model.settleEmptyData;
    }

    public static MutableLiveData getProgressBar(T2PSettlePaymentViewModel model) {
        return model.mProgressBar;
    }

    public static void reportResponseError(T2PSettlePaymentViewModel model, WSDLRootResponse response) {
        model.onError(response);
    }

    public static void reportError(T2PSettlePaymentViewModel model, T2PError error) {
        model.onError(error);
    }

    /**
     * Casts the stored response's additional data to the 2005 type, so any other type throws
     * ClassCastException. Integer.parseInt throws NumberFormatException on a null or non-numeric
     * field, and a large sum overflows int silently.
     */
    private void loadSettleResult() {
        final WSDLAdditionalData2005Response response = (WSDLAdditionalData2005Response) settleRepository.getSettlePaymentResponse().getAdditionalData();

        // Adds the five per-category sale counts; for example "3", "0", "1", "0", "0" give 4.
        int tmpSaleCount = 0;
        tmpSaleCount += Integer.parseInt(response.getSaleCount());
        tmpSaleCount += Integer.parseInt(response.getSaleCountCUP());
        tmpSaleCount += Integer.parseInt(response.getSaleCountRwd());
        tmpSaleCount += Integer.parseInt(response.getSaleCountAE());
        tmpSaleCount += Integer.parseInt(response.getSaleCountInst());

        int tmpRefundCount = 0;
        tmpRefundCount += Integer.parseInt(response.getRefundCount());
        tmpRefundCount += Integer.parseInt(response.getRefundCountCUP());
        tmpRefundCount += Integer.parseInt(response.getRefundCountRwd());
        tmpRefundCount += Integer.parseInt(response.getRefundCountAE());
        tmpRefundCount += Integer.parseInt(response.getRefundCountInst());

        // Both sums must be zero to count as empty; a single sale or refund is enough to show the
        // detail values instead.
        if (tmpSaleCount == 0 && tmpRefundCount == 0) {
            settleEmptyData.postValue(true);
        } else {
            settleResponseData.postValue(response);
            // The count goes into a format string taken from resources, so the wording comes from
            // the string resource.
            paymentQuantityData.postValue(String.format(mResourceProvider.getString(R.string.transaction_payment_quantity), tmpSaleCount));
            refundQuantityData.postValue(String.format(mResourceProvider.getString(R.string.transaction_refund_quantity), tmpRefundCount));
            
            // Amounts are parsed only in the non-empty branch, so a bad amount field breaks only
            // that case.
            int tmpSaleAmount = 0;
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCount());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountCUP());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountRwd());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountAE());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountInst());
            
            int tmpRefundAmount = 0;
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCount());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountCUP());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountRwd());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountAE());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountInst());

            // Each total is grouped into thousands first and then put into the currency format, so
            // for example 12345 is grouped before the prefix is added.
            paymentAmountData.postValue(String.format(mResourceProvider.getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(tmpSaleAmount)));
            refundAmountData.postValue(String.format(mResourceProvider.getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(tmpRefundAmount)));
        }
    }

    /**
     * Repeats loadSettleResult's counting and formatting on the 2007 response and also posts a
     * search date; a change to one loader usually needs the same change in the other.
     */
    private void loadCheckSettleResult() {
        final WSDLAdditionalData2007Response response = (WSDLAdditionalData2007Response) settleRepository.getCheckSettlePaymentResponse().getAdditionalData();

        int tmpSaleCount = 0;
        tmpSaleCount += Integer.parseInt(response.getSaleCount());
        tmpSaleCount += Integer.parseInt(response.getSaleCountCUP());
        tmpSaleCount += Integer.parseInt(response.getSaleCountRwd());
        tmpSaleCount += Integer.parseInt(response.getSaleCountAE());
        tmpSaleCount += Integer.parseInt(response.getSaleCountInst());

        int tmpRefundCount = 0;
        tmpRefundCount += Integer.parseInt(response.getRefundCount());
        tmpRefundCount += Integer.parseInt(response.getRefundCountCUP());
        tmpRefundCount += Integer.parseInt(response.getRefundCountRwd());
        tmpRefundCount += Integer.parseInt(response.getRefundCountAE());
        tmpRefundCount += Integer.parseInt(response.getRefundCountInst());

        if (tmpSaleCount == 0 && tmpRefundCount == 0) {
            settleEmptyData.postValue(true);
        } else {
            checkSettleResponseData.postValue(response);
            paymentQuantityData.postValue(String.format(mResourceProvider.getString(R.string.transaction_payment_quantity), tmpSaleCount));
            refundQuantityData.postValue(String.format(mResourceProvider.getString(R.string.transaction_refund_quantity), tmpRefundCount));
            
            int tmpSaleAmount = 0;
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCount());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountCUP());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountRwd());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountAE());
            tmpSaleAmount += Integer.parseInt(response.getSaleAmountCountInst());
            
            int tmpRefundAmount = 0;
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCount());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountCUP());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountRwd());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountAE());
            tmpRefundAmount += Integer.parseInt(response.getRefundAmountCountInst());

            paymentAmountData.postValue(String.format(mResourceProvider.getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(tmpSaleAmount)));
            refundAmountData.postValue(String.format(mResourceProvider.getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(tmpRefundAmount)));

            // The date comes from the stored check request, not from the response.
            String sourceDate = settleRepository.getCheckSettlePaymentReqeust().getDate();
            int formatSeed = FormatSeed.value();
            // The input pattern for the date conversion is decoded with a key derived from
            // FormatSeed.
            String dateFormatStr = StringDecoder.decode("", (short) ((~formatSeed | 0x63e2) & (formatSeed | 0xffff9c1d)));
            int roleSeed = RoleSeed.value();
            int shiftSeed = ShiftSeed.value();
            // This mask form equals shiftSeed XOR 0x223 cut to 16 bits, and it is the shift
            // applied to the first character.
            short base = (short) (~shiftSeed & 0x223 | ~0x223 & shiftSeed);
            // The step is added once more for each later position, so every character gets a
            // different offset.
            short step = (short) ((~roleSeed | 0xd05af276) & (0x2fa50d89 | roleSeed) ^ ShiftSeed.value());
            // Output pattern for FormatUtil.convertDate
            int[] chars = new int[10];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextChar();
                ByteTransform transform = ByteTransform.select(codePoint);
                int decoded = transform.expand(codePoint);
                short mask = StringDecoder.keyTable[length % StringDecoder.keyTable.length];
                // The offset grows linearly with the position, and a keyTable entry chosen by
                // position modulo the table length is XORed into it before it is subtracted from
                // the expanded code point. The array holds 10 entries.
                int offset = length * step + base;
                chars[length] = transform.transform(decoded - (~mask & offset | ~offset & mask));
                length++;
            }
            // Rewrites sourceDate from the decoded input pattern into the output pattern built in
            // the loop above.
            String targetDate = FormatUtil.convertDate(sourceDate, dateFormatStr, new String(chars, 0, length));
            // A type of 0 selects the settle-date title, and any other value selects the
            // transaction-date title.
            if (settleRepository.getCheckSettlePaymentReqeust().getType() == 0) {
                searchDateData.postValue(mResourceProvider.getString(R.string.settle_date_title) + targetDate);
            } else {
                searchDateData.postValue(mResourceProvider.getString(R.string.transaction_date_title) + targetDate);
            }
        }
    }

    /**
     * Shows the progress bar first and then walks the authority results from the 1003 response; a
     * missing 1003 response or result list throws NullPointerException.
     */
    public void settle() {
        mProgressBar.postValue(true);
        for (WSDLAdditionalData1003Response.AuthorityResult.Result result : ((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response()
                .getAdditionalData()).getAuthorityResult().getResultList()) {
            int roleSeed = RoleSeed.value();
            // Role ids are compared ignoring case against a decoded string.
            if (RoleDecoder.decode("", (short) ((~roleSeed | 0xffffcf34) & (roleSeed | 0x30cb)))
                    .equalsIgnoreCase(result.getRoleID())) {
                int dispatchSeed = DispatchSeed.value();
                short key = (short) ((~dispatchSeed & 0x83b39724 | 0x7c4c68db & dispatchSeed) ^ BaseSeed.value());
                int[] chars = new int[6];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextChar();
                    ByteTransform transform = ByteTransform.select(codePoint);
                    int decoded = transform.expand(codePoint);
                    short mask = StringDecoder.keyTable[length % StringDecoder.keyTable.length];
                    // Each character is the keyTable entry XORed with twice the key plus the
                    // position, with the expanded code point then added, before the transform is
                    // applied.
                    chars[length] = transform.transform((mask ^ (key + key + length)) + decoded);
                    length++;
                }
                String tmpRoleId = new String(chars, 0, length);
                // The request is sent later, from the location callback, and the coordinates
                // arrive as strings.
                locationManager.getLocation((latitude, longitude) -> sendSettleRequest(tmpRoleId, latitude, longitude));
                // Stops at the first matching role, so error T020 is reported only when no role
                // matches, an empty list included.
                return;
            }
        }
        onError(T2PError.T020);
    }

    private void sendSettleRequest(final String tmpRoleId, final String latitude, final String longitude) {
        // Locale.TAIWAN fixes how the coordinates are formatted. The result goes only to the debug
        // log below, not into the request.
        final String requestData = String.format(
            Locale.TAIWAN,
            FormatDecoder.decode("", (short) (LocaleSeed.value() ^ 0x7107)),
            latitude,
            longitude
        );
        int tagKey = DispatchSeed.value() ^ 0x83b3f5a3;
        int tagSeed = ShiftSeed.value();
        CTBCDebugLog.printLine(LogTagDecoder.decode("", (short) (tagKey ^ BaseSeed.value()),
                (short) ((~tagSeed | 0xe60d3645) & (0x19f2c9ba | tagSeed) ^ BaseSeed.value())), tmpRoleId, requestData);

        int dispatchSeed = DispatchSeed.value();
        // The mask form reduces to dispatchSeed XOR 0x83b3bdf4.
        int keyBase = ~dispatchSeed & 0x83b3bdf4 | 0x7c4c420b & dispatchSeed;
        int prefSeed = PrefSeed.value();
        // The first key argument reduces to keyBase XOR prefSeed, and together with the second it
        // names the preference read as the request's leading value.
        String leadingValue = prefManager.getString(PrefKeyDecoder.decode("",
                (short) ((~keyBase | ~prefSeed) & (prefSeed | keyBase)), (short) (PrefSeed.value() ^ 0xffffc0b9)));
        String username = userRepository.getLoginData().getUsername();

        int keySeed = PrefSeed.value();
        short start = (short) ((~keySeed | 0x4ba52c9f) & (0xb45ad360 | keySeed) ^ LocaleSeed.value());
        short offset = (short) (LocaleSeed.value() ^ 0x29df);
        int[] chars = new int[13];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(codePoint);
            int decoded = transform.expand(codePoint);
            // Each character is start plus the position plus the expanded code point minus offset;
            // the array holds 13 entries, and the resulting string is the preference key.
            chars[length] = transform.transform(start + length + decoded - offset);
            length++;
        }
        String trailingValue = prefManager.getString(new String(chars, 0, length));

        // The constructor argument order is leading value, username, trailing value.
        WSDLMPS10Request mpS10Request = new WSDLMPS10Request<>(leadingValue, username, trailingValue);
        WSDLHeaderRequest headerRequest = mpS10Request.getHeader();
        int readerSeed = ReaderSeed.value();
        int readerSeed2 = ReaderSeed.value();
        // The reader id is read from preferences under a key decoded from two ReaderSeed-derived
        // shorts.
        headerRequest.setReaderId(prefManager.getString(HeaderDecoder.decode("",
                (short) ((~readerSeed | 0xfffff4c2) & (readerSeed | 0xb3d)),
                (short) ((~readerSeed2 | 0xffffc797) & (readerSeed2 | 0x3868)))));
        WSDLAdditionalData0500920000Request al0500 = new WSDLAdditionalData0500920000Request();
        al0500.setEncry("");
        WSDLAdditionalData1003Response al1003 = (WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData();
        // The SID is copied from the same 1003 response that settle() checked for the role.
        al0500.setSID(al1003.getSID());
        mpS10Request.setAdditionalData(al0500);
        // The reply is handled asynchronously by a SettleCallback holding this view model, which
        // can reach its state through the static helpers above.
        wsdlManager.sendByRx(mpS10Request, new SettleCallback(this));
    }

    /**
     * Reports result 1 with the stored check request's id and an empty message, then finishes; the
     * callback is sent before the finish flag is posted.
     */
    public void backPage() {
        T2PCheckSettlePaymentResponse checkSettlePaymentResponse = new T2PCheckSettlePaymentResponse();
        checkSettlePaymentResponse.setId(settleRepository.getCheckSettlePaymentReqeust().getId());
        checkSettlePaymentResponse.setResult(1);
        checkSettlePaymentResponse.setMsg("");
        mSDK.onCallback(checkSettlePaymentResponse);
        mIsFinish.postValue(true);
    }

    /**
     * The success report needs isSettleSuccess to be true; a value that is unset or false reports
     * error T030 instead.
     */
    public void onSuccess() {
        if (isSettleSuccess.getValue() != null && isSettleSuccess.getValue().booleanValue()) {
            T2PSettlePaymentResponse settlePaymentResponse = new T2PSettlePaymentResponse();
            settlePaymentResponse.setResult(1);
            // The id comes from the stored settle request, not from the check request that
            // backPage uses.
            settlePaymentResponse.setId(settleRepository.getSettlePaymentReqeust().getId());
            settlePaymentResponse.setMsg(mResourceProvider.getString(R.string.settle_transaction_success));
            mSDK.onCallback(settlePaymentResponse);
            mIsFinish.postValue(true);
            return;
        }
        onError(T2PError.T030);
    }

    /**
     * The code is reduced modulo a DispatchSeed-derived divisor. args[0] must be the view model
     * and the later entries must match the types cast below. A negative code gives a negative
     * remainder, which falls to the default and returns null.
     */
    public static Object dispatchStatic(int code, Object... args) {
        int index = code % (DispatchSeed.value() ^ 0x7c4c1f39);
        switch (index) {
            case 7:
                ((T2PSettlePaymentViewModel) args[0]).sendSettleRequest((String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 9:
                return ((T2PSettlePaymentViewModel) args[0]).settleEmptyData;
            case 10:
                return ((T2PSettlePaymentViewModel) args[0]).settleSuccessData;
            case 14:
                return ((T2PSettlePaymentViewModel) args[0]).mProgressBar;
            case 15:
                ((T2PSettlePaymentViewModel) args[0]).onError((WSDLRootResponse) args[1]);
                return null;
            case 16:
                ((T2PSettlePaymentViewModel) args[0]).onError((T2PError) args[1]);
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        // The modulus matches dispatchStatic, but here the instance is this, so for case 19 the
        // arguments begin at args[0].
        int index = code % (DispatchSeed.value() ^ 0x7c4c1f39);
        switch (index) {
            case 4:
                backPage();
                return null;
            case 5:
                onSuccess();
                return null;
            case 6:
                settle();
                return null;
            case 17:
                loadCheckSettleResult();
                return null;
            case 18:
                loadSettleResult();
                return null;
            case 19:
                sendSettleRequest((String) args[0], (String) args[1], (String) args[2]);
                return null;
            default:
                // Unknown indices go to the base class with the reduced index, not with the
                // original code.
                return super.dispatch(index, args);
        }
    }

}
