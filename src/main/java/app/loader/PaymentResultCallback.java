/*
 * Turns the result of a payment request made through the scan-QR view model into view-model
 * updates. Each callback method passes a fixed code to handle, which takes the code modulo a value
 * from KeyProvider and branches on the remainder. One case clears the requesting flag, stores the
 * wallet transaction time and the response in the repository, then posts success or hands off to
 * the response-error handler. Another clears loading and posts error T022, and a third runs the
 * base MAC-error handling. Remainders matching no case go to the base adapter's dispatch.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeViewModel;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentResultCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0210000000Response, WSDLRepData0210000000Response> {

    /**
     * The same view model is the enclosing instance for the adapter, and every state update here
     * goes through its static accessors.
     */
    final T2PScanQRCodeViewModel viewModel;

    public PaymentResultCallback(final T2PScanQRCodeViewModel viewModel) {
        // OnWSDLCallbackAdapter is an inner class of T2PBaseViewModel, so this qualified super
        // call must name viewModel as its enclosing instance before the field can be assigned.
        viewModel.super();
        this.viewModel = viewModel;
    }

    // Maps the call code to its handler; unknown codes go to the base adapter.
    private Object handle(int code, Object... args) {
        // The branch depends only on this remainder, so the caller's code and the KeyProvider
        // value together pick the case; the remainder, not the original code, is what reaches
        // super.dispatch.
        int action = code % (KeyProvider.value() ^ 0x7c4c1f39);

        if (action != 2282) {
            if (action != 2358) {
                if (action != 2426) {
                    return super.dispatch(action, args);
                }
                super.onMACError();
                return null;
            }

            // This case reads args[0] as a Throwable, so the caller must supply one even though
            // the value is not used further.
            Throwable throwable = (Throwable) args[0];

            T2PScanQRCodeViewModel.loadingData(viewModel).postValue(false);

            T2PScanQRCodeViewModel.postFailError(viewModel, T2PError.T022);
            return null;
        }

        // args[0] must be a WSDLRootResponse whose repData is a WSDLRepData0210000000Response, as
        // both casts below assume.
        WSDLRootResponse wsdlRootResponse = (WSDLRootResponse) args[0];

        T2PScanQRCodeViewModel.requestingData(viewModel).setValue(false);

        /**
         * 交易時間
         */
        int offset = OffsetProvider.value();
        // Since 0xb45aa9e7 is the complement of 0x4ba55618, this is offset ^ 0x4ba55618; the key
        // below likewise XORs in shift, and the short cast keeps the low 16 bits.
        int mixed = ~offset & 0x4ba55618 | 0xb45aa9e7 & offset;
        int shift = ShiftProvider.value();
        DateFormat inputFormat = new SimpleDateFormat(
                TextDecoder.decodeVariant("", (short) (mixed & ~shift | ~mixed & shift)), Locale.TAIWAN);

        try {
            // The parsed time is stored as milliseconds since the epoch; on ParseException the
            // stored datetime is left unchanged and processing goes on.
            Date date = inputFormat.parse(((WSDLRepData0210000000Response) wsdlRootResponse.getRepData()).getWalletTxTime());

            if (date != null) {
                ((T2PBaseTransactionRepository) T2PScanQRCodeViewModel.repository(viewModel)).setTransactionDatetime(date.getTime());
            }

        } catch (ParseException e) {
            CTBCDebugLog.printLine(StringDecoder.decode("", (short) (SeedProvider.value() ^ 0x46db)));
        }

        // The response is stored before its code is checked, so failed responses are kept as well.
        T2PScanQRCodeViewModel.repository(viewModel).setPaymentResponse(wsdlRootResponse);

        String _responseCode = ((WSDLRepData0210000000Response) wsdlRootResponse.getRepData()).getResponseCode();

        int mask = MaskProvider.value();
        // Because 0xffff9dcc is the complement of 0x6233, this equals the low 16 bits of mask ^
        // 0x9dcc.
        short codeKey = (short) ((~mask | 0x6233) & (mask | 0xffff9dcc));
        int[] codes = new int[2];
        CharCursor reader = new CharCursor("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            ByteTransform codec = ByteTransform.forChar(codePoint);
            int charCode = codec.toCode(codePoint);
            // shiftKey is codeKey ^ length, and (a & b) + (a | b) equals a + b, so each code point
            // is shifted by that position-dependent key; codes has room for two code points.
            int shiftKey = (codeKey | length) & (~codeKey | ~length);
            codes[length] = codec.fromCode((shiftKey & charCode) + (charCode | shiftKey));
            // (length | 1) + (length & 1) equals length + 1.
            length = (length | 1) + (length & 1);
        }
        String responseCode = new String(codes, 0, length);

        // String.equals returns false for a null argument, so a missing response code takes the
        // error path.
        if (responseCode.equals(_responseCode)) {

            T2PScanQRCodeViewModel.paymentSuccessData(viewModel).postValue(true);

        } else {

            T2PScanQRCodeViewModel.handleResponseError(viewModel, wsdlRootResponse);

        }
        return null;
    }

    /**
     * Calls arriving through the base dispatch also pass through handle, so the same remainder
     * mapping applies to them.
     */
    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    /**
     * 判斷 responseCode
     */
    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData0210000000Response, WSDLRepData0210000000Response> wsdlRootResponse) {
        handle(43081, wsdlRootResponse);
    }

    /**
     * 交易失敗
     */
    @Override
    public void onFail(Throwable throwable) {
        handle(332459, throwable);
    }

    @Override
    public void onMACError() {
        // No arguments are passed; among the cases here, only the one calling super.onMACError()
        // reads no args[0].
        handle(46934);
    }
}
