package com.brisatec.t2p.sdk.base;

/**
 * The SDK's constants as its WSDL header reads them (WSDLMPS10Request). Their values belong to the SDK's hidden
 * configuration, which is not supplied here: they are empty (neutral), so a header built from them names no
 * application or message version.
 */
public final class T2PConstant {
    public static final String APP_VERSION = "";
    public static final String MSG_VERSION = "";
    /**
     * The keys under which the SDK stores the device's UUID, the merchant id, the reader id and the last EJNO. The
     * SDK's own code writes them under hidden keys (not decoded here); the pages written for the tree read and write
     * them under these neutral (empty) keys, the same key the hidden ones come to in this tree.
     */
    public static final String PREF_UUID = "";
    public static final String PREF_MID = "";
    public static final String PREF_READER_ID = "";
    public static final String PREF_EJNO = "";

    private T2PConstant() {
    }
}
