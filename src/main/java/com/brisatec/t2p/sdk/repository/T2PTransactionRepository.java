package com.brisatec.t2p.sdk.repository;

import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;

/**
 * A payment in progress: its request, the card the kernel read, the server's answer and the installment stage.
 */
public class T2PTransactionRepository extends T2PBaseTransactionRepository {
    private T2PBasePaymentRequest paymentRequest;
    private PacketCard packetCard;
    private WSDLRootResponse paymentResponse;
    private String stage;

    /** The product code of a bonus-points payment (RPayment), as the driver entered it. */
    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public T2PBasePaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public void setPaymentRequest(T2PBasePaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    public PacketCard getPacketCard() {
        return packetCard;
    }

    public void setPacketCard(PacketCard packetCard) {
        this.packetCard = packetCard;
    }

    public WSDLRootResponse getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(WSDLRootResponse paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }
}
