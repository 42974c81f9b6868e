package com.brisatec.t2p.sdk.core.crypto;

import com.brisatec.t2p.sdk.data.wsdl.WSDLSecretKey;

/**
 * The SDK's key store (T2PKeystoreImpl): encrypts and decrypts the SDK's stored data and holds the WSDL keys.
 */
public interface T2PKeystore {
    byte[] ept(byte[] data);

    byte[] dpt(byte[] data);

    byte[] encryptDESedeECBNoPadding(byte[] data);

    byte[] encryptDESedeECBPKCS5Padding(byte[] data);

    void genWSDLKey();

    WSDLSecretKey getWSDLSecretKey();
}
