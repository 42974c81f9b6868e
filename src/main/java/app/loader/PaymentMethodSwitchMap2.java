/*
 * Builds a lookup from enum ordinal to a case number, 1 through 5 for five named payment
 * operations, so a switch over the enum can branch on small constants.
 */
package app.loader;

import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

public class PaymentMethodSwitchMap2 {
    /**
     * One slot per enum constant; constants not assigned below keep 0.
     */
    public static final int[] $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum = new int[T2PMethodEnum.values().length];

    static {
        // Each assignment has its own try, so a constant absent from the enum at run time
        // (NoSuchFieldError) leaves only its slot at 0 and the rest still load.
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.CancelPayment.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.RefundPayment.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.QueryRefundPayment.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.CancelRefundPayment.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.CheckPayment.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
