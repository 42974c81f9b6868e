package com.brisatec.t2p.sdk.base;

/**
 * The SDK's constants as its WSDL header reads them (WSDLMPS10Request). Their values belong to the SDK's hidden
 * configuration, which is not supplied here: they are empty (neutral), so a header built from them names no
 * application or message version.
 */
public final class T2PConstant {
    public static final String APP_VERSION = "";
    public static final String MSG_VERSION = "";

    private T2PConstant() {
    }
}
