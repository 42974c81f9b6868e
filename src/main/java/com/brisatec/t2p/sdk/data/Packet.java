/*
 * Declares combine, through which an implementing type produces its content as a byte array.
 */
package com.brisatec.t2p.sdk.data;

public interface Packet {
    byte[] combine();
}
