/*
 * Drives the screen shown after a successful payment, cancel or refund, and sends that
 * transaction's final result back through the SDK callback. The constructor reads the current
 * method from the user repository and fills the title, no-signature text, QR content and
 * visibility LiveData from whichever of the payment, cancel or refund repositories holds that
 * transaction. It then either shows the information fragment or finishes at once, depending on the
 * request's skip-result flag. Finishing goes through processResult: it builds the method-specific
 * response, passes it to mSDK.onCallback, clears the response and receipt state it read from the
 * shared repositories, and posts mIsFinish. The repositories must already hold the request and
 * response for the current method before construction, because the constructor reads them straight
 * away.
 */
package com.brisatec.t2p.sdk.ui.transaction.result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBasePaymentResponse;
import com.brisatec.t2p.sdk.base.T2PBaseResponse;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelLastPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelRefundPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PIPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PQRPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PQueryRefundPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PRPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PRefundPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PUPaymentResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210200000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210220000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210200000Response;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.google.gson.Gson;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.KeyTable;
import app.loader.RandomSource;
import app.loader.SaltSource;
import app.loader.SeedGenerator;
import app.loader.SeedState;
import app.loader.TwisterRandom;

/**
 * Each screen value is kept in a private MutableLiveData and exposed through a public LiveData
 * field that points at the same object. Observers can read and observe these values but cannot set
 * them.
 */
public class T2PPaymentResultViewModel extends T2PBaseViewModel {

    /**
     * True when the result screen should show the information fragment. It is false when the
     * request asked to skip the result screen.
     */
    private final MutableLiveData<Boolean> showInformationFragmentData = new MutableLiveData<>();
    public LiveData<Boolean> showInformationFragment = showInformationFragmentData;

    /**
     * Text shown when there is no signature. For card payments it is an empty string when a
     * signature bitmap exists.
     */
    private final MutableLiveData<String> noSignatureData = new MutableLiveData<>();
    public LiveData<String> noSignature = noSignatureData;

    /**
     * Content for the receipt QR code. It is either the URL from the payment response's additional
     * data or the receipt URL held by the cancel or refund repository.
     */
    private final MutableLiveData<String> qrCodeContentData = new MutableLiveData<>();
    public LiveData<String> qrCodeContent = qrCodeContentData;

    private final MutableLiveData<String> titleData = new MutableLiveData<>();
    public LiveData<String> title = titleData;

    /**
     * Whether the signature and QR area is shown. It starts true and is set false only for QR
     * payments and for wallet-based query refunds.
     */
    private final MutableLiveData<Boolean> isShowSignatureQRCodeData = new MutableLiveData<>();
    public LiveData<Boolean> isShowSignatureQRCode = isShowSignatureQRCodeData;

    private final T2PUserRepository userRepository;

    private final T2PTransactionRepository transactionRepository;

    private final T2PCancelTransactionRepository cancelTransactionRepository;

    private final T2PRefundTransactionRepository refundTransactionRepository;

    /**
     * The repositories passed in here are the shared state for both the constructor and
     * processResult. Their request and response objects must already be filled for the method
     * returned by userRepository.getMethodEnum(), or the getter chains below fail with a
     * NullPointerException or ClassCastException.
     */
    public T2PPaymentResultViewModel(Gson gson, CTBCTapToPhoneSDK ctbcTapToPhoneSDK, T2PUserRepository userRepository, T2PTransactionRepository transactionRepository, T2PResourceProvider t2PResourceProvider, T2PCancelTransactionRepository cancelTransactionRepository, T2PRefundTransactionRepository refundTransactionRepository) {
        super(gson, ctbcTapToPhoneSDK, t2PResourceProvider);
        // Every case of the switch assigns this, including default, so it is always set before the
        // check after the switch. Zero means show the result screen, and any other value means
        // finish right away.
        int skipResult;

        // Refreshes the user repository's timeout limit before anything else runs on this screen.
        userRepository.updateTimeoutLimit();
        this.transactionRepository = transactionRepository;
        this.userRepository = userRepository;
        this.cancelTransactionRepository = cancelTransactionRepository;
        this.refundTransactionRepository = refundTransactionRepository;

        // Posted as true first so that every method starts with the signature and QR area visible.
        // Cases that hide it post false later, and because LiveData keeps only the last posted
        // value before dispatch, observers then see false.
        isShowSignatureQRCodeData.postValue(true);

        // The title, signature text and QR source all come from the repository that owns the
        // current method. Payment-type methods use transactionRepository, the cancel methods use
        // cancelTransactionRepository, and the refund methods use refundTransactionRepository.
        switch (userRepository.getMethodEnum()) {
            case Payment:
            case UPayment:
            case RPayment:
            case IPayment:
            case AEPayment:
                // The five card payment methods share one branch and all read skipResult from the
                // same payment request.
                skipResult = transactionRepository.getPaymentRequest().getSkipResult();
                titleData.postValue(mResourceProvider.getString(R.string.transaction_success));
                // An empty signature byte array means no signature was captured, so the
                // no-signature message is shown. If any signature bytes exist, the text is cleared
                // instead.
                noSignatureData.postValue(transactionRepository.getSignatureBitmap().length == 0 ? mResourceProvider.getString(R.string.transaction_no_signature) : "");
                // Casting the additional data assumes the payment response carries a
                // WSDLAdditionalData0210000000Response. Any other type throws a ClassCastException
                // here.
                String qr0210000000Content = ((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getUrl();
                qrCodeContentData.postValue(qr0210000000Content);
                break;
            case CancelPayment:
                // CancelPayment and CancelLastPayment differ only in which request supplies
                // skipResult. Both show the cancel title and take the QR code from the cancel
                // repository's receipt URL.
                skipResult = cancelTransactionRepository.getCancelPaymentRequest().getSkipResult();
                titleData.postValue(mResourceProvider.getString(R.string.cancel_transaction_success));
                noSignatureData.postValue(mResourceProvider.getString(R.string.cancel_transaction_no_signature));
                String qrCodeContent = cancelTransactionRepository.getReceiptURL();
                qrCodeContentData.postValue(qrCodeContent);
                break;
            case CancelLastPayment:
                skipResult = cancelTransactionRepository.getCancelLastPaymentRequest().getSkipResult();
                titleData.postValue(mResourceProvider.getString(R.string.cancel_transaction_success));
                noSignatureData.postValue(mResourceProvider.getString(R.string.cancel_transaction_no_signature));
                String qrCodeContentLast = cancelTransactionRepository.getReceiptURL();
                qrCodeContentData.postValue(qrCodeContentLast);
                break;
            case RefundPayment:
                skipResult = refundTransactionRepository.getRefundPaymentRequest().getSkipResult();
                titleData.postValue(mResourceProvider.getString(R.string.refund_transaction_success));
                noSignatureData.postValue(mResourceProvider.getString(R.string.refund_transaction_no_signature));
                String qrCodeContentRefund = refundTransactionRepository.getReceiptURL();
                qrCodeContentData.postValue(qrCodeContentRefund);
                break;
            case QueryRefundPayment:
                // Starts at zero so the result screen is shown when the query refund request
                // carries a wallet id, because that path never reads the request's skip flag.
                skipResult = 0;
                titleData.postValue(mResourceProvider.getString(R.string.refund_transaction_success));
                // A null wallet id takes the card path, which shows the signature text and receipt
                // QR. A non-null wallet id only hides the signature and QR area and keeps the
                // title.
                if (refundTransactionRepository.getQueryRefundPaymentRequest().getWalletId() == null) {
                    skipResult = refundTransactionRepository.getQueryRefundPaymentRequest().getSkipResult();
                    noSignatureData.postValue(mResourceProvider.getString(R.string.refund_transaction_no_signature));
                    String qrCodeContentQueryRefund = refundTransactionRepository.getReceiptURL();
                    qrCodeContentData.postValue(qrCodeContentQueryRefund);
                    isShowSignatureQRCodeData.postValue(true);
                } else {
                    isShowSignatureQRCodeData.postValue(false);
                }
                break;
            case CancelRefundPayment:
                skipResult = refundTransactionRepository.getCancelRefundPaymentRequest().getSkipResult();
                titleData.postValue(mResourceProvider.getString(R.string.cancel_refund_transaction_success));
                noSignatureData.postValue(mResourceProvider.getString(R.string.cancel_refund_transaction_no_signature));
                String qrCodeContentCancelRefund = refundTransactionRepository.getReceiptURL();
                qrCodeContentData.postValue(qrCodeContentCancelRefund);
                break;
            // QR payments never skip the result screen and show no signature or QR area, only the
            // success title.
            case QRPayment:
                skipResult = 0;
                isShowSignatureQRCodeData.postValue(false);
                titleData.postValue(mResourceProvider.getString(R.string.transaction_success));
                break;
            case CancelWithEJ:
                skipResult = cancelTransactionRepository.getCancelWithEJRequest().getSkipResult();
                // A non-null EJ result in the cancel repository means the EJ lookup resolved to a
                // cancellation. Otherwise the screen uses the refund texts and the refund
                // repository's receipt URL.
                if (cancelTransactionRepository.getWithEJResult() != null) {
                    titleData.postValue(mResourceProvider.getString(R.string.cancel_transaction_success));
                    noSignatureData.postValue(mResourceProvider.getString(R.string.cancel_transaction_no_signature));
                    String qrCodeContentEJ = cancelTransactionRepository.getReceiptURL();
                    qrCodeContentData.postValue(qrCodeContentEJ);
                } else {
                    titleData.postValue(mResourceProvider.getString(R.string.refund_transaction_success));
                    noSignatureData.postValue(mResourceProvider.getString(R.string.refund_transaction_no_signature));
                    String qrCodeContentRefundEJ = refundTransactionRepository.getReceiptURL();
                    qrCodeContentData.postValue(qrCodeContentRefundEJ);
                }
                break;
            default:
                // Unlisted methods set no title or texts and always show the result screen.
                skipResult = 0;
                break;
        }

        // setValue delivers the value at once, unlike the postValue calls above, so this
        // constructor must run on the main thread. LiveData.setValue requires that.
        if (skipResult == 0) {
            showInformationFragmentData.setValue(true);
        } else {
            showInformationFragmentData.setValue(false);
            // When skipping, the result is sent and the screen finishes before the constructor
            // returns, through finish() and processResult.
            finish();
        }
    }

    /**
     * Single entry point behind finish, getT2PMethodEnum, wrapResponse and dispatch. Branch 7
     * fills a payment response's shared fields, branch 5 returns the current method, branch 4
     * builds and sends the final callback, and any other value goes to the base class's dispatch.
     * The reduction uses SeedGenerator.seed(), so which branch a given opcode reaches depends on
     * that seed.
     */
    private Object processResult(int opcode, Object... args) {
        // Reduce the opcode to the operation it selects
        int operation = opcode % (SeedGenerator.seed() ^ 0x7c4c1f39);
        // An operation outside 4, 5 and 7 is handed to T2PBaseViewModel.dispatch with the same
        // arguments.
        if (operation != 4) {
            if (operation != 5) {
                if (operation != 7) {
                    return super.dispatch(operation, args);
                }
                // Fill the common fields of a payment response
                T2PBasePaymentResponse response = (T2PBasePaymentResponse) args[0];
                int randomSeed = RandomSource.seed();
                // (~r | 0xffff917f) & (r | 0x6e80) is the bitwise form of r XOR 0x6e80, because
                // 0xffff917f is the complement of 0x6e80. The key is that XOR cut to 16 bits.
                short patternKey = (short) ((~randomSeed | 0xffff917f) & (randomSeed | 0x6e80));
                // The pattern buffer holds at most 14 characters. A cursor yielding more would
                // throw ArrayIndexOutOfBoundsException.
                int[] patternChars = new int[14];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    ByteTransform transform = ByteTransform.of(codePoint);
                    int decoded = transform.decode(codePoint);
                    short[] keys = KeyTable.values;
                    // Addition binds tighter than XOR, and (k & i) + (k | i) equals k + i, so each
                    // code point is lowered by keys[i % keys.length] XOR (patternKey + i). The key
                    // table repeats when the pattern is longer than the table.
                    patternChars[length] = transform.encode(decoded - (keys[length % keys.length] ^ (patternKey & length) + (patternKey | length)));
                    // Adds one to the index in either case. For example, 2 gives (2|1)+(2&1) = 3+0
                    // = 3, and 3 gives 3+1 = 4.
                    length = (length | 1) + (length & 1);
                }
                String pattern = new String(patternChars, 0, length);
                // The decoded pattern formats the transaction time for setTDate in the card branch
                // below, using the Taiwan locale.
                Format formatter = new SimpleDateFormat(pattern, Locale.TAIWAN);
                // Result 1 and the transaction success message are set for every wrapped payment
                // response. The id and amount come from the original payment request.
                response.setResult(1);
                response.setId(transactionRepository.getPaymentRequest().getId());
                response.setMsg(mResourceProvider.getString(R.string.transaction_success));
                // This request amount is overwritten below by the response's transaction amount
                // when the message id matches the marker.
                response.setAmount(transactionRepository.getPaymentRequest().getAmount());

                // Without a payment response only the request fields above are filled, and nothing
                // is cleared from the repository.
                if (transactionRepository.getPaymentResponse() != null) {
                    String msgId = transactionRepository.getPaymentResponse().getHeader().getMsgId();
                    int stateSeed = SeedState.seed();
                    // Because 0xcec650ef is the complement of 0x3139af10, this equals stateSeed
                    // XOR 0x3139af10. The next line's expression likewise reduces to mixedSeed XOR
                    // twisterSeed.
                    int mixedSeed = (~stateSeed | 0xcec650ef) & (0x3139af10 | stateSeed);
                    int twisterSeed = TwisterRandom.seed();
                    short baseKey = (short) ((~mixedSeed | ~twisterSeed) & (twisterSeed | mixedSeed));
                    short extraKey = (short) (TwisterRandom.seed() ^ 0x5a0b);
                    // The marker buffer holds one character, so the marker is at most one code
                    // point long.
                    int[] markerChars = new int[1];
                    CharCursor markerCursor = new CharCursor("");
                    int markerLength = 0;
                    while (markerCursor.hasNext()) {
                        int codePoint = markerCursor.next();
                        ByteTransform transform = ByteTransform.of(codePoint);
                        int decoded = transform.decode(codePoint);
                        // The three carry loops below add without the + operator: sum = baseKey +
                        // markerLength + decoded + extraKey. For example, sum 5 and addend 3 pass
                        // through 6/2, 4/4 and 0/8 and end at 8.
                        int sum = baseKey;
                        int addend = markerLength;
                        while (addend != 0) {
                            int partial = sum ^ addend;
                            addend = (sum & addend) << 1;
                            sum = partial;
                        }
                        while (decoded != 0) {
                            int partial = sum ^ decoded;
                            decoded = (sum & decoded) << 1;
                            sum = partial;
                        }
                        int carry = extraKey;
                        int result;
                        while (true) {
                            result = sum;
                            if (carry == 0) {
                                break;
                            }
                            sum = result ^ carry;
                            carry = (result & carry) << 1;
                        }
                        markerChars[markerLength] = transform.encode(result);
                        markerLength++;
                    }
                    // A message id containing the marker is handled by the branch that takes the
                    // amount and wallet fields from the rep data. Any other id takes the card
                    // branch, which reads the receipt, card number, authorization id, time and EJ
                    // number.
                    if (msgId.contains(new String(markerChars, 0, markerLength))) {
                        // The rep data's amount string must parse as an int, or a
                        // NumberFormatException ends the call before the callback is sent.
                        response.setAmount(Integer.parseInt(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getTxAmt()));

                        // Only a QR payment response also carries currency, sequence and wallet
                        // fields. Other response types keep just the amount.
                        if (response instanceof T2PQRPaymentResponse) {

                            T2PQRPaymentResponse qrResponse = (T2PQRPaymentResponse) response;

                            qrResponse.setCcy(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getCurrency());
                            qrResponse.setTxSeq(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getTxSeq());
                            qrResponse.setWalletId(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletId());
                            qrResponse.setWalletTxTime(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletTxTime());
                            qrResponse.setWalletTxSeq(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletTxSeq());
                        }
                    } else {
                        response.setReceipt(transactionRepository.getReceiptURL());
                        // The packet card must still be set here, since it is cleared at the end
                        // of this block.
                        response.setCardno(transactionRepository.getPacketCard().cardNo);
                        response.setAuth(((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getAuthId());
                        response.setTDate(formatter.format(transactionRepository.getTransactionDatetime()));
                        response.setEjno(((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getEJNO());
                    }
                    // The e-invoice fields are filled only when the original request asked for an
                    // e-invoice.
                    if (transactionRepository.getPaymentRequest().isEInvoice()) {

                        // The first character of the medium string becomes the integer e-invoice
                        // flag. An empty medium, or a non-digit first character, throws an
                        // exception here.
                        response.setIsEInvoice(Integer.parseInt(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getEInvoiceMedium().substring(0, 1)));

                        int mediumLength = ((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getEInvoiceMedium().length();
                        int generatorSeed = SeedGenerator.seed();
                        // Because 0x83b3ee88 is the complement of 0x7c4c1177, the expected length
                        // is generatorSeed XOR 0x7c4c1177.
                        int expectedLength = (~generatorSeed | 0x83b3ee88) & (0x7c4c1177 | generatorSeed);
                        // Only a medium of exactly the expected length keeps its characters after
                        // the first. Any other length gives an empty medium.
                        if (mediumLength == expectedLength) {
                            response.setEInvoiceMedium(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getEInvoiceMedium().substring(1, expectedLength));
                        } else {
                            response.setEInvoiceMedium("");
                        }
                    }
                    // The receipt URL and card are cleared on the shared repository after they
                    // have been copied. Any later pass through the card branch sees the empty URL
                    // and a null card.
                    transactionRepository.setReceiptURL("");
                    transactionRepository.setPacketCard(null);
                }
                // The same object that came in is returned, now filled.
                return response;
            }
            // Returns the current method without building or sending anything.
            return userRepository.getMethodEnum();
        }

        // Build the response for the current method and report it to the SDK
        int saltSeed = SaltSource.seed();
        int stateKey = SeedState.seed() ^ 0x3139c599;
        // Since 0x8cd8ac6 is the complement of 0xf7327539, the inner part is saltSeed XOR
        // 0xf7327539, so baseKey is that value XOR SeedGenerator.seed(), cut to 16 bits.
        short baseKey = (short) ((~saltSeed & 0xf7327539 | 0x8cd8ac6 & saltSeed) ^ SeedGenerator.seed());
        int generatorSeed = SeedGenerator.seed();
        // Written with AND/OR, this is stateKey XOR generatorSeed cut to 16 bits. Each character's
        // offset below is a multiple of it.
        short stepKey = (short) (stateKey & ~generatorSeed | ~stateKey & generatorSeed);
        int[] patternChars = new int[14];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            ByteTransform transform = ByteTransform.of(codePoint);
            int decoded = transform.decode(codePoint);
            int offset = length * stepKey;
            // The subtracted term (~offset | ~baseKey) & (offset | baseKey) equals offset XOR
            // baseKey. Index 0 therefore removes just baseKey, and index 1 removes stepKey XOR
            // baseKey.
            patternChars[length] = transform.encode(decoded - ((~offset | ~baseKey) & (offset | baseKey)));
            // A carry loop that adds one to the index. For example, 3 becomes 2 with carry 2, then
            // 0 with carry 4, then 4.
            int carry = 1;
            while (carry != 0) {
                int sum = length ^ carry;
                carry = (length & carry) << 1;
                length = sum;
            }
        }
        // The decoded pattern formats the transaction time for the cancel and refund responses,
        // which set TDate themselves instead of going through wrapResponse.
        String pattern = new String(patternChars, 0, length);
        Format formatter = new SimpleDateFormat(pattern, Locale.TAIWAN);
        T2PBaseResponse callbackResponse;
        // The payment, UPayment, IPayment, AEPayment and QRPayment cases send the callback and
        // return inside their case. The other listed methods break to the shared tail after the
        // switch, and default only clears and finishes.
        switch (userRepository.getMethodEnum()) {
            // wrapResponse fills the shared payment fields, so a plain payment needs nothing more
            // before the callback.
            case Payment: {
                T2PPaymentResponse response = new T2PPaymentResponse();
                callbackResponse = wrapResponse(response);
                mSDK.onCallback(callbackResponse);
                transactionRepository.setPaymentResponse(null);
                mIsFinish.postValue(true);
                return null;
            }
            case UPayment: {
                T2PUPaymentResponse response = new T2PUPaymentResponse();
                callbackResponse = wrapResponse(response);
                mSDK.onCallback(callbackResponse);
                transactionRepository.setPaymentResponse(null);
                mIsFinish.postValue(true);
                return null;
            }
            case RPayment: {
                // The net amount is parsed before the response is wrapped, so a non-numeric value
                // throws before any callback is sent.
                int realAmount = Integer.parseInt(((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getNetAmount());
                T2PRPaymentResponse response = new T2PRPaymentResponse();
                callbackResponse = wrapResponse(response);
                response.setRealamount(realAmount);
                // RPayment is the only payment-type case that uses the shared tail after the
                // switch to send its callback.
                break;
            }
            case IPayment: {
                T2PIPaymentResponse response = new T2PIPaymentResponse();
                callbackResponse = wrapResponse(response);
                // The installment count comes from the repository's stage string and must parse as
                // an int.
                response.setInstallment(Integer.parseInt(transactionRepository.getStage()));
                mSDK.onCallback(callbackResponse);
                transactionRepository.setPaymentResponse(null);
                mIsFinish.postValue(true);
                return null;
            }
            case AEPayment: {
                T2PPaymentResponse response = new T2PPaymentResponse();
                callbackResponse = wrapResponse(response);
                mSDK.onCallback(callbackResponse);
                transactionRepository.setPaymentResponse(null);
                mIsFinish.postValue(true);
                return null;
            }
            case CancelPayment: {
                T2PCancelPaymentResponse response = new T2PCancelPaymentResponse();
                // Cancel and refund responses are built here directly, not through wrapResponse,
                // so result, message, amount, receipt, card, authorization and time are all set in
                // each case.
                callbackResponse = response;
                callbackResponse.setResult(1);
                response.setId(cancelTransactionRepository.getCancelPaymentRequest().getId());
                callbackResponse.setMsg(mResourceProvider.getString(R.string.cancel_transaction_success));
                // Cancel and refund amounts are reported as negatives. A transaction amount of 500
                // is sent as -500.
                response.setAmount(-(cancelTransactionRepository.getSelectedItem().getTxAmount()));
                response.setReceipt(cancelTransactionRepository.getReceiptURL());
                response.setCardno(cancelTransactionRepository.getSelectedItem().getPrimaryAcctNum());
                response.setAuth(((WSDLAdditionalData0210020000Response) cancelTransactionRepository.getCancelPaymentResponse().getAdditionalData()).getAuthId());
                callbackResponse.setTDate(formatter.format(cancelTransactionRepository.getTransactionDatetime()));
                // The cancel response and receipt URL are cleared after copying.
                // transactionRepository's payment response is cleared too, in the shared tail.
                cancelTransactionRepository.setCancelPaymentResponse(null);
                cancelTransactionRepository.setReceiptURL("");
                break;
            }
            case QRPayment: {
                // QR payments get the shared fields through wrapResponse, then overwrite the
                // amount and wallet fields with the string values from the rep data.
                T2PQRPaymentResponse response = wrapResponse(new T2PQRPaymentResponse());
                callbackResponse = response;

                response.setTxAmt(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getTxAmt());
                response.setTxSeq(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getTxSeq());
                response.setWalletTxSeq(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletTxSeq());
                response.setWalletTxTime(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletTxTime());
                response.setWalletId(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletId());
                response.setCcy(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getCurrency());
                mSDK.onCallback(callbackResponse);
                transactionRepository.setPaymentResponse(null);
                mIsFinish.postValue(true);
                return null;
            }
            case CancelLastPayment: {
                T2PCancelLastPaymentResponse response = new T2PCancelLastPaymentResponse();
                callbackResponse = response;
                callbackResponse.setResult(1);
                response.setId(cancelTransactionRepository.getCancelLastPaymentRequest().getId());
                callbackResponse.setMsg(mResourceProvider.getString(R.string.cancel_transaction_success));
                // The amount and card number come from the stored last-payment lookup, while the
                // authorization id comes from the cancel response.
                response.setAmount(-Integer.parseInt(((WSDLAdditionalData2003Response) cancelTransactionRepository.getLastPaymentResult().getAdditionalData()).getTxAmount()));
                response.setReceipt(cancelTransactionRepository.getReceiptURL());
                response.setCardno(((WSDLAdditionalData2003Response) cancelTransactionRepository.getLastPaymentResult().getAdditionalData()).getPrimaryAcctNum());
                response.setAuth(((WSDLAdditionalData0210020000Response) cancelTransactionRepository.getCancelPaymentResponse().getAdditionalData()).getAuthId());
                callbackResponse.setTDate(formatter.format(cancelTransactionRepository.getTransactionDatetime()));
                cancelTransactionRepository.setCancelPaymentResponse(null);
                cancelTransactionRepository.setLastPaymentResult(null);
                cancelTransactionRepository.setReceiptURL("");
                break;
            }
            case RefundPayment: {
                T2PRefundPaymentResponse response = new T2PRefundPaymentResponse();
                callbackResponse = response;
                callbackResponse.setResult(1);
                response.setId(refundTransactionRepository.getRefundPaymentRequest().getId());
                callbackResponse.setMsg(mResourceProvider.getString(R.string.refund_transaction_success));
                // The refund amount is held as a string in the repository and must parse as an int
                // before it is negated.
                response.setAmount(-Integer.parseInt(refundTransactionRepository.getRefundAmount()));
                response.setReceipt(refundTransactionRepository.getReceiptURL());
                response.setCardno(((WSDLAdditionalData2006Response) refundTransactionRepository.getSearchResult().getAdditionalData()).getPrimaryAcctNum());
                response.setAuth(((WSDLAdditionalData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getAdditionalData()).getAuthId());
                callbackResponse.setTDate(formatter.format(refundTransactionRepository.getTransactionDatetime()));
                refundTransactionRepository.setRefundPaymentResponse(null);
                refundTransactionRepository.setReceiptURL("");
                break;
            }
            case QueryRefundPayment: {
                T2PQueryRefundPaymentResponse response = new T2PQueryRefundPaymentResponse();
                callbackResponse = response;
                callbackResponse.setResult(1);
                response.setId(refundTransactionRepository.getQueryRefundPaymentRequest().getId());
                callbackResponse.setMsg(mResourceProvider.getString(R.string.refund_transaction_success));
                response.setAmount(-Integer.parseInt(refundTransactionRepository.getRefundAmount()));
                response.setReceipt(refundTransactionRepository.getReceiptURL());
                response.setCardno(refundTransactionRepository.getSelectedQueryItem().getPrimaryAcctNum());
                response.setAuth(((WSDLAdditionalData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getAdditionalData()).getAuthId());
                callbackResponse.setTDate(formatter.format(refundTransactionRepository.getTransactionDatetime()));

                // Besides the common fields, a query refund copies the refund EJ number and the
                // wallet refund details, all from the refund response.
                response.setRefundEjno(((WSDLAdditionalData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getAdditionalData()).getRefundEjno());
                response.setRefundSeq(((WSDLRepData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getRepData()).getRefundSeq());
                response.setWalletRefundSeq(((WSDLRepData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getRepData()).getWalletRefundSeq());
                response.setWalletRefundTime(((WSDLRepData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getRepData()).getWalletRefundTime());
                response.setCcy(((WSDLRepData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getRepData()).getCcy());
                response.setTxAmt(((WSDLRepData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getRepData()).getTxAmt());
                response.setCardToken(((WSDLRepData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getRepData()).getCardToken());
                response.setWallerId(((WSDLRepData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getRepData()).getWalletId());

                refundTransactionRepository.setRefundPaymentResponse(null);
                refundTransactionRepository.setReceiptURL("");
                break;
            }
            case CancelRefundPayment: {
                T2PCancelRefundPaymentResponse response = new T2PCancelRefundPaymentResponse();
                callbackResponse = response;
                callbackResponse.setResult(1);
                response.setId(refundTransactionRepository.getCancelRefundPaymentRequest().getId());
                callbackResponse.setMsg(mResourceProvider.getString(R.string.cancel_refund_transaction_success));
                // The amount and card number come from the item selected for cancel-refund, not
                // from the response.
                response.setAmount(-Integer.parseInt(refundTransactionRepository.getSelectedCancelRefundItem().getRefundAmount()));
                response.setReceipt(refundTransactionRepository.getReceiptURL());
                response.setCardno(refundTransactionRepository.getSelectedCancelRefundItem().getPrimaryAcctNum());
                response.setAuth(((WSDLAdditionalData0210220000Response) refundTransactionRepository.getCancelRefundPaymentResponse().getAdditionalData()).getAuthId());
                callbackResponse.setTDate(formatter.format(refundTransactionRepository.getTransactionDatetime()));
                refundTransactionRepository.setCancelRefundPaymentResponse(null);
                refundTransactionRepository.setReceiptURL("");
                break;
            }
            case CancelWithEJ: {
                T2PCancelWithEJResponse response = new T2PCancelWithEJResponse();
                callbackResponse = response;
                callbackResponse.setResult(1);
                response.setId(cancelTransactionRepository.getCancelWithEJRequest().getId());
                // The response follows the same split as the constructor: a cancel EJ result means
                // a cancellation, and a refund EJ result means a refund. If neither is present,
                // only the result and id are set before the callback.
                if (cancelTransactionRepository.getWithEJResult() != null) {
                    callbackResponse.setMsg(mResourceProvider.getString(R.string.cancel_transaction_success));
                    response.setAmount(-Integer.parseInt(((WSDLAdditionalData2003Response) cancelTransactionRepository.getWithEJResult().getAdditionalData()).getTxAmount()));
                    response.setReceipt(cancelTransactionRepository.getReceiptURL());
                    response.setCardno(((WSDLAdditionalData2003Response) cancelTransactionRepository.getWithEJResult().getAdditionalData()).getPrimaryAcctNum());
                    response.setAuth(((WSDLAdditionalData0210020000Response) cancelTransactionRepository.getCancelPaymentResponse().getAdditionalData()).getAuthId());
                    callbackResponse.setTDate(formatter.format(cancelTransactionRepository.getTransactionDatetime()));
                    cancelTransactionRepository.setCancelPaymentResponse(null);
                    cancelTransactionRepository.setLastPaymentResult(null);
                    cancelTransactionRepository.setWithEJResult(null);
                    cancelTransactionRepository.setReceiptURL("");
                } else if (refundTransactionRepository.getWithEJResult() != null) {
                    callbackResponse.setMsg(mResourceProvider.getString(R.string.refund_transaction_success));
                    response.setAmount(-Integer.parseInt(refundTransactionRepository.getRefundAmount()));
                    response.setReceipt(refundTransactionRepository.getReceiptURL());
                    response.setCardno(refundTransactionRepository.getWithEJSelectedResult().getPrimaryAcctNum());
                    response.setAuth(((WSDLAdditionalData0210200000Response) refundTransactionRepository.getRefundPaymentResponse().getAdditionalData()).getAuthId());
                    callbackResponse.setTDate(formatter.format(refundTransactionRepository.getTransactionDatetime()));
                    refundTransactionRepository.setRefundPaymentResponse(null);
                    cancelTransactionRepository.setReceiptURL("");
                }
                break;
            }
            // Unlisted methods send no callback. They only clear the payment response and post the
            // finish signal.
            default:
                transactionRepository.setPaymentResponse(null);
                mIsFinish.postValue(true);
                return null;
        }
        // Shared tail for RPayment and the cancel and refund methods. The callback is sent before
        // the payment response is cleared and finish is posted.
        mSDK.onCallback(callbackResponse);
        transactionRepository.setPaymentResponse(null);
        mIsFinish.postValue(true);
        return null;
    }

    /**
     * Passes the response as the single argument to processResult and casts the result back to the
     * caller's type. The cast is unchecked, so a result of another type fails only where the
     * caller uses it.
     */
    private <T extends T2PBasePaymentResponse> T wrapResponse(T response) {
        return (T) processResult(144658, response);
    }

    /**
     * Overriding dispatch sends every opcode through processResult first. Only operations outside
     * 4, 5 and 7 reach the base implementation.
     */
    @Override
    public Object dispatch(int opcode, Object... args) {
        return processResult(opcode, args);
    }

    /**
     * Any value processResult returns is discarded. The constructor also calls this method when
     * the result screen is to be skipped.
     */
    public void finish() {
        processResult(48221);
    }

    /**
     * The cast needs processResult to return a T2PMethodEnum or null for this opcode. Any other
     * type throws a ClassCastException.
     */
    public T2PMethodEnum getT2PMethodEnum() {
        return (T2PMethodEnum) processResult(322688);
    }
}
