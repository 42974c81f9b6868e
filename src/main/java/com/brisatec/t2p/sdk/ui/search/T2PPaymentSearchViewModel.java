/*
 * Backs a payment search screen. On construction it reads the current method from the user
 * repository and turns the matching search or query response held in the cancel, refund or check
 * repository into T2PPaymentSearch rows, publishing the rows and a count through LiveData. For
 * check payments and for QR query refunds it also builds a wallet filter list whose first entry is
 * a placeholder; selectWallet stores the chosen wallet in selectedWalletItem and rebuilds the rows
 * filtered by it. selectPayment maps a tapped row back to its raw result by EJNO and stores it in
 * a repository, then either posts the detail signal or, for a check payment without a wallet id,
 * gets the location and sends an MPS10 request through WSDLManager. dispatch and runStaticAction
 * route numeric command ids to these members.
 */
package com.brisatec.t2p.sdk.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.adapter.T2PPaymentSearch;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2004Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLHeaderRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.FormatUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.loader.TwisterRandom;
import app.loader.ReflectionUtil;
import app.loader.SeedGenerator;
import app.loader.CryptoUtil;
import app.loader.KeyTable;
import app.loader.ReflectiveHelper;
import app.loader.CharCursor;
import app.loader.FileUtil;
import app.loader.SecureRandomSource;
import app.loader.ByteTransform;
import app.loader.PaymentSearchCallback;
import app.loader.RandomSource;
import app.loader.SeedState;
import app.loader.StringDecoder;
import app.loader.ReflectionHelper2;
import app.loader.ByteUtil;
import app.loader.MiscUtil;
import app.loader.SecureRandomSource2;
import app.loader.RandomSource2;

/**
 * Extends T2PBaseViewModel, which supplies mResourceProvider, mProgressBar and onError and the
 * base dispatch that receives command ids this class does not handle.
 */
public class T2PPaymentSearchViewModel extends T2PBaseViewModel {

    /**
     * Every loader builds a new local list and posts it whole, so observers receive only complete
     * lists. Each reload replaces the previous rows rather than adding to them.
     */
    private final MutableLiveData<List<T2PPaymentSearch>> paymentSearchData = new MutableLiveData<>();
    public LiveData<List<T2PPaymentSearch>> paymentSearchList = paymentSearchData;

    /**
     * Set only by loadCheckPayments, to the number of rows that passed the wallet filter in its
     * second pass.
     */
    private final MutableLiveData<Integer> transactionsCountData = new MutableLiveData<>();
    public LiveData<Integer> transactionsCount = transactionsCountData;

    /**
     * Set only by loadCancelPayments. Its value is parsed from the response's ResultCount field
     * rather than counted from the rows that were built.
     */
    private final MutableLiveData<Integer> transactionsCancellableCountData = new MutableLiveData<>();
    public LiveData<Integer> transactionsCancellableCount = transactionsCancellableCountData;

    /**
     * Shared by three loaders. loadQueryRefunds and loadWalletList post the number of rows they
     * kept, while loadRefundPayments posts the parsed ResultCount from its response.
     */
    private final MutableLiveData<Integer> transactionsRefundCountData = new MutableLiveData<>();
    public LiveData<Integer> transactionsRefundCount = transactionsRefundCountData;

    /**
     * Set by loadCancelRefunds to the number of results it walked. It equals the row count,
     * because that loader keeps every result.
     */
    private final MutableLiveData<Integer> transactionsRefundCancellableCountData = new MutableLiveData<>();
    public LiveData<Integer> transactionsRefundCancellableCount = transactionsRefundCancellableCountData;

    /**
     * Wallet filter choices. loadCheckPayments and loadWalletList post either the full list with
     * its placeholder first entry, or null when the list is not longer than their threshold.
     */
    private final MutableLiveData<ArrayList<WSDLAdditionalData1003Response.WalletResultItem>> walletListData = new MutableLiveData<>();
    public LiveData<ArrayList<WSDLAdditionalData1003Response.WalletResultItem>> walletList = walletListData;

    /**
     * Posted true by selectPayment after it has stored the chosen result in a repository. It is
     * also reachable through getPaymentDetailData and case 10 of runStaticAction.
     */
    private final MutableLiveData<Boolean> paymentDetailData = new MutableLiveData<>();
    public LiveData<Boolean> showPaymentDetail = paymentDetailData;

    /**
     * Current wallet filter. An empty wallet id here disables filtering in loadCheckPayments and
     * loadWalletList. It is set in the constructor and replaced only by selectWallet with a
     * non-null item.
     */
    private WSDLAdditionalData1003Response.WalletResultItem selectedWalletItem;

    /**
     * Injected collaborators. The repositories hold the server responses that the loaders read and
     * receive the selections that selectPayment writes back, so they must be filled before this
     * view model is built.
     */
    private final T2PCancelTransactionRepository cancelTransactionRepository;
    private final T2PUserRepository userRepository;
    private final T2PRefundTransactionRepository refundTransactionRepository;
    private final T2PCheckRepository checkRepository;
    private final T2PLocationManager locationManager;
    private final PrefManager prefManager;
    private final WSDLManager wsdlManager;

    /**
     * Stores the collaborators and sets up the placeholder filter, then loads rows at once for the
     * current method. The repository that method uses must already hold its result, because each
     * loader dereferences that result without a null check.
     */
    public T2PPaymentSearchViewModel(
            Gson gson,
            CTBCTapToPhoneSDK sdk,
            T2PUserRepository t2PUserRepository,
            T2PCancelTransactionRepository cancelTransactionRepository,
            T2PResourceProvider resourceProvider,
            T2PRefundTransactionRepository refundTransactionRepository,
            T2PCheckRepository checkRepository,
            T2PLocationManager locationManager,
            PrefManager prefManager,
            WSDLManager wsdlManager
    ) {
        super(gson, sdk, resourceProvider);

        // Runs on the user repository before any field is assigned or any loading starts.
        t2PUserRepository.updateTimeoutLimit();

        this.cancelTransactionRepository = cancelTransactionRepository;
        this.userRepository = t2PUserRepository;
        this.refundTransactionRepository = refundTransactionRepository;
        this.checkRepository = checkRepository;
        this.locationManager = locationManager;
        this.prefManager = prefManager;
        this.wsdlManager = wsdlManager;

        // Placeholder filter item. Its name comes from FileUtil.decodeShifted, with two shorts
        // formed by XORing SecureRandomSource outputs with constants. Its id is set right after.
        selectedWalletItem = new WSDLAdditionalData1003Response.WalletResultItem();
        selectedWalletItem.setWalletName(FileUtil.decodeShifted("",
                (short) (SecureRandomSource.nextInt() ^ 0x6fd4),
                (short) (SecureRandomSource.nextInt() ^ 0x2f32)));
        selectedWalletItem.setWalletId("");

        // Picks the loader from the method stored in the user repository. A method with no case
        // here posts nothing, so paymentSearchList stays unset.
        switch (t2PUserRepository.getMethodEnum()) {
            case CancelPayment:
                loadCancelPayments();
                break;
            case QueryRefundPayment:
                loadQueryRefunds();
                break;
            case CancelRefundPayment:
                loadCancelRefunds();
                break;
            case RefundPayment:
                loadRefundPayments();
                break;
            case CheckPayment:
                loadCheckPayments();
                break;
        }
    }

    /**
     * Lists query results that can still be refunded. It hands off to loadWalletList when the
     * selected query item is a QR payment or when the response header MsgId matches a computed
     * value. Otherwise it keeps results that are not SPayment and still have a positive unrefunded
     * balance. Example: TxAmount 1000 with SumRefunded 1000 leaves 0 and the result is dropped;
     * SumRefunded 400 leaves 600 and it is kept.
     */
    private void loadQueryRefunds() {

        // The null check must come first, because the selected query item's TID type is read only
        // after it is known to exist.
        if (refundTransactionRepository.getSelectedQueryItem() != null &&
                T2PMethodEnum.findByTIDType(refundTransactionRepository
                        .getSelectedQueryItem()
                        .getTIDType()) == T2PMethodEnum.QRPayment) {
            loadWalletList();
            return;
        }

        // The header MsgId is compared only when a query result is present. The literal it is
        // compared with is produced by ReflectionUtil.decodeString from a short.
        if (refundTransactionRepository.getQueryResult() != null) {
            String msgId = refundTransactionRepository.getQueryResult().getHeader().getMsgId();
            if (ReflectionUtil.decodeString("", (short) (RandomSource.nextInt() ^ 0x5bf4)).equals(msgId)) {
                loadWalletList();
                return;
            }
        }

        // resultCount counts only the rows that pass the filter below, so it matches
        // paymentSearches.size() when it is posted.
        List<T2PPaymentSearch> paymentSearches = new ArrayList<>();
        int resultCount = 0;

        // The additional data is cast to the 2001 response type. The query result must carry that
        // type in this method, or the cast throws ClassCastException.
        for (WSDLAdditionalData2001Response.Result result : ((WSDLAdditionalData2001Response)
                refundTransactionRepository.getQueryResult().getAdditionalData())
                .getQueryResult().getResults()) {

            // Skips SPayment results and results that are already fully refunded. Both conditions
            // must hold for a row to be built.
            if (T2PMethodEnum.findByTIDType(result.getTIDType()) != T2PMethodEnum.SPayment &&
                    result.getTxAmount() - result.getSumRefunded() > 0) {

                resultCount++;
                String txTime = result.getTxTime();

                // The source date pattern comes from MiscUtil.decodeStringAlt, given two shorts
                // formed by XORing generator outputs with constants.
                int sourceSeed = SecureRandomSource2.nextInt() ^ 0x654ef137;
                String sourcePattern = MiscUtil.decodeStringAlt("",
                        (short) (sourceSeed ^ TwisterRandom.nextInt()),
                        (short) (TwisterRandom.nextInt() ^ 0x6820));

                // The target pattern is built one character at a time. Each code is raised by a
                // table key XORed with twice the shift plus the position times the factor. The
                // 19-slot array limits how many characters the pattern can hold.
                int targetSeed = KeyTable.nextInt() ^ 0xf7325930;
                int targetStep = SecureRandomSource2.nextInt() ^ 0x654e9bcd;
                short targetShift = (short) (targetSeed ^ RandomSource.nextInt());
                short targetFactor = (short) (targetStep ^ RandomSource.nextInt());
                int[] targetCodes = new int[19];
                CharCursor targetCursor = new CharCursor("");
                int targetLength = 0;
                while (targetCursor.hasNext()) {
                    int c = targetCursor.next();
                    ByteTransform transform = ByteTransform.of(c);
                    int code = transform.toCode(c);
                    short key = StringDecoder.KEYS[targetLength % StringDecoder.KEYS.length];
                    int value = key ^ (targetShift + targetShift + targetLength * targetFactor);
                    targetCodes[targetLength] = transform.fromCode(value + code);
                    targetLength++;
                }
                // FormatUtil.convertDate reads TxTime with the source pattern and writes it out in
                // the target pattern for display.
                String txDate = FormatUtil.convertDate(txTime, sourcePattern,
                        new String(targetCodes, 0, targetLength));

                // Builds a short string, two slots at most, with a simpler per-position offset. It
                // is passed as the third argument to getTransactionType, together with the TID
                // type.
                short typeShift = (short) (RandomSource2.nextInt() ^ 0xffffe2ad);
                int[] typeCodes = new int[2];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int c = typeCursor.next();
                    ByteTransform transform = ByteTransform.of(c);
                    int code = transform.toCode(c);
                    typeCodes[typeLength] = transform.fromCode(typeShift + typeLength + code);
                    typeLength++;
                }
                String kindStr = refundTransactionRepository.getTransactionType(mResourceProvider,
                        result.getTIDType(),
                        new String(typeCodes, 0, typeLength));

                // Row arguments: account number, kind label, display date, amount with thousands
                // separators in the positive currency format, TxProgress parsed as int, EJNO, and
                // the credit card label. EJNO is the key that selectPayment later uses to find
                // this result again.
                paymentSearches.add(new T2PPaymentSearch(
                        result.getPrimaryAcctNum(),
                        kindStr,
                        txDate,
                        String.format(mResourceProvider.getString(R.string.currency_prefix_positive_format),
                                EncodeUtil.convertThousandSeparator(result.getTxAmount())),
                        Integer.parseInt(result.getTxProgress()),
                        result.getEJNO(),
                        mResourceProvider.getString(R.string.credit_card)
                ));
            }
        }

        // The count is posted before the rows, so observers of both see matching values once the
        // list arrives.
        transactionsRefundCountData.postValue(resultCount);
        paymentSearchData.postValue(paymentSearches);
    }

    /**
     * Builds one row for every result of the cancel-refund response, with no filtering. The kind
     * label is a card-type prefix chosen by TID type followed by the refund label. The amount is
     * RefundAmount in the negative currency format.
     */
    private void loadCancelRefunds() {

        List<T2PPaymentSearch> paymentSearches = new ArrayList<>();

        int resultSize = 0;

        for (WSDLAdditionalData2002Response.Result result : ((WSDLAdditionalData2002Response)
                refundTransactionRepository.getCancelRefundResult().getAdditionalData())
                .getQueryResult().getResults()) {
            String txTime = result.getTxTime();

            // Source pattern from ReflectionHelper2.decodeLiteral. Its short comes from
            // SecureRandomSource and KeyTable outputs XORed with a constant.
            String sourcePattern = ReflectionHelper2.decodeLiteral("",
                    (short) (SecureRandomSource.nextInt() ^ 0xe60d0b5f ^ KeyTable.nextInt()));

            // Target pattern. Each character code is lowered by twice the shift plus its position,
            // into a 19-slot array.
            short targetShift = (short) (KeyTable.nextInt() ^ 0x8cdc098 ^ RandomSource2.nextInt());
            int[] targetCodes = new int[19];
            CharCursor targetCursor = new CharCursor("");
            int targetLength = 0;
            while (targetCursor.hasNext()) {
                int c = targetCursor.next();
                ByteTransform transform = ByteTransform.of(c);
                int code = transform.toCode(c);
                targetCodes[targetLength] = transform.fromCode(code - (targetShift + targetShift + targetLength));
                targetLength++;
            }
            String txDate = FormatUtil.convertDate(txTime, sourcePattern, new String(targetCodes, 0, targetLength));

            // Incremented for every result, so it ends equal to the number of rows added.
            resultSize++;

            // Stays empty when the TID type matches no case below. The label is then just the
            // refund label.
            StringBuilder kindBuilder = new StringBuilder();
            String tidType = result.getTIDType();

            // Switch on the TID type: matched by hash code first, then by the decoded value
            switch (tidType.hashCode()) {
                // Each case rebuilds its expected two-character TID value and appends a card-type
                // label only on an exact equals match. A hash match alone is not enough, because
                // different strings can share a hashCode.
                case 1537: {
                    short shift = (short) ~(SeedGenerator.nextInt() ^ 0x2632);
                    short offset = (short) ~(SeedGenerator.nextInt() ^ 0x2326);
                    int[] codes = new int[2];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        ByteTransform transform = ByteTransform.of(c);
                        codes[length] = transform.fromCode(transform.toCode(c) - (shift + length) - offset);
                        length++;
                    }
                    if (tidType.equals(new String(codes, 0, length))) {
                        kindBuilder.append(mResourceProvider.getString(R.string.type_common));
                    }
                    break;
                }
                // Same pattern as the case above, with different generators and arithmetic: the
                // position-dependent shift is added and a fixed offset is subtracted.
                case 1538: {
                    short shift = (short) (SeedState.nextInt() ^ 0x2d33);
                    short offset = (short) (SeedState.nextInt() ^ 0x62c3);
                    int[] codes = new int[2];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        ByteTransform transform = ByteTransform.of(c);
                        codes[length] = transform.fromCode(shift + length + transform.toCode(c) - offset);
                        length++;
                    }
                    if (tidType.equals(new String(codes, 0, length))) {
                        kindBuilder.append(mResourceProvider.getString(R.string.type_reward));
                    }
                    break;
                }
                // Here the expected value comes from ByteUtil.decodeString with two shorts derived
                // from TwisterRandom.
                case 1539: {
                    if (tidType.equals(ByteUtil.decodeString("",
                            (short) (TwisterRandom.nextInt() ^ 0x42b0),
                            (short) (TwisterRandom.nextInt() ^ 0x69a5)))) {
                        kindBuilder.append(mResourceProvider.getString(R.string.type_cup));
                    }
                    break;
                }
                // The seed and the key are drawn before the call. The order of nextInt calls on
                // each generator follows the order of statements here.
                case 1540: {
                    int seed = RandomSource.nextInt();
                    int key = SeedGenerator.nextInt();
                    if (tidType.equals(ReflectionUtil.decodeStringWith("",
                            (short) (seed ^ 0x7c4c1fc3 ^ TwisterRandom.nextInt()),
                            (short) (key ^ 0x31399000 ^ TwisterRandom.nextInt())))) {
                        kindBuilder.append(mResourceProvider.getString(R.string.type_inst));
                    }
                    break;
                }
                // Each code is lowered by a table key XORed with the shift plus the position.
                case 1541: {
                    short shift = (short) ~(RandomSource2.nextInt() ^ 0x768c);
                    int[] codes = new int[2];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        ByteTransform transform = ByteTransform.of(c);
                        int code = transform.toCode(c);
                        short key = StringDecoder.KEYS[length % StringDecoder.KEYS.length];
                        codes[length] = transform.fromCode(code - (key ^ (shift + length)));
                        length++;
                    }
                    if (tidType.equals(new String(codes, 0, length))) {
                        kindBuilder.append(mResourceProvider.getString(R.string.type_spay));
                    }
                    break;
                }
                // Each code is lowered by the position times the factor, plus the shift, XORed
                // with a table key.
                case 1542: {
                    int seed = KeyTable.nextInt() ^ 0xf7325565;
                    int step = KeyTable.nextInt() ^ 0xf732333d;
                    short shift = (short) (seed ^ SeedState.nextInt());
                    short factor = (short) (step ^ SeedState.nextInt());
                    int[] codes = new int[2];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        ByteTransform transform = ByteTransform.of(c);
                        int code = transform.toCode(c);
                        short key = StringDecoder.KEYS[length % StringDecoder.KEYS.length];
                        int value = length * factor + shift;
                        codes[length] = transform.fromCode(code - (value ^ key));
                        length++;
                    }
                    if (tidType.equals(new String(codes, 0, length))) {
                        kindBuilder.append(mResourceProvider.getString(R.string.type_amex));
                    }
                    break;
                }
                default:
                    break;
            }

            // Appended for every result, whether or not a card-type prefix was added.
            kindBuilder.append(mResourceProvider.getString(R.string.kind_refund));

            // RefundAmount arrives as a string and is parsed with Integer.parseInt, so a
            // non-numeric value throws NumberFormatException and stops the whole load.
            paymentSearches.add(new T2PPaymentSearch(
                    result.getPrimaryAcctNum(),
                    kindBuilder.toString(),
                    txDate,
                    String.format(mResourceProvider.getString(R.string.currency_prefix_negative_format),
                            EncodeUtil.convertThousandSeparator(Integer.parseInt(result.getRefundAmount()))),
                    Integer.parseInt(result.getTxProgress()),
                    result.getEJNO(),
                    mResourceProvider.getString(R.string.credit_card)
            ));
        }
        transactionsRefundCancellableCountData.postValue(resultSize);
        paymentSearchData.postValue(paymentSearches);
    }

    /**
     * Lists every result of the cancel search with the positive currency format. The posted count
     * is read from the response's ResultCount field, not from the number of rows built.
     */
    private void loadCancelPayments() {

        List<T2PPaymentSearch> paymentSearches = new ArrayList<>();

        for (WSDLAdditionalData2001Response.Result result : ((WSDLAdditionalData2001Response)
                cancelTransactionRepository.getSearchResult().getAdditionalData())
                .getQueryResult().getResults()) {
            String txTime = result.getTxTime();

            // Source pattern. Each code is raised by the shift plus its position, into a 14-slot
            // array.
            short sourceShift = (short) (RandomSource.nextInt() ^ 0x6b1c);
            int[] sourceCodes = new int[14];
            CharCursor sourceCursor = new CharCursor("");
            int sourceLength = 0;
            while (sourceCursor.hasNext()) {
                int c = sourceCursor.next();
                ByteTransform transform = ByteTransform.of(c);
                int code = transform.toCode(c);
                sourceCodes[sourceLength] = transform.fromCode(sourceShift + sourceLength + code);
                sourceLength++;
            }
            String sourcePattern = new String(sourceCodes, 0, sourceLength);

            // Target pattern. Each code is lowered by three times the shift plus its position,
            // into a 19-slot array.
            short targetShift = (short) (SeedState.nextInt() ^ 0x59a63c7b ^ SecureRandomSource.nextInt());
            int[] targetCodes = new int[19];
            CharCursor targetCursor = new CharCursor("");
            int targetLength = 0;
            while (targetCursor.hasNext()) {
                int c = targetCursor.next();
                ByteTransform transform = ByteTransform.of(c);
                int code = transform.toCode(c);
                targetCodes[targetLength] = transform.fromCode(
                        code - (targetShift + targetShift + targetShift + targetLength));
                targetLength++;
            }
            String txDate = FormatUtil.convertDate(txTime, sourcePattern, new String(targetCodes, 0, targetLength));

            // The kind label comes from the cancel repository, using the TID type and a string
            // built by CryptoUtil.decodeString.
            String kindStr = cancelTransactionRepository.getTransactionType(mResourceProvider,
                    result.getTIDType(),
                    CryptoUtil.decodeString("", (short) (SecureRandomSource.nextInt() ^ 0xb5c)));

            paymentSearches.add(new T2PPaymentSearch(
                    result.getPrimaryAcctNum(),
                    kindStr,
                    txDate,
                    String.format(mResourceProvider.getString(R.string.currency_prefix_positive_format),
                            EncodeUtil.convertThousandSeparator(result.getTxAmount())),
                    Integer.parseInt(result.getTxProgress()),
                    result.getEJNO(),
                    mResourceProvider.getString(R.string.credit_card)
            ));
        }
        // ResultCount is parsed with Integer.parseInt, which throws NumberFormatException on a
        // missing or non-numeric value. Because this runs after the loop, the rows would then not
        // be posted either.
        transactionsCancellableCountData.postValue(Integer.parseInt(((WSDLAdditionalData2001Response)
                cancelTransactionRepository.getSearchResult().getAdditionalData()).getResultCount()));
        paymentSearchData.postValue(paymentSearches);
    }

    /**
     * Lists every result of the 2006 refund search without filtering. The posted count is the
     * parsed ResultCount of that response.
     */
    private void loadRefundPayments() {
        List<T2PPaymentSearch> paymentSearches = new ArrayList<>();

        for (WSDLAdditionalData2006Response.Result result : ((WSDLAdditionalData2006Response)
                refundTransactionRepository.getSearchResult().getAdditionalData())
                .getQueryResult().getResults()) {
            String txTime = result.getTxTime();

            // Source pattern. Each code is lowered by the position times the factor, plus the
            // shift, XORed with a table key taken in turn.
            int sourceSeed = RandomSource.nextInt() ^ 0x7c4c22ba;
            short sourceShift = (short) (SeedState.nextInt() ^ 0x3cd7);
            short sourceFactor = (short) (sourceSeed ^ SeedState.nextInt());
            int[] sourceCodes = new int[14];
            CharCursor sourceCursor = new CharCursor("");
            int sourceLength = 0;
            while (sourceCursor.hasNext()) {
                int c = sourceCursor.next();
                ByteTransform transform = ByteTransform.of(c);
                int code = transform.toCode(c);
                short key = StringDecoder.KEYS[sourceLength % StringDecoder.KEYS.length];
                int value = sourceLength * sourceFactor + sourceShift;
                sourceCodes[sourceLength] = transform.fromCode(code - (value ^ key));
                sourceLength++;
            }
            String sourcePattern = new String(sourceCodes, 0, sourceLength);

            // The target pattern here is built inline by ReflectiveHelper.decodeLiteral, not by a
            // character loop.
            String txDate = FormatUtil.convertDate(txTime, sourcePattern,
                    ReflectiveHelper.decodeLiteral("",
                            (short) (SecureRandomSource.nextInt() ^ 0xe60d2113 ^ TwisterRandom.nextInt())));

            // The kind label is resolved through cancelTransactionRepository.getTransactionType,
            // with a string from ReflectionUtil.decodeStringWith.
            int typeSeed = SeedGenerator.nextInt() ^ 0xcec676dd;
            String kindStr = cancelTransactionRepository.getTransactionType(mResourceProvider,
                    result.getTIDType(),
                    ReflectionUtil.decodeStringWith("",
                            (short) ~(SecureRandomSource2.nextInt() ^ 0x62c1),
                            (short) (typeSeed ^ SecureRandomSource2.nextInt())));

            // The account number is read from the response level rather than from the result, so
            // every row of one response shows the same number. The progress argument is fixed at
            // 0.
            paymentSearches.add(new T2PPaymentSearch(
                    ((WSDLAdditionalData2006Response) refundTransactionRepository
                            .getSearchResult().getAdditionalData()).getPrimaryAcctNum(),
                    kindStr,
                    txDate,
                    String.format(mResourceProvider.getString(R.string.currency_prefix_positive_format),
                            EncodeUtil.convertThousandSeparator(result.getTxAmount())),
                    0,
                    result.getEJNO(),
                    mResourceProvider.getString(R.string.credit_card)
            ));
        }
        transactionsRefundCountData.postValue(Integer.parseInt(((WSDLAdditionalData2006Response)
                refundTransactionRepository.getSearchResult().getAdditionalData()).getResultCount()));
        paymentSearchData.postValue(paymentSearches);
    }

    /**
     * Two passes over the check search results. The first builds the wallet filter list: a
     * placeholder, then the 1003 login wallet for each distinct WalletId found. The second builds
     * a row for each result that passes the current wallet filter and adds wallet details to rows
     * that have a wallet or are QR payments.
     */
    private void loadCheckPayments() {

        List<T2PPaymentSearch> checkPaymentResult = new ArrayList<>();

        int totalItem = 0;

        ArrayList<WSDLAdditionalData1003Response.WalletResultItem> itemResultList =
                new ArrayList<>();

        // Placeholder first entry. Its name is built by XOR-shifting each character against the
        // position.
        WSDLAdditionalData1003Response.WalletResultItem item =
                new WSDLAdditionalData1003Response.WalletResultItem();
        short nameShift = (short) (RandomSource.nextInt() ^ 0x7c4c23ea ^ SecureRandomSource.nextInt());
        int[] nameCodes = new int[2];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int c = nameCursor.next();
            ByteTransform transform = ByteTransform.of(c);
            nameCodes[nameLength] = transform.fromCode(transform.toCode(c) - (nameShift ^ nameLength));
            nameLength++;
        }
        item.setWalletName(new String(nameCodes, 0, nameLength));
        item.setWalletId("");
        itemResultList.add(item);

        // continue resultsLoop moves to the next result as soon as its WalletId is already in the
        // list, keeping one entry per wallet. Example: results with wallets A, A, B give
        // placeholder, A, B. A result with a null WalletId matches nothing, because equals(null)
        // is false.
        resultsLoop:
        for (WSDLAdditionalData2004Response.Result result : ((WSDLAdditionalData2004Response)
                checkRepository.getSearchResult().getAdditionalData())
                .getQueryResult().getResults()) {

            for (int index = 0; index < itemResultList.size(); index++) {
                if (itemResultList.get(index).getWalletId().equals(result.getWalletId())) {
                    continue resultsLoop;
                }
            }

            // Both the wallet result and its results list are checked for null here. A login
            // response without wallets therefore leaves only the placeholder.
            if (((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response()
                    .getAdditionalData()).getWalletResult() != null) {
                ArrayList<WSDLAdditionalData1003Response.WalletResultItem> walletResultItems = ((WSDLAdditionalData1003Response)
                        userRepository.getWSDL1003Response().getAdditionalData()).getWalletResult().getResults();

                if (walletResultItems != null) {
                    for (int i = 0; i < walletResultItems.size(); i++) {
                        if (walletResultItems.get(i).getWalletId().equals(result.getWalletId())) {
                            itemResultList.add(walletResultItems.get(i));
                            break;
                        }
                    }
                }
            }
        }

        // The threshold is computed at run time from TwisterRandom. When the list is not larger
        // than that threshold, null is posted instead of the list.
        if (itemResultList.size() > (TwisterRandom.nextInt() ^ 0x2fa549f1)) {
            walletListData.postValue(itemResultList);
        } else {
            walletListData.postValue(null);
        }

        // Indexed loop that reads the response again on each pass. The filter compares with the
        // current selectedWalletItem, which selectWallet sets before it calls this method again.
        for (int index = 0; index < ((WSDLAdditionalData2004Response)
                checkRepository.getSearchResult().getAdditionalData())
                .getQueryResult().getResults().size(); index++) {

            WSDLAdditionalData2004Response.Result result = ((WSDLAdditionalData2004Response)
                    checkRepository.getSearchResult().getAdditionalData())
                    .getQueryResult().getResults().get(index);

            // An empty selected id keeps every result. Otherwise only results with the same
            // WalletId are kept. Example: with selection B, rows with wallet B stay, and rows with
            // wallet A or a null wallet are skipped.
            if (!selectedWalletItem.getWalletId().isEmpty()
                    && !selectedWalletItem.getWalletId().equals(result.getWalletId())) {
                continue;
            }

            String txTime = result.getTxTime();

            // Source pattern. Each code is raised by a table key XORed with twice the shift plus
            // the position.
            short sourceShift = (short) (SecureRandomSource.nextInt() ^ 0x322f);
            int[] sourceCodes = new int[14];
            CharCursor sourceCursor = new CharCursor("");
            int sourceLength = 0;
            while (sourceCursor.hasNext()) {
                int c = sourceCursor.next();
                ByteTransform transform = ByteTransform.of(c);
                int code = transform.toCode(c);
                short key = StringDecoder.KEYS[sourceLength % StringDecoder.KEYS.length];
                int value = key ^ (sourceShift + sourceShift + sourceLength);
                sourceCodes[sourceLength] = transform.fromCode(value + code);
                sourceLength++;
            }
            String sourcePattern = new String(sourceCodes, 0, sourceLength);

            // Target pattern. Each code is raised by the shift XORed with the position times the
            // factor.
            int targetSeed = SeedGenerator.nextInt() ^ 0xcec67fa5;
            short targetShift = (short) (SecureRandomSource2.nextInt() ^ 0xffff9406);
            short targetFactor = (short) (targetSeed ^ SecureRandomSource2.nextInt());
            int[] targetCodes = new int[19];
            CharCursor targetCursor = new CharCursor("");
            int targetLength = 0;
            while (targetCursor.hasNext()) {
                int c = targetCursor.next();
                ByteTransform transform = ByteTransform.of(c);
                int code = transform.toCode(c);
                int value = targetShift ^ (targetLength * targetFactor);
                targetCodes[targetLength] = transform.fromCode(value + code);
                targetLength++;
            }
            String txDate = FormatUtil.convertDate(txTime, sourcePattern, new String(targetCodes, 0, targetLength));

            // Here TxAmount is a string and goes through Integer.parseInt. The kind label also
            // uses the result's NormalTxKind, not a built string.
            T2PPaymentSearch checkPayment = new T2PPaymentSearch(
                    result.getPrimaryAcctNum(),
                    checkRepository.getTransactionType(
                            mResourceProvider,
                            result.getTIDType(),
                            result.getNormalTxKind()),
                    txDate,
                    String.format(mResourceProvider.getString(R.string.currency_prefix_positive_format),
                            EncodeUtil.convertThousandSeparator(Integer.parseInt(result.getTxAmount()))),
                    Integer.parseInt(result.getTxProgress()),
                    result.getEJNO(),
                    mResourceProvider.getString(R.string.credit_card));
            // Wallet details are added when the result has a WalletId or its TID type maps to
            // QRPayment. This path needs the login response to have a wallet result, because
            // getWalletResult() is dereferenced without a check.
            if (result.getWalletId() != null ||
                    T2PMethodEnum.findByTIDType(result.getTIDType()) == T2PMethodEnum.QRPayment) {

                ArrayList<WSDLAdditionalData1003Response.WalletResultItem> walletResultItems = ((WSDLAdditionalData1003Response)
                        userRepository.getWSDL1003Response().getAdditionalData()).getWalletResult().getResults();
                // walletName keeps its initial value when no login wallet matches the result's
                // WalletId.
                String walletName = "";
                for (int i = 0; i < walletResultItems.size(); i++) {
                    if (walletResultItems.get(i).getWalletId().equals(result.getWalletId())) {
                        walletName = walletResultItems.get(i).getWalletName();
                        break;
                    }
                }

                checkPayment.setWalletName(walletName);
                checkPayment.setTxSeq(result.getTxSeq());
                checkPayment.setWalletTxSeq(result.getWalletTxSeq());
                // If TxResult equals the value built by StringDecoder.decodeWithXor, progress is
                // set to 0. Any other value, null included, gives the value computed from
                // TwisterRandom. Either way it replaces the TxProgress passed to the constructor.
                checkPayment.setTxProgress(StringDecoder.decodeWithXor("",
                        (short) ~(SecureRandomSource2.nextInt() ^ 0x516b))
                        .equals(result.getTxResult()) ? 0 : TwisterRandom.nextInt() ^ 0x2fa549f0);
                checkPayment.setTransactionWay(mResourceProvider.getString(R.string.qr_code));
            }

            checkPaymentResult.add(checkPayment);
            totalItem++;
        }
        // The count is posted before the rows and counts only rows that passed the wallet filter.
        transactionsCountData.postValue(totalItem);

        paymentSearchData.postValue(checkPaymentResult);
    }

    /**
     * QR form of loadQueryRefunds. It builds the wallet filter from the 2001 query results and the
     * 1003 login wallets, then lists refundable rows for the selected wallet, adding wallet
     * details to rows that have a wallet or are QR payments.
     */
    private void loadWalletList() {
        ArrayList<WSDLAdditionalData1003Response.WalletResultItem> itemResultList = new ArrayList<>();
        WSDLAdditionalData1003Response.WalletResultItem item = new WSDLAdditionalData1003Response.WalletResultItem();
        item.setWalletName(StringDecoder.decodeWithOffset("",
                (short) (SecureRandomSource2.nextInt() ^ 0x9ab1186b ^ SeedGenerator.nextInt())));
        item.setWalletId("");
        itemResultList.add(item);

        // Same rule against duplicates as in loadCheckPayments. Unlike there, the login wallet
        // list is used without null checks, so it must be present in this mode.
        resultsLoop:
        for (WSDLAdditionalData2001Response.Result result : ((WSDLAdditionalData2001Response)
                refundTransactionRepository.getQueryResult().getAdditionalData())
                .getQueryResult().getResults()) {
            for (int index = 0; index < itemResultList.size(); index++) {
                if (itemResultList.get(index).getWalletId().equals(result.getWalletId())) {
                    continue resultsLoop;
                }
            }
            ArrayList<WSDLAdditionalData1003Response.WalletResultItem> walletResultItems = ((WSDLAdditionalData1003Response)
                    userRepository.getWSDL1003Response().getAdditionalData()).getWalletResult().getResults();
            for (int i = 0; i < walletResultItems.size(); i++) {
                if (walletResultItems.get(i).getWalletId().equals(result.getWalletId())) {
                    itemResultList.add(walletResultItems.get(i));
                    break;
                }
            }
        }

        // The list always starts with the placeholder, so more than two entries means at least two
        // real wallets. With a single wallet the size is 2 and null is posted, because there is
        // nothing to choose between.
        if (itemResultList.size() > 2) {
            walletListData.postValue(itemResultList);
        } else {
            walletListData.postValue(null);
        }

        List<T2PPaymentSearch> paymentSearches = new ArrayList<>();
        int totalItem = 0;
        for (int index = 0; index < ((WSDLAdditionalData2001Response)
                refundTransactionRepository.getQueryResult().getAdditionalData())
                .getQueryResult().getResults().size(); index++) {
            WSDLAdditionalData2001Response.Result result = ((WSDLAdditionalData2001Response)
                    refundTransactionRepository.getQueryResult().getAdditionalData())
                    .getQueryResult().getResults().get(index);

            // Both the wallet filter and a positive balance are required. Example: with no
            // selection, TxAmount 500 and SumRefunded 0, the row is kept. With selection A and a
            // row on wallet B, it is dropped whatever its balance.
            if ((selectedWalletItem.getWalletId().isEmpty()
                    || selectedWalletItem.getWalletId().equals(result.getWalletId()))
                    && result.getTxAmount() - result.getSumRefunded() > 0) {
                totalItem++;
                String txTime = result.getTxTime();

                // Source pattern from CryptoUtil.decodeString. Its short combines SeedGenerator
                // and SeedState outputs with a constant.
                String sourcePattern = CryptoUtil.decodeString("",
                        (short) (SeedGenerator.nextInt() ^ 0x3139d392 ^ SeedState.nextInt()));

                // Target pattern. Each code is raised by three times the shift plus its position,
                // into a 19-slot array.
                short targetShift = (short) (KeyTable.nextInt() ^ 0x4ce2);
                int[] targetCodes = new int[19];
                CharCursor targetCursor = new CharCursor("");
                int targetLength = 0;
                while (targetCursor.hasNext()) {
                    int c = targetCursor.next();
                    ByteTransform transform = ByteTransform.of(c);
                    int code = transform.toCode(c);
                    int value = targetShift + targetShift + targetShift + targetLength;
                    targetCodes[targetLength] = transform.fromCode(value + code);
                    targetLength++;
                }
                String txDate = FormatUtil.convertDate(txTime, sourcePattern, new String(targetCodes, 0, targetLength));

                String kindStr = refundTransactionRepository.getTransactionType(mResourceProvider,
                        result.getTIDType(),
                        StringDecoder.decodeWithShift("",
                                (short) (SecureRandomSource.nextInt() ^ 0x19f2dda3 ^ SecureRandomSource2.nextInt())));

                T2PPaymentSearch payment = new T2PPaymentSearch(
                        result.getPrimaryAcctNum(),
                        kindStr,
                        txDate,
                        String.format(mResourceProvider.getString(R.string.currency_prefix_positive_format),
                                EncodeUtil.convertThousandSeparator(result.getTxAmount())),
                        Integer.parseInt(result.getTxProgress()),
                        result.getEJNO(),
                        mResourceProvider.getString(R.string.credit_card));
                // Adds the same wallet details as loadCheckPayments but keeps the parsed
                // TxProgress.
                if (result.getWalletId() != null ||
                        T2PMethodEnum.findByTIDType(result.getTIDType()) == T2PMethodEnum.QRPayment) {
                    ArrayList<WSDLAdditionalData1003Response.WalletResultItem> walletResultItems = ((WSDLAdditionalData1003Response)
                            userRepository.getWSDL1003Response().getAdditionalData()).getWalletResult().getResults();
                    String walletName = "";
                    for (int i = 0; i < walletResultItems.size(); i++) {
                        if (walletResultItems.get(i).getWalletId().equals(result.getWalletId())) {
                            walletName = walletResultItems.get(i).getWalletName();
                            break;
                        }
                    }
                    payment.setWalletName(walletName);
                    payment.setTxSeq(result.getTxSeq());
                    payment.setWalletTxSeq(result.getWalletTxSeq());
                    payment.setTransactionWay(mResourceProvider.getString(R.string.qr_code));
                }
                paymentSearches.add(payment);
            }
        }
        // Counts only rows that passed both conditions, so it matches the size of the posted list.
        transactionsRefundCountData.postValue(totalItem);
        paymentSearchData.postValue(paymentSearches);
    }

    /**
     * Finds the raw result whose EJNO equals the tapped row's EJNO and stores it as the selection
     * for the current method. If nothing matches, the earlier selection stays in place but the
     * detail signal is still posted. Methods without a branch here do nothing.
     */
    public void selectPayment(T2PPaymentSearch paymentItem) {

        if (userRepository.getMethodEnum() == T2PMethodEnum.CancelPayment) {

            for (WSDLAdditionalData2001Response.Result result : ((WSDLAdditionalData2001Response)
                    cancelTransactionRepository.getSearchResult().getAdditionalData())
                    .getQueryResult().getResults()) {
                // EJNO links rows to results. Only the first match is stored, so duplicate EJNOs
                // resolve to the earliest result.
                if (result.getEJNO().equals(paymentItem.getEjno())) {
                    cancelTransactionRepository.setSelectedItem(result);
                    break;
                }
            }

            paymentDetailData.postValue(true);
        } else if (userRepository.getMethodEnum() == T2PMethodEnum.RefundPayment) {

            for (WSDLAdditionalData2006Response.Result result : ((WSDLAdditionalData2006Response)
                    refundTransactionRepository.getSearchResult().getAdditionalData())
                    .getQueryResult().getResults()) {
                if (result.getEJNO().equals(paymentItem.getEjno())) {
                    refundTransactionRepository.setSelectedItem(result);
                    break;
                }
            }

            paymentDetailData.postValue(true);
        } else if (userRepository.getMethodEnum() == T2PMethodEnum.QueryRefundPayment) {
            for (WSDLAdditionalData2001Response.Result result : ((WSDLAdditionalData2001Response)
                    refundTransactionRepository.getQueryResult().getAdditionalData())
                    .getQueryResult().getResults()) {
                if (result.getEJNO().equals(paymentItem.getEjno())) {
                    refundTransactionRepository.setSelectedQueryItem(result);
                    break;
                }
            }

            paymentDetailData.postValue(true);
        } else if (userRepository.getMethodEnum() == T2PMethodEnum.CancelRefundPayment) {
            for (WSDLAdditionalData2002Response.Result result : ((WSDLAdditionalData2002Response)
                    refundTransactionRepository.getCancelRefundResult().getAdditionalData())
                    .getQueryResult().getResults()) {
                if (result.getEJNO().equals(paymentItem.getEjno())) {
                    refundTransactionRepository.setSelectedCancelRefundItem(result);
                    break;
                }
            }

            paymentDetailData.postValue(true);
        } else if (userRepository.getMethodEnum() == T2PMethodEnum.CheckPayment) {
            for (WSDLAdditionalData2004Response.Result result : ((WSDLAdditionalData2004Response)
                    checkRepository.getSearchResult().getAdditionalData())
                    .getQueryResult().getResults()) {
                if (result.getEJNO().equals(paymentItem.getEjno())) {
                    checkRepository.setSelectedItem(result);
                    break;
                }
            }

            // With a null wallet id on the check-payment request, the detail signal is not posted
            // here. Instead the progress bar is shown and the flow continues in
            // onLocationReceived. setValue must run on the main thread, unlike the postValue calls
            // elsewhere.
            if (checkRepository.getCheckPaymentRequest().getWalletId() == null) {
                mProgressBar.setValue(true);
                locationManager.getLocation(this::onLocationReceived);
            } else {
                paymentDetailData.postValue(true);
            }
        }
    }

    /**
     * Builds an MPS10 request for the selected check payment and sends it. The header arguments
     * and the reader id are read from PrefManager under keys built here, the username comes from
     * the login data, and the additional data carries the selected item's EJNO and the SID of the
     * 1003 login response.
     */
    private void onLocationReceived(String lon, String lat) {
        int prefSeed = RandomSource2.nextInt() ^ 0xb45afd74;
        String prefValue = prefManager.getString(ByteUtil.decodeString("",
                (short) (prefSeed ^ RandomSource.nextInt()),
                (short) (RandomSource.nextInt() ^ 0x2ed)));
        String username = userRepository.getLoginData().getUsername();
        int extraSeed = SecureRandomSource2.nextInt() ^ 0x9ab118f0;
        int extraKey = SeedGenerator.nextInt();
        String prefExtraValue = prefManager.getString(FileUtil.decodeWithKeys("",
                (short) (extraKey ^ 0xffffad7a),
                (short) (extraSeed ^ SeedGenerator.nextInt())));

        // Built from the two preference values and the username. The header is then taken from the
        // request so the reader id can be set on it.
        WSDLMPS10Request request = new WSDLMPS10Request(prefValue, username, prefExtraValue);
        WSDLHeaderRequest headerRequest = request.getHeader();

        // Builds the preference key for the reader id. Each code is lowered by the shift plus its
        // position and then by a fixed offset.
        short readerShift = (short) (RandomSource2.nextInt() ^ 0x4ba56d65 ^ SeedGenerator.nextInt());
        short readerOffset = (short) (SeedGenerator.nextInt() ^ 0xfffff4a3);
        int[] readerCodes = new int[19];
        CharCursor readerCursor = new CharCursor("");
        int readerLength = 0;
        while (readerCursor.hasNext()) {
            int c = readerCursor.next();
            ByteTransform transform = ByteTransform.of(c);
            int code = transform.toCode(c);
            readerCodes[readerLength] = transform.fromCode(code - (readerShift + readerLength) - readerOffset);
            readerLength++;
        }
        headerRequest.setReaderId(prefManager.getString(new String(readerCodes, 0, readerLength)));

        WSDLAdditionalData2003Request intAdditionalData = new WSDLAdditionalData2003Request();
        // Needs selectPayment to have stored a selected item first, because getSelectedItem is
        // dereferenced directly.
        intAdditionalData.setEJNO(checkRepository.getSelectedItem().getEJNO());
        intAdditionalData.setSID(((WSDLAdditionalData1003Response) userRepository.getWSDL1003Response()
                .getAdditionalData()).getSID());
        request.setAdditionalData(intAdditionalData);

        // The response goes to a PaymentSearchCallback that is given this view model.
        wsdlManager.sendByRx(request, new PaymentSearchCallback(this));
    }

    /**
     * Null items are ignored, so the filter and the rows stay as they are. Check payments rebuild
     * both the wallet list and the rows. Any other method goes through loadQueryRefunds, which
     * comes back to loadWalletList only while the QR conditions still hold.
     */
    public void selectWallet(WSDLAdditionalData1003Response.WalletResultItem item) {

        if (item != null) {
            selectedWalletItem = item;

            if (userRepository.getMethodEnum() == T2PMethodEnum.CheckPayment) {
                loadCheckPayments();
            } else {
                loadQueryRefunds();
            }
        }
    }

    public WSDLAdditionalData1003Response.WalletResultItem getSelectedWalletItem() {
        return selectedWalletItem;
    }

    /**
     * Reports error T030 through the base class onError.
     */
    public void cancel() {
        onError(T2PError.T030);
    }

    /**
     * Static helpers that take the instance as their first argument and give access to its
     * members, including the base class's mProgressBar.
     */
    public static void notifyError(T2PPaymentSearchViewModel model, T2PError error) {
        model.onError(error);
    }

    public static T2PCheckRepository getCheckRepository(T2PPaymentSearchViewModel model) {
        return model.checkRepository;
    }

    public static MutableLiveData getPaymentDetailData(T2PPaymentSearchViewModel model) {
        return model.paymentDetailData;
    }

    public static MutableLiveData getProgressBar(T2PPaymentSearchViewModel model) {
        return model.mProgressBar;
    }

    /**
     * Every command goes through runAction, which falls back to the base dispatch for ids it does
     * not handle.
     */
    @Override
    public Object dispatch(int __cmd, Object... __args) {
        return runAction(__cmd, __args);
    }

    // Maps a numeric command id to the matching member; unknown ids go to the base class
    private Object runAction(int __cmd, Object... __args) {
        // The divisor is computed at run time from RandomSource, so the case a command reaches
        // depends on that value. Results with no case here go to super.dispatch unchanged. Only
        // case 5 returns a value; the other cases return null after the switch.
        switch (__cmd % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 4: {
                cancel();
                break;
            }
            case 5: {
                return getSelectedWalletItem();
            }
            case 6: {
                // __args[0] is cast without a check, so a wrong or missing argument throws
                // ClassCastException or ArrayIndexOutOfBoundsException.
                selectPayment((T2PPaymentSearch) __args[0]);
                break;
            }
            case 7: {
                selectWallet((WSDLAdditionalData1003Response.WalletResultItem) __args[0]);
                break;
            }
            case 16: {
                loadCancelPayments();
                break;
            }
            case 17: {
                loadCancelRefunds();
                break;
            }
            case 18: {
                loadCheckPayments();
                break;
            }
            case 19: {
                loadQueryRefunds();
                break;
            }
            case 20: {
                loadWalletList();
                break;
            }
            case 21: {
                loadRefundPayments();
                break;
            }
            case 22: {
                // Expects two String arguments, which onLocationReceived names lon and lat.
                onLocationReceived((String) __args[0], (String) __args[1]);
                break;
            }
            default:
                return super.dispatch(__cmd, __args);
        }
        return null;
    }

    /**
     * Static form of runAction. __args[0] must be the view model instance, and ids with no case
     * return null rather than reaching a base class.
     */
    public static Object runStaticAction(int __cmd, Object... __args) {
        // Uses the same run-time divisor as runAction, but its cases cover the static-style
        // accessors instead.
        switch (__cmd % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 8: {
                ((T2PPaymentSearchViewModel) __args[0]).onLocationReceived((String) __args[1], (String) __args[2]);
                return null;
            }
            case 9: {
                return ((T2PPaymentSearchViewModel) __args[0]).checkRepository;
            }
            case 10: {
                return ((T2PPaymentSearchViewModel) __args[0]).paymentDetailData;
            }
            case 14: {
                return ((T2PPaymentSearchViewModel) __args[0]).mProgressBar;
            }
            case 15: {
                ((T2PPaymentSearchViewModel) __args[0]).onError((T2PError) __args[1]);
                return null;
            }
        }
        return null;
    }
}
