/*
 * Fills the read-only fields of a transaction result screen from whichever repository holds the
 * current transaction. The constructor reads the active method from the user repository and calls
 * exactly one loader (or none for unmatched methods). Each loader reads a stored request or list
 * item and, where one exists, a host response. It then posts the amount, type, date, card,
 * authorization, stage, wallet and sequence texts into private MutableLiveData that the public
 * LiveData fields expose. All writes use postValue, so observers receive them later on the main
 * thread, and a value posted twice shows only the later one.
 */
package com.brisatec.t2p.sdk.ui.transaction.information;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.data.CreditCard;
import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.element.WalletEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210200000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210220000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2004Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210200000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.FormatUtil;
import com.google.gson.Gson;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.loader.BiasKey;
import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.DualDecoder;
import app.loader.MaskKey;
import app.loader.NonceKey;
import app.loader.OffsetKey;
import app.loader.PadKey;
import app.loader.PairDecoder;
import app.loader.SaltDecoder;
import app.loader.SaltKey;
import app.loader.SeedKey;
import app.loader.ShiftKey;
import app.loader.ShortDecoder;
import app.loader.SingleDecoder;
import app.loader.TableDecoder;
import app.loader.TextDecoder;

/**
 * All loading runs once, inside the constructor. The posted fields reflect repository state at
 * construction time, and a later change to the repositories is not picked up by an existing
 * instance.
 */
public class T2PTransactionInformationViewModel extends T2PBaseViewModel {

    /**
     * Holds a numeric progress code for the check flows and has no initial value. It receives 0
     * when a QR check matches, a code built from key arithmetic when it does not, and the server's
     * own progress field on the card path.
     */
    private final MutableLiveData<Integer> txProgressData = new MutableLiveData<>();
    /**
     * Same object as txProgressData, typed as LiveData so observers cannot post to it. It is
     * final-initialized here rather than in the constructor like the other aliases.
     */
    public LiveData<Integer> txProgress = txProgressData;

    /**
     * The public alias fields are plain non-final fields assigned in the constructor. Reassigning
     * one from outside would detach observers from the private data that the loaders post to. The
     * backing data starts as "", so a bound view shows an empty text until a loader posts.
     */
    public LiveData<String> amount;
    private final MutableLiveData<String> amountData = new MutableLiveData<>("");

    /**
     * Only posted for RPayment-type transactions and by the check flows, so it stays "" for most
     * transaction kinds.
     */
    public LiveData<String> netAmount;
    private final MutableLiveData<String> netAmountData = new MutableLiveData<>("");

    public LiveData<String> transactionType;
    private final MutableLiveData<String> transactionTypeData = new MutableLiveData<>("");

    public LiveData<String> cardType;
    private final MutableLiveData<String> cardTypeData = new MutableLiveData<>("");

    public LiveData<String> transactionDatetime;
    private final MutableLiveData<String> transactionDatetimeData = new MutableLiveData<>("");

    public LiveData<String> cardNumber;
    private final MutableLiveData<String> cardNumberData = new MutableLiveData<>("");

    public LiveData<String> authNumber;
    private final MutableLiveData<String> authNumberData = new MutableLiveData<>("");

    /**
     * Posted only for instalment-type transactions (IPayment) or when a check result's TID type
     * matches a computed code; otherwise it stays "".
     */
    public LiveData<String> stageNumber;
    private final MutableLiveData<String> stageNumberData = new MutableLiveData<>("");

    public LiveData<String> transactionWay;
    private final MutableLiveData<String> transactionWayData = new MutableLiveData<>("");

    /**
     * Filled from the wallet list of the user repository's 1003 response in the check and
     * query-refund paths, and from WalletEnum in loadQrPayment. It stays "" when no wallet ID
     * matches.
     */
    public LiveData<String> walletName;
    private final MutableLiveData<String> walletNameData = new MutableLiveData<>("");

    /**
     * The check paths may fill this and walletTxSeq with the same computed text instead of server
     * values; see the mismatch branches in loadCheckPayment and loadCheckLastPayment.
     */
    public LiveData<String> txSeq;
    private final MutableLiveData<String> txSeqData = new MutableLiveData<>("");

    public LiveData<String> walletTxSeq;
    private final MutableLiveData<String> walletTxSeqData = new MutableLiveData<>("");

    /**
     * Starts with no value (null), not false. Only loadPayment ever posts to it, and only the
     * value true, when a stored preference equals a computed string.
     */
    public LiveData<Boolean> playRawResource;
    private final MutableLiveData<Boolean> playRawResourceData = new MutableLiveData<>();

    /**
     * Supplies the active T2PMethodEnum that selects the loader, and the 1003 response whose
     * wallet list maps wallet IDs to names.
     */
    private final T2PUserRepository userRepository;
    private final T2PTransactionRepository transactionRepository;
    private final T2PRefundTransactionRepository refundTransactionRepository;
    private final T2PCancelTransactionRepository cancelTransactionRepository;
    private final T2PCheckRepository checkRepository;
    /**
     * Used only by loadPayment and loadQrPayment, to write the EJ number and read back a flag
     * value.
     */
    private final PrefManager prefManager;

    /**
     * Dependencies arrive ready-made; the constructor performs no null checks. Every repository a
     * chosen loader touches must already hold the data left by the screen that started the
     * transaction.
     */
    public T2PTransactionInformationViewModel(Gson gson, CTBCTapToPhoneSDK sdk,
                                              T2PUserRepository userRepository,
                                              T2PTransactionRepository transactionRepository,
                                              T2PResourceProvider resourceProvider,
                                              PrefManager prefManager,
                                              T2PCancelTransactionRepository cancelTransactionRepository,
                                              T2PRefundTransactionRepository refundTransactionRepository,
                                              T2PCheckRepository checkRepository) {
        // The base class keeps the resource provider as mResourceProvider, which every loader uses
        // for format strings and labels. That is why super must run before any loader.
        super(gson, sdk, resourceProvider);
        // Aliases are pointed at their backing data here. Loaders post to the private fields
        // directly, so this order matters only for observers, not for the loaders.
        amount = amountData;
        netAmount = netAmountData;
        transactionType = transactionTypeData;
        cardType = cardTypeData;
        transactionDatetime = transactionDatetimeData;
        cardNumber = cardNumberData;
        authNumber = authNumberData;
        stageNumber = stageNumberData;
        walletName = walletNameData;
        walletTxSeq = walletTxSeqData;
        transactionWay = transactionWayData;
        txSeq = txSeqData;
        playRawResource = playRawResourceData;

        // Called on the parameter before the field is assigned. The repository's timeout limit is
        // refreshed whenever this screen is created, whatever the method.
        userRepository.updateTimeoutLimit();

        // Fields must be set before the switch because each loader reads them through this, not
        // through the constructor parameters.
        this.transactionRepository = transactionRepository;
        this.cancelTransactionRepository = cancelTransactionRepository;
        this.refundTransactionRepository = refundTransactionRepository;
        this.checkRepository = checkRepository;
        this.userRepository = userRepository;
        this.prefManager = prefManager;

        // Switching on an enum calls ordinal(), so a null method from getMethodEnum throws
        // NullPointerException here. Methods with no case (for example any other enum constant)
        // leave every field at its initial value.
        switch (userRepository.getMethodEnum()) {
            // The six card-payment variants share one loader. loadPayment then tells RPayment and
            // IPayment apart itself, to add the net amount or the stage.
            case Payment:
            case RPayment:
            case UPayment:
            case IPayment:
            case AEPayment:
            case SPayment:
                loadPayment();
                break;
            case QRPayment:
                loadQrPayment();
                break;
            case CancelPayment:
                loadCancelPayment();
                break;
            // Both the refund and the query and cancel refund flows go through loadRefundPayment,
            // which re-reads the method to pick its data source.
            case RefundPayment:
            case QueryRefundPayment:
            case CancelRefundPayment:
                loadRefundPayment();
                break;
            case CheckPayment:
                loadCheckPayment();
                break;
            case CheckLastPayment:
                loadCheckLastPayment();
                break;
            case CancelLastPayment:
                loadCancelLastPayment();
                break;
            // An EJ-based cancel can come from either repository. The cancel repository's result
            // is preferred; when both are null nothing is loaded. The branch then falls into
            // default, which only breaks.
            case CancelWithEJ:
                // loadCancelLastPayment checks the method again and, for CancelWithEJ, reads the
                // same getWithEJResult that is tested here.
                if (cancelTransactionRepository.getWithEJResult() != null) {
                    loadCancelLastPayment();
                } else if (refundTransactionRepository.getWithEJSelectedResult() != null) {
                    loadCancelWithEj();
                }
            default:
                break;
        }
    }

    /**
     * Shows one item picked from a check-payment list. QR transactions return early with wallet,
     * way and sequence fields. Card transactions go on to set the authorization, masked grouping,
     * amounts, stage and progress.
     */
    private void loadCheckPayment() {
        // A null selection throws NullPointerException at its first getter call below, so the list
        // screen must have stored a selection.
        WSDLAdditionalData2004Response.Result checkPayment = checkRepository.getSelectedItem();

        transactionTypeData.postValue(checkRepository.getTransactionType(
                mResourceProvider, checkPayment.getTIDType(), checkPayment.getNormalTxKind()));
        // Input pattern for FormatUtil.convertDate, describing how the server's txTime text is
        // laid out.
        String sourceFormat = TableDecoder.unshift("", (short) ~(MaskKey.value() ^ 0x1797));
        short displayKey = (short) (ShiftKey.value() ^ 0x38e1);
        // Decode the obfuscated literal code point by code point
        int[] displayCodes = new int[19];
        // Builds the display pattern. Code point c at index i becomes fromValue(toValue(c) +
        // 2*displayKey + i); for example, key 3 at index 2 with toValue 65 gives 65+3+3+2 = 73.
        // The buffer holds 19 entries, and a longer input throws ArrayIndexOutOfBoundsException.
        CharCursor displayReader = new CharCursor("");
        int displayIndex = 0;
        while (displayReader.hasNext()) {
            int codePoint = displayReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            displayCodes[displayIndex] = codec.fromValue(displayKey + displayKey + displayIndex + codec.toValue(codePoint));
            displayIndex++;
        }
        // Reformats the server's timestamp text from sourceFormat into the display pattern. The
        // date is never parsed into an object here.
        transactionDatetimeData.postValue(FormatUtil.convertDate(
                checkPayment.getTxTime(), sourceFormat, new String(displayCodes, 0, displayIndex)));
        // txAmount must be a decimal integer string. null or non-digits throw
        // NumberFormatException from Integer.parseInt. This amount may be replaced further down on
        // the card path.
        amountData.postValue(String.format(
                mResourceProvider.getString(R.string.currency_prefix_positive_format),
                EncodeUtil.convertThousandSeparator(Integer.parseInt(checkPayment.getTxAmount()))));

        // QR code payment
        if (checkPayment.getTIDType() != null
                && T2PMethodEnum.findByTIDType(checkPayment.getTIDType()) == T2PMethodEnum.QRPayment) {
            // The QR path requires a 1003 response whose additional data is a
            // WSDLAdditionalData1003Response with a non-null wallet result. Otherwise the cast or
            // the loop throws.
            WSDLAdditionalData1003Response additionalData = (WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData();
            // The first entry whose ID matches wins. With no match, walletName keeps its earlier
            // value.
            for (WSDLAdditionalData1003Response.WalletResultItem itemResult : additionalData.getWalletResult().getResults()) {
                // equals is called on the list entry's ID, so an entry with a null wallet ID
                // throws; a null ID on the check item simply never matches.
                if (itemResult.getWalletId().equals(checkPayment.getWalletId())) {
                    walletNameData.postValue(itemResult.getWalletName());
                    break;
                }
            }

            transactionWayData.postValue(mResourceProvider.getString(R.string.qr_code));

            // The two values differ only by the constant XORed with the same NonceKey value, so
            // they change together if NonceKey changes.
            short resultOffset = (short) ~(NonceKey.value() ^ 0x4159);
            short resultBias = (short) ~(NonceKey.value() ^ 0x1e49);
            int[] resultCodes = new int[1];
            // Each code point is shifted by -(resultOffset + i) + resultBias. With offset 10, bias
            // 4 and toValue 60 at index 0, the result is 60-10+4 = 54. The single-slot buffer
            // means input longer than one code point throws.
            CharCursor resultReader = new CharCursor("");
            int resultIndex = 0;
            while (resultReader.hasNext()) {
                int codePoint = resultReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                resultCodes[resultIndex] = codec.fromValue(codec.toValue(codePoint) - (resultOffset + resultIndex) + resultBias);
                resultIndex++;
            }
            // A txResult that differs from the computed code takes this branch: progress 3 and a
            // computed text for both sequence fields instead of the server's. The return skips
            // every card-only field.
            if (!new String(resultCodes, 0, resultIndex).equals(checkPayment.getTxResult())) {
                txProgressData.postValue(3);
                // Both reads take the same PadKey value, and each is XORed with a different
                // constant to form the two decoder keys.
                int seqKey = PadKey.value();
                int seqSalt = PadKey.value();
                String seqText = SaltDecoder.decode("", (short) (seqKey ^ 0x47a5), (short) (seqSalt ^ 0x4f30));
                txSeqData.postValue(seqText);
                walletTxSeqData.postValue(seqText);
                return;
            }
            // A matching result shows progress 0 and the server's own transaction and wallet
            // sequence numbers.
            txProgressData.postValue(0);
            txSeqData.postValue(checkPayment.getTxSeq());
            walletTxSeqData.postValue(checkPayment.getWalletTxSeq());
            return;
        }

        // Card path only: authorization, card type and card grouping are never set for QR check
        // results.
        authNumberData.postValue(checkPayment.getAuthId());
        String primaryAcctNum = checkPayment.getPrimaryAcctNum();
        // getPrimaryAcctNum must not be null; the type lookup and the length check below both use
        // it.
        cardTypeData.postValue(PacketCard.getCardType(CreditCard.getType(primaryAcctNum)));
        int lengthKey = PadKey.value();
        // The minimum length comes from key arithmetic. substring(12) below still needs at least
        // 12 characters, and substring(8, 12) needs 12, so the threshold must not be below 12.
        if (primaryAcctNum.length() >= (lengthKey ^ 0x2fa549e3)) {
            int separatorKey = BiasKey.value() ^ 0x654e9db5;
            String separator = ShortDecoder.decode("", (short) (separatorKey ^ PadKey.value()));
            // Splits the number into groups at fixed offsets 4, 8 and 12. For example,
            // 1234567812345678 becomes 1234, 5678, 1234 and 5678 joined by the separator. Any
            // digits beyond 16 stay in the last group.
            cardNumberData.postValue(primaryAcctNum.substring(0, 4) + separator + primaryAcctNum.substring(4, 8) + separator + primaryAcctNum.substring(8, 12) + separator + primaryAcctNum.substring(12));
        }

        transactionWayData.postValue(mResourceProvider.getString(R.string.credit_card));

        // netAmountKey is subtracted three times plus the index from each code point. With key 2
        // at index 1 and toValue 70, the result is 70-(2+2+2+1) = 63.
        short netAmountKey = (short) ~(MaskKey.value() ^ 0x121);
        int[] netAmountCodes = new int[2];
        CharCursor netAmountReader = new CharCursor("");
        int netAmountIndex = 0;
        while (netAmountReader.hasNext()) {
            int codePoint = netAmountReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            netAmountCodes[netAmountIndex] = codec.fromValue(codec.toValue(codePoint) - (netAmountKey + netAmountKey + netAmountKey + netAmountIndex));
            netAmountIndex++;
        }
        // A TID type equal to the computed code replaces the txAmount posted above with
        // originalAmount, and adds netAmount. Both must be integer strings or parseInt throws.
        if (new String(netAmountCodes, 0, netAmountIndex).equals(checkPayment.getTIDType())) {
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(Integer.parseInt(checkPayment.getOriginalAmount()))));
            netAmountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(Integer.parseInt(checkPayment.getNetAmount()))));
        } else {
            // Only tested when the net-amount code did not match. The stage is shown only when the
            // TID type equals this second code, and otherwise stays "".
            short stageKey = (short) (NonceKey.value() ^ 0xb45af32f ^ PadKey.value());
            int[] stageCodes = new int[2];
            CharCursor stageReader = new CharCursor("");
            int stageIndex = 0;
            while (stageReader.hasNext()) {
                int codePoint = stageReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                // Adds (stageKey XOR i) to each code point; for key 5, index 1 gives 5^1 = 4
                // added.
                stageCodes[stageIndex] = codec.fromValue((stageKey ^ stageIndex) + codec.toValue(codePoint));
                stageIndex++;
            }
            if (new String(stageCodes, 0, stageIndex).equals(checkPayment.getTIDType())) {
                stageNumberData.postValue(checkPayment.getStage());
            }
        }

        // An empty or null server progress leaves txProgress unposted. A non-numeric value throws
        // NumberFormatException.
        if (checkPayment.getTxProgress() != null && !checkPayment.getTxProgress().isEmpty()) {
            txProgressData.postValue(Integer.parseInt(checkPayment.getTxProgress()));
            return;
        }
    }

    /**
     * Same layout as loadCheckPayment, but reads the single last-payment result of the check
     * repository instead of a list selection. Its QR test compares txProgress instead of txResult.
     */
    private void loadCheckLastPayment() {
        // getLastPaymentResult must be non-null with a WSDLAdditionalData2003Response as
        // additional data, or this line throws.
        WSDLAdditionalData2003Response checkLastPayment = (WSDLAdditionalData2003Response) checkRepository.getLastPaymentResult().getAdditionalData();
        transactionTypeData.postValue(checkRepository.getTransactionType(
                mResourceProvider, checkLastPayment.getTIDType(), checkLastPayment.getNormalTxKind()));
        int sourceKey = NonceKey.value();
        String sourceFormat = DualDecoder.decode("", (short) ~(sourceKey ^ 0x4e58), (short) (NonceKey.value() ^ 0xffffc07e));
        // Bias and step are combined per index as ((i * step) XOR bias) and subtracted. With step
        // 3 and bias 5 at index 2, (6 ^ 5) = 3 is taken off toValue.
        short displayBias = (short) (ShiftKey.value() ^ 0x59a60d22 ^ SaltKey.value());
        short displayStep = (short) (SaltKey.value() ^ 0x4c46);
        int[] displayCodes = new int[19];
        CharCursor displayReader = new CharCursor("");
        int displayIndex = 0;
        while (displayReader.hasNext()) {
            int codePoint = displayReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            displayCodes[displayIndex] = codec.fromValue(codec.toValue(codePoint) - ((displayIndex * displayStep) ^ displayBias));
            displayIndex++;
        }
        transactionDatetimeData.postValue(FormatUtil.convertDate(
                checkLastPayment.getTxTime(), sourceFormat, new String(displayCodes, 0, displayIndex)));
        amountData.postValue(String.format(
                mResourceProvider.getString(R.string.currency_prefix_positive_format),
                EncodeUtil.convertThousandSeparator(Integer.parseInt(checkLastPayment.getTxAmount()))));
        // As in loadCheckPayment, the wallet lookup needs a 1003 response with a non-null wallet
        // result.
        if (checkLastPayment.getTIDType() != null
                && T2PMethodEnum.findByTIDType(checkLastPayment.getTIDType()) == T2PMethodEnum.QRPayment) {
            WSDLAdditionalData1003Response additionalData = (WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData();
            for (WSDLAdditionalData1003Response.WalletResultItem itemResult : additionalData.getWalletResult().getResults()) {
                if (itemResult.getWalletId().equals(checkLastPayment.getWalletId())) {
                    walletNameData.postValue(itemResult.getWalletName());
                    break;
                }
            }
            transactionWayData.postValue(mResourceProvider.getString(R.string.qr_code));
            // progressShift and the second OffsetKey read feed only progressBias; progressOffset
            // uses OffsetKey alone.
            int progressShift = ShiftKey.value();
            short progressOffset = (short) (OffsetKey.value() ^ 0x66db);
            short progressBias = (short) (progressShift ^ 0x59a66abf ^ OffsetKey.value());
            int[] progressCodes = new int[1];
            // Each code point becomes offset + i + toValue(c) - bias. The one-slot buffer limits
            // the input to a single code point.
            CharCursor progressReader = new CharCursor("");
            int progressIndex = 0;
            while (progressReader.hasNext()) {
                int codePoint = progressReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                progressCodes[progressIndex] = codec.fromValue(progressOffset + progressIndex + codec.toValue(codePoint) - progressBias);
                progressIndex++;
            }
            // A server progress that differs from the computed code shows a progress number
            // derived from BiasKey and the same computed text in both sequence fields. The return
            // skips the card fields.
            if (!new String(progressCodes, 0, progressIndex).equals(checkLastPayment.getTxProgress())) {
                txProgressData.postValue(BiasKey.value() ^ 0x654ece69);
                int seqSeed = SeedKey.value() ^ 0x7c4c0a50;
                int seqNonce = NonceKey.value() ^ 0xb45ad21b;
                short seqOffset = (short) (seqSeed ^ ShiftKey.value());
                short seqBias = (short) (seqNonce ^ ShiftKey.value());
                // Subtracts (seqOffset + i) and then seqBias. With offset 7, bias 1 and toValue 50
                // at index 1, this gives 50-8-1 = 41. More than two code points would overflow the
                // buffer.
                int[] seqCodes = new int[2];
                CharCursor seqReader = new CharCursor("");
                int seqIndex = 0;
                while (seqReader.hasNext()) {
                    int codePoint = seqReader.next();
                    ByteTransform codec = ByteTransform.of(codePoint);
                    seqCodes[seqIndex] = codec.fromValue(codec.toValue(codePoint) - (seqOffset + seqIndex) - seqBias);
                    seqIndex++;
                }
                String seqText = new String(seqCodes, 0, seqIndex);
                txSeqData.postValue(seqText);
                walletTxSeqData.postValue(seqText);
                return;
            }
            // A match means the server's sequence numbers are trusted as shown, with progress 0.
            txProgressData.postValue(0);
            txSeqData.postValue(checkLastPayment.getTxSeq());
            walletTxSeqData.postValue(checkLastPayment.getWalletTxSeq());
            return;
        }

        authNumberData.postValue(checkLastPayment.getAuthId());

        String primaryAcctNum = checkLastPayment.getPrimaryAcctNum();
        cardTypeData.postValue(PacketCard.getCardType(CreditCard.getType(primaryAcctNum)));
        // The card number must have at least 16 characters. The group bounds then need 0 ≤
        // firstEnd ≤ secondEnd ≤ 12, or substring throws StringIndexOutOfBoundsException.
        if (primaryAcctNum.length() >= 16) {
            int firstEnd = MaskKey.value() ^ 0x3139adf2;
            short separatorKey = (short) (BiasKey.value() ^ 0x654e8616 ^ SeedKey.value());
            int[] separatorCodes = new int[1];
            CharCursor separatorReader = new CharCursor("");
            int separatorIndex = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                // Subtracts (i XOR separatorKey) from each code point; for key 6 at index 0, 6 is
                // subtracted.
                separatorCodes[separatorIndex] = codec.fromValue(codec.toValue(codePoint) - (separatorIndex ^ separatorKey));
                separatorIndex++;
            }
            String separator = new String(separatorCodes, 0, separatorIndex);
            int secondEnd = SaltKey.value() ^ 0xf7325f04;
            cardNumberData.postValue(primaryAcctNum.substring(0, firstEnd)
                    + separator +
                    primaryAcctNum.substring(firstEnd, secondEnd)
                    + separator +
                    primaryAcctNum.substring(secondEnd, 12)
                    + separator +
                    primaryAcctNum.substring(12));
        }

        transactionWayData.postValue(mResourceProvider.getString(R.string.credit_card));
        // KEYS is indexed by i modulo its length, so the table repeats. With four entries, index 5
        // uses KEYS[1], XORed with (2*netAmountKey + i).
        short netAmountKey = (short) (MaskKey.value() ^ 0x3139b8b4 ^ SeedKey.value());
        int[] netAmountCodes = new int[2];
        CharCursor netAmountReader = new CharCursor("");
        int netAmountIndex = 0;
        while (netAmountReader.hasNext()) {
            int codePoint = netAmountReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            short tableKey = TableDecoder.KEYS[netAmountIndex % TableDecoder.KEYS.length];
            netAmountCodes[netAmountIndex] = codec.fromValue((tableKey ^ (netAmountKey + netAmountKey + netAmountIndex)) + codec.toValue(codePoint));
            netAmountIndex++;
        }
        // As in loadCheckPayment, a match swaps in originalAmount and adds netAmount; both are
        // parsed with Integer.parseInt.
        if (new String(netAmountCodes, 0, netAmountIndex).equals(checkLastPayment.getTIDType())) {
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(Integer.parseInt(checkLastPayment.getOriginalAmount()))));
            netAmountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(Integer.parseInt(checkLastPayment.getNetAmount()))));
        } else {
            // stageShift is MaskKey XOR the constant XOR MaskKey again, so it depends only on the
            // constant.
            int stageKey = MaskKey.value() ^ 0xcec64a07;
            short stageShift = (short) (stageKey ^ MaskKey.value());
            short stageStep = (short) (MaskKey.value() ^ 0xffffdc51);
            int[] stageCodes = new int[2];
            CharCursor stageReader = new CharCursor("");
            int stageIndex = 0;
            while (stageReader.hasNext()) {
                int codePoint = stageReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                // Adds ((i * stageStep) XOR stageShift); with step 2 and shift 1 at index 1, (2 ^
                // 1) = 3 is added.
                stageCodes[stageIndex] = codec.fromValue(((stageIndex * stageStep) ^ stageShift) + codec.toValue(codePoint));
                stageIndex++;
            }
            if (new String(stageCodes, 0, stageIndex).equals(checkLastPayment.getTIDType())) {
                stageNumberData.postValue(checkLastPayment.getStage());
            }
        }

        if (checkLastPayment.getTxProgress() != null && !checkLastPayment.getTxProgress().isEmpty()) {
            txProgressData.postValue(Integer.parseInt(checkLastPayment.getTxProgress()));
            return;
        }
    }

    /**
     * Shows a payment chosen for cancellation. Whether the cancel response exists decides between
     * a completed cancel (negative amount, local time, authorization) and a pending one (positive
     * amount, server time). Card type and grouping are set in both cases.
     */
    private void loadCancelPayment() {
        // getSelectedItem must be non-null; its TID type, amount, time and card number are all
        // read unconditionally.
        WSDLAdditionalData2001Response.Result request = cancelTransactionRepository.getSelectedItem();
        // The transaction kind passed to getTransactionType is built here, not taken from the
        // selected item.
        short kindKey = (short) (PadKey.value() ^ 0x7e0b);
        int[] kindCodes = new int[2];
        CharCursor kindReader = new CharCursor("");
        int kindIndex = 0;
        while (kindReader.hasNext()) {
            int codePoint = kindReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            // Adds 3*kindKey + i to each code point; with key 1 at index 1, 4 is added.
            kindCodes[kindIndex] = codec.fromValue(kindKey + kindKey + kindKey + kindIndex + codec.toValue(codePoint));
            kindIndex++;
        }
        transactionTypeData.postValue(cancelTransactionRepository.getTransactionType(
                mResourceProvider, request.getTIDType(), new String(kindCodes, 0, kindIndex)));

        // A non-null response means the cancellation was sent and answered; null means only the
        // selection is known.
        WSDLRootResponse cancelPayment = cancelTransactionRepository.getCancelPaymentResponse();
        // One pattern serves both branches: as the SimpleDateFormat pattern for the local
        // datetime, and as the target pattern of convertDate.
        String format = TableDecoder.unmask("", (short) (PadKey.value() ^ 0x1a12));
        if (cancelPayment != null) {
            // Locale.TAIWAN sets locale-dependent symbols in the output. The value formatted is
            // the datetime stored in the cancel repository, not the item's txTime.
            Format formatter = new SimpleDateFormat(format, Locale.TAIWAN);
            transactionDatetimeData.postValue(formatter.format(cancelTransactionRepository.getTransactionDatetime()));
            // The response's additional data must be a WSDLAdditionalData0210020000Response, or
            // the cast throws ClassCastException.
            authNumberData.postValue(((WSDLAdditionalData0210020000Response) cancelPayment.getAdditionalData()).getAuthId());
            // Completed cancels use the negative currency format for the original transaction
            // amount.
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_negative_format),
                    EncodeUtil.convertThousandSeparator(request.getTxAmount())));

            // Net amount appears only when the TID type maps to RPayment; findByTIDType's result
            // is compared by identity.
            if (T2PMethodEnum.findByTIDType(request.getTIDType()) == T2PMethodEnum.RPayment) {
                netAmountData.postValue(String.format(
                        mResourceProvider.getString(R.string.currency_prefix_negative_format),
                        EncodeUtil.convertThousandSeparator(
                                Integer.parseInt(((WSDLAdditionalData0210020000Response) cancelPayment.getAdditionalData()).getNetAmount()))));
            }
        } else {
            // Without a cancel response the amount is shown with the positive format, and no
            // authorization is posted.
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(request.getTxAmount())));
            int sourceKey = NonceKey.value() ^ 0x4ba52876;
            int sourceSalt = BiasKey.value();
            // Source pattern describing the server's txTime text, used for the reformatting below.
            String sourceFormat = PairDecoder.decode("", (short) (sourceKey ^ sourceSalt), (short) (BiasKey.value() ^ 0xfffff68f));
            transactionDatetimeData.postValue(FormatUtil.convertDate(request.getTxTime(), sourceFormat, format));
        }

        cardTypeData.postValue(PacketCard.getCardType(CreditCard.getType(request.getPrimaryAcctNum())));
        // Cards shorter than 16 characters get a card type but no grouped number.
        if (request.getPrimaryAcctNum().length() >= 16) {
            short separatorKey = (short) (BiasKey.value() ^ 0x654efa62 ^ SaltKey.value());
            int[] separatorCodes = new int[1];
            // Each code point has (KEYS[i mod length] XOR (separatorKey + i)) subtracted. The
            // single slot allows one code point.
            CharCursor separatorReader = new CharCursor("\t");
            int separatorIndex = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                short tableKey = TableDecoder.KEYS[separatorIndex % TableDecoder.KEYS.length];
                separatorCodes[separatorIndex] = codec.fromValue(codec.toValue(codePoint) - (tableKey ^ (separatorKey + separatorIndex)));
                separatorIndex++;
            }
            String separator = new String(separatorCodes, 0, separatorIndex);
            // thirdEnd comes from key arithmetic and must lie between 8 and the number's length
            // for substring to succeed.
            int thirdEnd = OffsetKey.value() ^ 0xe60d7773;
            cardNumberData.postValue(request.getPrimaryAcctNum().substring(0, 4)
                    + separator +
                    request.getPrimaryAcctNum().substring(4, 8)
                    + separator +
                    request.getPrimaryAcctNum().substring(8, thirdEnd)
                    + separator +
                    request.getPrimaryAcctNum().substring(thirdEnd));
        }
    }

    /**
     * Serves three refund flows that read their item from different getters of the refund
     * repository. The amounts, dates and labels then depend on whether the cancel-refund or refund
     * response exists. A card grouping is added at the end unless the item is a QR one.
     */
    private void loadRefundPayment() {
        T2PMethodEnum methodEnum = userRepository.getMethodEnum();
        String methodTIDType;
        String methodAmount;
        String methodDate;
        String primaryAcctNum;

        // Plain refund: the card number comes from the search result's additional data, not from
        // the selected item.
        if (methodEnum == T2PMethodEnum.RefundPayment) {
            WSDLAdditionalData2006Response.Result withDrawRRID = refundTransactionRepository.getSelectedItem();
            methodTIDType = withDrawRRID.getTIDType();
            methodAmount = String.valueOf(withDrawRRID.getTxAmount());
            methodDate = withDrawRRID.getTxTime();
            WSDLAdditionalData2006Response addition = (WSDLAdditionalData2006Response) refundTransactionRepository.getSearchResult().getAdditionalData();
            primaryAcctNum = addition.getPrimaryAcctNum();
        } else if (methodEnum == T2PMethodEnum.CancelRefundPayment) {
            WSDLAdditionalData2002Response.Result cancelRefundReq = refundTransactionRepository.getSelectedCancelRefundItem();
            methodTIDType = cancelRefundReq.getTIDType();
            methodAmount = String.valueOf(cancelRefundReq.getRefundAmount());
            methodDate = cancelRefundReq.getTxTime();
            primaryAcctNum = refundTransactionRepository.getSelectedCancelRefundItem().getPrimaryAcctNum();
        } else {
            WSDLAdditionalData2001Response.Result queryRefundRRIDRequest = refundTransactionRepository.getSelectedQueryItem();
            methodTIDType = queryRefundRRIDRequest.getTIDType();
            methodAmount = String.valueOf(queryRefundRRIDRequest.getTxAmount());
            methodDate = queryRefundRRIDRequest.getTxTime();
            // A non-empty wallet ID marks a QR refund. It posts the way, sequences and wallet
            // name, and leaves primaryAcctNum null so the card block at the end is skipped.
            if (refundTransactionRepository.getSelectedQueryItem().getWalletId() != null
                    && !refundTransactionRepository.getSelectedQueryItem().getWalletId().isEmpty()) {
                transactionWayData.postValue(mResourceProvider.getString(R.string.qr_code));
                walletTxSeqData.postValue(refundTransactionRepository.getSelectedQueryItem().getWalletTxSeq());
                txSeqData.postValue(refundTransactionRepository.getSelectedQueryItem().getTxSeq());
                // Unlike the check paths, a null wallet result is tolerated here and only leaves
                // the wallet name unset. The 1003 response and its additional data must still be
                // present.
                if (((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData()).getWalletResult() != null) {
                    for (int i = 0; i < ((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData()).getWalletResult().getResults().size(); i++) {
                        WSDLAdditionalData1003Response.WalletResultItem itemResult = ((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response().getAdditionalData()).getWalletResult().getResults().get(i);
                        // The first list entry whose ID matches gives the name; equals is called
                        // on the list entry's ID.
                        if (itemResult.getWalletId().equals(refundTransactionRepository.getSelectedQueryItem().getWalletId())) {
                            walletNameData.postValue(itemResult.getWalletName());
                            break;
                        }
                    }
                }
                primaryAcctNum = null;
            } else {
                transactionWayData.postValue(mResourceProvider.getString(R.string.credit_card));
                primaryAcctNum = refundTransactionRepository.getSelectedQueryItem().getPrimaryAcctNum();
            }
        }
        int kindKey = SeedKey.value();
        // txKind is passed as the kind to getTransactionType and also compared with the TID type
        // in the first hash bucket of the cancel-refund label switch.
        String txKind = SaltDecoder.unmask("", (short) (kindKey ^ 0x7c4c11db ^ SaltKey.value()), (short) (SaltKey.value() ^ 0x5dc6));
        // This label is posted for every refund flow. The cancel-refund branches below replace it.
        transactionTypeData.postValue(refundTransactionRepository.getTransactionType(
                mResourceProvider, methodTIDType, txKind));

        short sourceOffset = (short) (NonceKey.value() ^ 0xb45a8248 ^ SeedKey.value());
        short sourceBias = (short) (SeedKey.value() ^ 0x179e);
        // Builds the server-time input pattern. Each code point has (sourceOffset + i) and then
        // sourceBias subtracted; with offset 4, bias 2 and toValue 40 at index 3 this gives 40-7-2
        // = 31. Up to 14 code points fit.
        int[] sourceCodes = new int[14];
        CharCursor sourceReader = new CharCursor("");
        int sourceIndex = 0;
        while (sourceReader.hasNext()) {
            int codePoint = sourceReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            sourceCodes[sourceIndex] = codec.fromValue(codec.toValue(codePoint) - (sourceOffset + sourceIndex) - sourceBias);
            sourceIndex++;
        }
        String sourceFormat = new String(sourceCodes, 0, sourceIndex);
        int formatKey = MaskKey.value() ^ 0x3139df0a;
        // Display pattern for every refund date shown below: the SimpleDateFormat pattern and the
        // convertDate target.
        String format = TextDecoder.decode("", (short) (formatKey ^ ShiftKey.value()));

        // Only cancel-refund reads getCancelRefundPaymentResponse. Refund and query refund read
        // getRefundPaymentResponse.
        if (methodEnum == T2PMethodEnum.CancelRefundPayment) {
            WSDLRootResponse refundPayment = refundTransactionRepository.getCancelRefundPaymentResponse();
            // With no cancel-refund response yet, the type label is rebuilt as an optional
            // card-scheme prefix followed by the refund kind. The amount is negative and the time
            // comes from the server item.
            if (refundPayment == null) {
                StringBuilder type = new StringBuilder();
                // TID type codes are obfuscated, so they are matched by hash bucket first
                switch (methodTIDType.hashCode()) {
                    case 1537:
                        // This bucket compares against txKind rather than a code built inside the
                        // case.
                        if (methodTIDType.equals(txKind)) {
                            type.append(mResourceProvider.getString(R.string.type_common));
                        }
                        break;
                    case 1538: {
                        int tidSeed = OffsetKey.value() ^ 0x19f294f8;
                        short tidOffset = (short) (tidSeed ^ MaskKey.value());
                        short tidBias = (short) ~(MaskKey.value() ^ 0x751b);
                        int[] tidCodes = new int[2];
                        CharCursor tidReader = new CharCursor("");
                        int tidIndex = 0;
                        while (tidReader.hasNext()) {
                            int codePoint = tidReader.next();
                            ByteTransform codec = ByteTransform.of(codePoint);
                            // Subtracts (tidOffset + i) and adds tidBias to each code point; with
                            // offset 5, bias 2 and toValue 30 at index 1 this gives 30-6+2 = 26.
                            tidCodes[tidIndex] = codec.fromValue(codec.toValue(codePoint) - (tidOffset + tidIndex) + tidBias);
                            tidIndex++;
                        }
                        if (methodTIDType.equals(new String(tidCodes, 0, tidIndex))) {
                            type.append(mResourceProvider.getString(R.string.type_reward));
                        }
                        break;
                    }
                    case 1539:
                        if (methodTIDType.equals(DualDecoder.unmask("", (short) ~(MaskKey.value() ^ 0x3730)))) {
                            type.append(mResourceProvider.getString(R.string.type_cup));
                        }
                        break;
                    case 1540: {
                        short tidOffset = (short) ~(MaskKey.value() ^ 0x38eb);
                        int[] tidCodes = new int[2];
                        CharCursor tidReader = new CharCursor("");
                        int tidIndex = 0;
                        while (tidReader.hasNext()) {
                            int codePoint = tidReader.next();
                            ByteTransform codec = ByteTransform.of(codePoint);
                            // Subtracts (tidOffset + i) only, with no separate bias.
                            tidCodes[tidIndex] = codec.fromValue(codec.toValue(codePoint) - (tidOffset + tidIndex));
                            tidIndex++;
                        }
                        if (methodTIDType.equals(new String(tidCodes, 0, tidIndex))) {
                            type.append(mResourceProvider.getString(R.string.type_inst));
                        }
                        break;
                    }
                    case 1541: {
                        int tidSalt = SaltKey.value() ^ 0xf73231f6;
                        short tidShift = (short) (SaltKey.value() ^ 0x39d6);
                        // tidStep is SaltKey XOR the constant XOR SaltKey, so it depends only on
                        // the constant. It multiplies the index before XOR with tidShift.
                        short tidStep = (short) (tidSalt ^ SaltKey.value());
                        int[] tidCodes = new int[2];
                        CharCursor tidReader = new CharCursor("");
                        int tidIndex = 0;
                        while (tidReader.hasNext()) {
                            int codePoint = tidReader.next();
                            ByteTransform codec = ByteTransform.of(codePoint);
                            tidCodes[tidIndex] = codec.fromValue(((tidIndex * tidStep) ^ tidShift) + codec.toValue(codePoint));
                            tidIndex++;
                        }
                        if (methodTIDType.equals(new String(tidCodes, 0, tidIndex))) {
                            type.append(mResourceProvider.getString(R.string.type_spay));
                        }
                        break;
                    }
                    case 1542: {
                        short tidShift = (short) (NonceKey.value() ^ 0xb45aa016 ^ ShiftKey.value());
                        int[] tidCodes = new int[2];
                        CharCursor tidReader = new CharCursor("");
                        int tidIndex = 0;
                        while (tidReader.hasNext()) {
                            int codePoint = tidReader.next();
                            ByteTransform codec = ByteTransform.of(codePoint);
                            short tableKey = TableDecoder.KEYS[tidIndex % TableDecoder.KEYS.length];
                            // KEYS repeats by i mod its length, each entry XORed with (2*tidShift
                            // + i) and then added to the code point.
                            tidCodes[tidIndex] = codec.fromValue((tableKey ^ (tidShift + tidShift + tidIndex)) + codec.toValue(codePoint));
                            tidIndex++;
                        }
                        if (methodTIDType.equals(new String(tidCodes, 0, tidIndex))) {
                            type.append(mResourceProvider.getString(R.string.type_amex));
                        }
                        break;
                    }
                    // An unmatched TID type leaves the builder empty, so the label becomes the
                    // refund kind alone.
                    default:
                        break;
                }

                // Appended in every case, so the label always ends with the refund kind text.
                type.append(mResourceProvider.getString(R.string.kind_refund));
                transactionTypeData.postValue(type.toString());
                amountData.postValue(String.format(
                        mResourceProvider.getString(R.string.currency_prefix_negative_format),
                        EncodeUtil.convertThousandSeparator(Integer.parseInt(methodAmount))));
                transactionDatetimeData.postValue(FormatUtil.convertDate(methodDate, sourceFormat, format));
            } else {
                // With a cancel-refund response, the label is the fixed cancel-refund text. It
                // replaces both the label from getTransactionType and any scheme prefix.
                transactionTypeData.postValue(mResourceProvider.getString(R.string.kind_cancel_refund));

                Format formatter = new SimpleDateFormat(format, Locale.TAIWAN);
                // Uses the datetime stored in the refund repository rather than the item's txTime.
                transactionDatetimeData.postValue(formatter.format(refundTransactionRepository.getTransactionDatetime()));
                // The additional data must be a WSDLAdditionalData0210220000Response.
                authNumberData.postValue(((WSDLAdditionalData0210220000Response) refundPayment.getAdditionalData()).getAuthId());
                amountData.postValue(String.format(
                        mResourceProvider.getString(R.string.currency_prefix_negative_format),
                        EncodeUtil.convertThousandSeparator(Integer.parseInt(methodAmount))));
            }
        } else {
            // Refund and query refund share one response getter. When it is null, only the
            // positive amount and the server time are shown, with no authorization.
            WSDLRootResponse refundPayment = refundTransactionRepository.getRefundPaymentResponse();
            if (refundPayment == null) {
                amountData.postValue(String.format(
                        mResourceProvider.getString(R.string.currency_prefix_positive_format),
                        EncodeUtil.convertThousandSeparator(Integer.parseInt(methodAmount))));
                transactionDatetimeData.postValue(FormatUtil.convertDate(methodDate, sourceFormat, format));
            } else {
                // getSelectedQueryItem is null for a plain refund, so the null test keeps that
                // flow on the formatter branch.
                if (refundTransactionRepository.getSelectedQueryItem() != null
                        && T2PMethodEnum.findByTIDType(refundTransactionRepository.getSelectedQueryItem().getTIDType()) == T2PMethodEnum.QRPayment) {
                    // The QR refund time is taken as the server's text without reformatting, and
                    // the rep data must be a WSDLRepData0210200000Response.
                    transactionDatetimeData.postValue(((WSDLRepData0210200000Response) refundPayment.getRepData()).getWalletRefundTime());
                } else {
                    Format formatter1 = new SimpleDateFormat(format, Locale.TAIWAN);
                    transactionDatetimeData.postValue(formatter1.format(refundTransactionRepository.getTransactionDatetime()));
                }
                authNumberData.postValue(((WSDLAdditionalData0210200000Response) refundPayment.getAdditionalData()).getAuthId());
                // The amount shown comes from the repository's refund amount, not methodAmount
                // from the selected item.
                amountData.postValue(String.format(
                        mResourceProvider.getString(R.string.currency_prefix_negative_format),
                        EncodeUtil.convertThousandSeparator(Integer.parseInt(refundTransactionRepository.getRefundAmount()))));
                // For RPayment, the net amount uses the positive format here, while the refund
                // amount above uses the negative one.
                if (T2PMethodEnum.findByTIDType(methodTIDType) == T2PMethodEnum.RPayment) {
                    netAmountData.postValue(String.format(
                            mResourceProvider.getString(R.string.currency_prefix_positive_format),
                            EncodeUtil.convertThousandSeparator(
                                    Integer.parseInt(((WSDLAdditionalData0210200000Response) refundPayment.getAdditionalData()).getNetAmount()))));
                }
            }
        }

        // A null card number means a QR query refund. An empty one also skips the card fields, so
        // cardType and cardNumber stay "".
        if (primaryAcctNum == null || primaryAcctNum.isEmpty()) {
            return;
        }

        cardTypeData.postValue(PacketCard.getCardType(CreditCard.getType(primaryAcctNum)));
        int lengthKey = MaskKey.value();
        // The minimum length comes from key arithmetic. The grouping below still needs at least 8
        // characters, plus thirdEnd within bounds.
        if (primaryAcctNum.length() >= (lengthKey ^ 0x3139ade6)) {
            int separatorPad = PadKey.value() ^ 0x2fa57adb;
            int separatorSeed = SeedKey.value();
            short separatorKey = (short) (separatorPad ^ SeedKey.value());
            // separatorStep is SeedKey XOR the constant XOR SeedKey, so it depends only on the
            // constant.
            short separatorStep = (short) (separatorSeed ^ 0x7c4c138f ^ SeedKey.value());
            int[] separatorCodes = new int[1];
            CharCursor separatorReader = new CharCursor("");
            int separatorIndex = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                short tableKey = TableDecoder.KEYS[separatorIndex % TableDecoder.KEYS.length];
                // Adds KEYS[i mod length] XOR (2*separatorKey + i*separatorStep) to each code
                // point.
                separatorCodes[separatorIndex] = codec.fromValue((tableKey ^ (separatorKey + separatorKey + separatorIndex * separatorStep)) + codec.toValue(codePoint));
                separatorIndex++;
            }
            String separator = new String(separatorCodes, 0, separatorIndex);
            // Third group boundary from key arithmetic; substring(8, thirdEnd) requires 8 ≤
            // thirdEnd ≤ length.
            int thirdEnd = MaskKey.value() ^ 0x3139adfa;
            cardNumberData.postValue(primaryAcctNum.substring(0, 4)
                    + separator +
                    primaryAcctNum.substring(4, 8)
                    + separator +
                    primaryAcctNum.substring(8, thirdEnd)
                    + separator +
                    primaryAcctNum.substring(thirdEnd));
        }
    }

    /**
     * Shows the last payment targeted by a cancel, either a last-payment cancel or one found
     * through an EJ lookup. Its datetime, amount and authorization depend on whether the cancel
     * response exists; stage and card grouping come from the stored payment.
     */
    private void loadCancelLastPayment() {
        WSDLRootResponse cancelLastPayment;
        WSDLAdditionalData2003Response cancelLastPaymentResp;
        // getMethodEnum is called again instead of being passed in. If it returns a method other
        // than these two, the response is set to null and T099 is reported.
        if (userRepository.getMethodEnum() == T2PMethodEnum.CancelLastPayment) {
            cancelLastPayment = cancelTransactionRepository.getLastPaymentResult();
            // getLastPaymentResult must be non-null, or getAdditionalData throws before the null
            // check below.
            cancelLastPaymentResp = (WSDLAdditionalData2003Response) cancelLastPayment.getAdditionalData();
        } else if (userRepository.getMethodEnum() == T2PMethodEnum.CancelWithEJ) {
            cancelLastPayment = cancelTransactionRepository.getWithEJResult();
            cancelLastPaymentResp = (WSDLAdditionalData2003Response) cancelLastPayment.getAdditionalData();
        } else {
            cancelLastPaymentResp = null;
        }

        // A null additional data also reaches this check, which reports T099 through the base
        // class and posts no fields at all.
        if (cancelLastPaymentResp == null) {
            onError(T2PError.T099);
            return;
        }

        transactionTypeData.postValue(cancelTransactionRepository.getTransactionType(
                mResourceProvider, cancelLastPaymentResp.getTIDType(),
                cancelLastPaymentResp.getNormalTxKind()));

        WSDLRootResponse cancelPayment = cancelTransactionRepository.getCancelPaymentResponse();

        // The display pattern adds displayKey + i to each code point; with key 2 at index 4, 6 is
        // added. At most 19 code points fit.
        short displayKey = (short) (SaltKey.value() ^ 0x08cdd7e9 ^ NonceKey.value());
        int[] displayCodes = new int[19];
        CharCursor displayReader = new CharCursor("");
        int displayIndex = 0;
        while (displayReader.hasNext()) {
            int codePoint = displayReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            displayCodes[displayIndex] = codec.fromValue(displayKey + displayIndex + codec.toValue(codePoint));
            displayIndex++;
        }
        String format = new String(displayCodes, 0, displayIndex);
        // A present cancel response means the cancel completed: local datetime, authorization and
        // negative amounts.
        if (cancelPayment != null) {
            Format formatter = new SimpleDateFormat(format, Locale.TAIWAN);
            transactionDatetimeData.postValue(formatter.format(cancelTransactionRepository.getTransactionDatetime()));
            // The additional data must be a WSDLAdditionalData0210020000Response; the same cast
            // repeats for the net amount.
            authNumberData.postValue(((WSDLAdditionalData0210020000Response) cancelPayment.getAdditionalData()).getAuthId());
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_negative_format),
                    EncodeUtil.convertThousandSeparator(Integer.parseInt(cancelLastPaymentResp.getTxAmount()))));

            if (T2PMethodEnum.findByTIDType(cancelLastPaymentResp.getTIDType()) == T2PMethodEnum.RPayment) {
                netAmountData.postValue(String.format(mResourceProvider.getString(R.string.currency_prefix_negative_format),
                        EncodeUtil.convertThousandSeparator(Integer.parseInt(((WSDLAdditionalData0210020000Response) cancelPayment.getAdditionalData()).getNetAmount()))));
            }
        } else {
            // Without a response the original payment is shown with the positive format and its
            // server-side time.
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(Integer.parseInt(cancelLastPaymentResp.getTxAmount()))));
            int sourceKey = SeedKey.value();
            // Source pattern describing the server's txTime text, fed to convertDate with the
            // display pattern.
            String sourceFormat = TableDecoder.decode("", (short) (sourceKey ^ 0x83b3e2e9 ^ NonceKey.value()));
            transactionDatetimeData.postValue(FormatUtil.convertDate(cancelLastPaymentResp.getTxTime(), sourceFormat, format));
        }

        // Stage is shown only for instalment transactions that carry a non-null stage; an empty
        // stage is still posted.
        if (T2PMethodEnum.findByTIDType(cancelLastPaymentResp.getTIDType()) == T2PMethodEnum.IPayment && cancelLastPaymentResp.getStage() != null) {
            stageNumberData.postValue(cancelLastPaymentResp.getStage());
        }

        cardTypeData.postValue(PacketCard.getCardType(CreditCard.getType(cancelLastPaymentResp.getPrimaryAcctNum())));
        // A card number of at least 16 characters is grouped. secondEnd and thirdEnd must satisfy
        // 4 ≤ secondEnd ≤ thirdEnd ≤ length.
        if (cancelLastPaymentResp.getPrimaryAcctNum().length() >= 16) {
            short separatorKey = (short) (NonceKey.value() ^ 0xffffe24a);
            int[] separatorCodes = new int[1];
            CharCursor separatorReader = new CharCursor("");
            int separatorIndex = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                // Adds (i XOR separatorKey); for key 9 at index 1, 8 is added.
                separatorCodes[separatorIndex] = codec.fromValue((separatorIndex ^ separatorKey) + codec.toValue(codePoint));
                separatorIndex++;
            }
            String separator = new String(separatorCodes, 0, separatorIndex);
            int secondEnd = MaskKey.value() ^ 0x3139adfe;
            int thirdEnd = OffsetKey.value() ^ 0xe60d7773;
            cardNumberData.postValue(cancelLastPaymentResp.getPrimaryAcctNum().substring(0, 4)
                    + separator +
                    cancelLastPaymentResp.getPrimaryAcctNum().substring(4, secondEnd)
                    + separator +
                    cancelLastPaymentResp.getPrimaryAcctNum().substring(secondEnd, thirdEnd)
                    + separator +
                    cancelLastPaymentResp.getPrimaryAcctNum().substring(thirdEnd));
        }
    }

    /**
     * Shows a transaction selected through an EJ lookup in the refund repository. Its completed
     * form reads the refund response; otherwise it shows the stored item with the positive format.
     */
    private void loadCancelWithEj() {
        // Must be non-null. The constructor only calls this after checking that
        // getWithEJSelectedResult is not null.
        WSDLAdditionalData2001Response.Result withEJResult = refundTransactionRepository.getWithEJSelectedResult();
        int kindKey = BiasKey.value() ^ 0x9ab10cda;
        // kindShift is BiasKey XOR the constant XOR BiasKey, so it depends only on the constant.
        short kindShift = (short) (kindKey ^ BiasKey.value());
        int[] kindCodes = new int[2];
        CharCursor kindReader = new CharCursor("");
        int kindIndex = 0;
        while (kindReader.hasNext()) {
            int codePoint = kindReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            // Adds kindShift + i; with shift 3 at index 1, 4 is added.
            kindCodes[kindIndex] = codec.fromValue(kindShift + kindIndex + codec.toValue(codePoint));
            kindIndex++;
        }
        transactionTypeData.postValue(refundTransactionRepository.getTransactionType(
                mResourceProvider, withEJResult.getTIDType(), new String(kindCodes, 0, kindIndex)));

        // Reads the refund response, not the cancel response, even though the constructor reached
        // here from a cancel method.
        WSDLRootResponse refundPayment = refundTransactionRepository.getRefundPaymentResponse();

        String format = TableDecoder.decode("", (short) (SaltKey.value() ^ 0x7ef5));
        if (refundPayment != null) {
            Format formatter = new SimpleDateFormat(format, Locale.TAIWAN);
            transactionDatetimeData.postValue(formatter.format(refundTransactionRepository.getTransactionDatetime()));
            // The additional data must be a WSDLAdditionalData0210200000Response, reused for the
            // net amount below.
            authNumberData.postValue(((WSDLAdditionalData0210200000Response) refundPayment.getAdditionalData()).getAuthId());
            // The repository's refund amount is parsed with Integer.parseInt and shown negative.
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_negative_format),
                    EncodeUtil.convertThousandSeparator(Integer.parseInt(refundTransactionRepository.getRefundAmount()))));

            if (T2PMethodEnum.findByTIDType(withEJResult.getTIDType()) == T2PMethodEnum.RPayment) {
                netAmountData.postValue(String.format(
                        mResourceProvider.getString(R.string.currency_prefix_positive_format),
                        EncodeUtil.convertThousandSeparator(
                                Integer.parseInt(((WSDLAdditionalData0210200000Response) refundPayment.getAdditionalData()).getNetAmount()))));
            }
        } else {
            // No response: the item's transaction amount is shown with the positive format.
            amountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(withEJResult.getTxAmount())));

            String methodDate = withEJResult.getTxTime();
            short sourceKey = (short) (SaltKey.value() ^ 0x138d);
            int[] sourceCodes = new int[14];
            CharCursor sourceReader = new CharCursor("");
            int sourceIndex = 0;
            while (sourceReader.hasNext()) {
                int codePoint = sourceReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                // Adds (sourceKey XOR i); with key 12 at index 4, 8 is added. Up to 14 code points
                // fit.
                sourceCodes[sourceIndex] = codec.fromValue((sourceKey ^ sourceIndex) + codec.toValue(codePoint));
                sourceIndex++;
            }
            transactionDatetimeData.postValue(FormatUtil.convertDate(methodDate, new String(sourceCodes, 0, sourceIndex), format));
        }

        // Fetches the same selected item again rather than reusing withEJResult.
        String primaryAcctNum = refundTransactionRepository.getWithEJSelectedResult().getPrimaryAcctNum();
        cardTypeData.postValue(PacketCard.getCardType(CreditCard.getType(primaryAcctNum)));
        // Group bounds come from three key expressions and must satisfy 0 ≤ firstEnd ≤ secondEnd ≤
        // thirdEnd ≤ length, or substring throws.
        if (primaryAcctNum.length() >= 16) {
            int firstEnd = MaskKey.value() ^ 0x3139adf2;
            String separator = SingleDecoder.decode("", (short) ~(BiasKey.value() ^ 0x3240));
            int secondEnd = BiasKey.value() ^ 0x654ece62;
            int thirdEnd = SaltKey.value() ^ 0xf7325f00;
            cardNumberData.postValue(primaryAcctNum.substring(0, firstEnd)
                    + separator +
                    primaryAcctNum.substring(firstEnd, secondEnd)
                    + separator +
                    primaryAcctNum.substring(secondEnd, thirdEnd)
                    + separator +
                    primaryAcctNum.substring(thirdEnd));
        }
    }

    /**
     * Shows a card payment just completed in this session, using the request, the host response
     * and the stored card data of the transaction repository. It then records the response's EJ
     * number in preferences and sets playRawResource when a stored preference matches a computed
     * value.
     */
    private void loadPayment() {
        // The amount comes from the request as sent, not from the host response.
        amountData.postValue(String.format(
                mResourceProvider.getString(R.string.currency_prefix_positive_format),
                EncodeUtil.convertThousandSeparator(transactionRepository.getPaymentRequest().getAmount())));
        // Type uses the method's own TID type and kind, since no list item exists for a fresh
        // payment.
        transactionTypeData.postValue(transactionRepository.getTransactionType(
                mResourceProvider, userRepository.getMethodEnum().getTIDType(), userRepository.getMethodEnum().getTxKind()));
        transactionWayData.postValue(mResourceProvider.getString(R.string.credit_card));
        short displayKey = (short) ~(NonceKey.value() ^ 0x7bcb);
        int[] displayCodes = new int[19];
        CharCursor displayReader = new CharCursor("");
        int displayIndex = 0;
        while (displayReader.hasNext()) {
            int codePoint = displayReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            // Adds 3*displayKey + i to each code point; with key 1 at index 2, 5 is added. At most
            // 19 code points fit.
            displayCodes[displayIndex] = codec.fromValue(displayKey + displayKey + displayKey + displayIndex + codec.toValue(codePoint));
            displayIndex++;
        }
        String format = new String(displayCodes, 0, displayIndex);
        Format formatter = new SimpleDateFormat(format, Locale.TAIWAN);
        // The datetime is the one stored in the transaction repository, formatted with the Taiwan
        // locale.
        transactionDatetimeData.postValue(formatter.format(transactionRepository.getTransactionDatetime()));
        // getPaymentResponse must be non-null with WSDLAdditionalData0210000000Response as
        // additional data. The net amount and EJ number lines depend on the same cast.
        authNumberData.postValue(((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getAuthId());
        // The card number is posted as the packet card holds it, without the grouping other
        // loaders apply. Without a packet card, both card fields stay "".
        if (transactionRepository.getPacketCard() != null) {
            cardNumberData.postValue(transactionRepository.getPacketCard().cardNo);
            cardTypeData.postValue(transactionRepository.getPacketCard().getCardType());
        }
        if (userRepository.getMethodEnum() == T2PMethodEnum.RPayment) {
            netAmountData.postValue(String.format(
                    mResourceProvider.getString(R.string.currency_prefix_positive_format),
                    EncodeUtil.convertThousandSeparator(
                            Integer.parseInt(((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getNetAmount()))));
        }

        // The stage comes from the transaction repository, not from the response.
        if (userRepository.getMethodEnum() == T2PMethodEnum.IPayment) {
            stageNumberData.postValue(transactionRepository.getStage());
        }

        // The EJ number is stored with no null or empty test, unlike loadQrPayment, which stores
        // it only when non-empty.
        String ejNo = ((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getEJNO();
        short ejNoKey = (short) (SaltKey.value() ^ 0x52dc);
        int[] ejNoKeyCodes = new int[9];
        CharCursor ejNoKeyReader = new CharCursor("");
        int ejNoKeyIndex = 0;
        while (ejNoKeyReader.hasNext()) {
            int codePoint = ejNoKeyReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            // Subtracts 2*ejNoKey + i from each code point; with key 3 at index 2, 8 is taken off.
            // At most 9 code points fit.
            ejNoKeyCodes[ejNoKeyIndex] = codec.fromValue(codec.toValue(codePoint) - (ejNoKey + ejNoKey + ejNoKeyIndex));
            ejNoKeyIndex++;
        }
        // Preference key built above; the response's EJ number is written under it.
        prefManager.putString(new String(ejNoKeyCodes, 0, ejNoKeyIndex), ejNo);

        int storedKey = MaskKey.value() ^ 0x3139df04;
        int storedSalt = OffsetKey.value();
        int storedMask = OffsetKey.value();
        // Reads a preference back under a key built from OffsetKey and MaskKey. If PrefManager
        // returns null here, the equals call below throws NullPointerException.
        String stored = prefManager.getString(PairDecoder.decode("", (short) (storedKey ^ storedSalt), (short) (storedMask ^ 0x27fd)));
        short expectedKey = (short) (OffsetKey.value() ^ 0xe60d0489 ^ ShiftKey.value());
        int[] expectedCodes = new int[2];
        CharCursor expectedReader = new CharCursor("");
        int expectedIndex = 0;
        while (expectedReader.hasNext()) {
            int codePoint = expectedReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            short tableKey = TableDecoder.KEYS[expectedIndex % TableDecoder.KEYS.length];
            // Subtracts KEYS[i mod length] XOR (expectedKey + i) from each code point; at most two
            // code points fit.
            expectedCodes[expectedIndex] = codec.fromValue(codec.toValue(codePoint) - (tableKey ^ (expectedKey + expectedIndex)));
            expectedIndex++;
        }
        // Only an exact match posts true. A mismatch posts nothing, and playRawResource keeps its
        // previous value.
        if (stored.equals(new String(expectedCodes, 0, expectedIndex))) {
            playRawResourceData.postValue(true);
        }
    }

    /**
     * Shows a QR payment just completed. The amount, sequences and wallet come from the response's
     * rep data, and the EJ number is stored only when present.
     */
    private void loadQrPayment() {
        // The rep data's txAmt is inserted as is, without the thousand-separator conversion the
        // card paths apply. getRepData must be a WSDLRepData0210000000Response.
        amountData.postValue(String.format(
                mResourceProvider.getString(R.string.currency_prefix_positive_format),
                ((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getTxAmt()
        ));
        transactionTypeData.postValue(transactionRepository.getTransactionType(
                mResourceProvider, userRepository.getMethodEnum().getTIDType(), userRepository.getMethodEnum().getTxKind()));
        transactionWayData.postValue(mResourceProvider.getString(R.string.qr_code));
        int displaySeed = SeedKey.value() ^ 0x83b38fd8;
        int displayShift = ShiftKey.value();
        short displayKey = (short) (displaySeed ^ NonceKey.value());
        // displayBias combines ShiftKey and NonceKey, while displayKey combines SeedKey and
        // NonceKey. Each is added once per code point.
        short displayBias = (short) (displayShift ^ 0xa659977f ^ NonceKey.value());
        int[] displayCodes = new int[19];
        CharCursor displayReader = new CharCursor("");
        int displayIndex = 0;
        while (displayReader.hasNext()) {
            int codePoint = displayReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            // Each code point becomes displayKey + i + toValue(c) + displayBias; with key 2, bias
            // 1 and toValue 50 at index 0 this gives 53.
            displayCodes[displayIndex] = codec.fromValue(displayKey + displayIndex + codec.toValue(codePoint) + displayBias);
            displayIndex++;
        }
        String format = new String(displayCodes, 0, displayIndex);
        Format formatter = new SimpleDateFormat(format, Locale.TAIWAN);
        transactionDatetimeData.postValue(formatter.format(transactionRepository.getTransactionDatetime()));
        // The wallet name is looked up in the local WalletEnum, not the 1003 wallet list the check
        // paths use. An unknown ID leaves walletName "".
        WalletEnum walletEnum = WalletEnum.findById(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletId());
        if (walletEnum != null) {
            walletNameData.postValue(walletEnum.getName());
        }
        txSeqData.postValue(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getTxSeq());
        walletTxSeqData.postValue(((WSDLRepData0210000000Response) transactionRepository.getPaymentResponse().getRepData()).getWalletTxSeq());
        // The payment response's additional data must still cast to
        // WSDLAdditionalData0210000000Response even for QR payments.
        String ejNo = ((WSDLAdditionalData0210000000Response) transactionRepository.getPaymentResponse().getAdditionalData()).getEJNO();
        // Null or empty EJ numbers are not written, so an earlier stored value stays in place.
        if (ejNo != null && !ejNo.isEmpty()) {
            short ejNoKey = (short) ~(BiasKey.value() ^ 0x5939);
            short ejNoStep = (short) (BiasKey.value() ^ 0xfffff000);
            int[] ejNoKeyCodes = new int[9];
            CharCursor ejNoKeyReader = new CharCursor("");
            int ejNoKeyIndex = 0;
            while (ejNoKeyReader.hasNext()) {
                int codePoint = ejNoKeyReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                // Subtracts ((i * ejNoStep) XOR ejNoKey); with step 2 and key 7 at index 1, (2 ^
                // 7) = 5 is taken off. At most 9 code points fit.
                ejNoKeyCodes[ejNoKeyIndex] = codec.fromValue(codec.toValue(codePoint) - ((ejNoKeyIndex * ejNoStep) ^ ejNoKey));
                ejNoKeyIndex++;
            }
            // Writes the EJ number under the key just built. loadPayment writes under a key built
            // with a different transform.
            prefManager.putString(new String(ejNoKeyCodes, 0, ejNoKeyIndex), ejNo);
        }
    }

}
