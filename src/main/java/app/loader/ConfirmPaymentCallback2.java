/*
 * Receives the outcome of a WSDL call for the payment-confirmation view model and sends both
 * success and failure through one integer-coded dispatch method. onComplete and onFail pass fixed
 * codes. dispatch reduces each code by a runtime key, reads args[0] for the two codes it
 * recognises and returns null, and hands every other code to the superclass.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0410000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0410000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentViewModel;

/**
 * 確認付款的 WSDL 回呼（不處理結果）
 */
public class ConfirmPaymentCallback2 extends T2PBaseViewModel.OnWSDLCallbackAdapter<
        WSDLAdditionalData0410000000Response,
        WSDLRepData0410000000Response> {

    public ConfirmPaymentCallback2(final T2PConfirmPaymentViewModel outer) {
        // The qualified super call binds this inner adapter to the given view model instance.
        outer.super();
    }

    /**
     * 方法分派器
     */
    public Object dispatch(final int opCode, final Object... args) {
        var mask1 = RandomSource.nextInt();
        // The case chosen depends on RandomSource.nextInt(), because the code is the remainder
        // modulo a runtime key. A key of zero would throw ArithmeticException.
        var encodedOp = opCode % (mask1 ^ 0x7c4c1f39);

        switch (encodedOp) {
            case 2282: {
                WSDLRootResponse<WSDLAdditionalData0410000000Response, WSDLRepData0410000000Response> data = (WSDLRootResponse<WSDLAdditionalData0410000000Response, WSDLRepData0410000000Response>) args[0];

                return null;
            }
            case 2358: {
                Throwable t = (Throwable) args[0];

                return null;
            }
        }

        // Unmatched codes are passed on in their reduced form, not as the original opCode.
        return super.dispatch(encodedOp, args);
    }

        public Object Wk(int opCode, Object... args) {
        return dispatch(opCode, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData0410000000Response, WSDLRepData0410000000Response> data) {
        // The response travels in args[0], which case 2282 casts back to the WSDL root response
        // type.
        dispatch(61626, data);
    }

    @Override
    public void onFail(Throwable t) {
        dispatch(328750, t);
    }
}
