package com.brisatec.t2p.sdk.data;

/**
 * The card kernel's online-authorisation data as read from the card (the request followed by its additional data),
 * with its hex form in src; PacketCard carries it to the payment request.
 */
public class PacketDevice implements Packet {
    public final byte[] data;
    public String src;

    public PacketDevice(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] combine() {
        return data;
    }
}
