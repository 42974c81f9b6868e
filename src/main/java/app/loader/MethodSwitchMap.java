/*
 * At class load, fills a table indexed by T2PMethodEnum ordinal with 1 to 5 for five payment
 * constants, so that switch code can branch on fixed numbers. Every other slot stays 0.
 */
package app.loader;

import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

// Maps T2PMethodEnum ordinals to the case numbers used by switch statements.
public class MethodSwitchMap {
    /**
     * Sized from values() at load time, so every ordinal present then has a slot.
     */
    public static final int[] $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum = new int[T2PMethodEnum.values().length];

    static {
        // Each store has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its own slot at 0 and the rest are still filled.
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.Payment.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.UPayment.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.RPayment.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.IPayment.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.AEPayment.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
