package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBasePaymentResponse;

/**
 * An installment payment's answer: the number of installments next to the card fields.
 */
public class T2PIPaymentResponse extends T2PBasePaymentResponse {
    private int installment;

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }
}
