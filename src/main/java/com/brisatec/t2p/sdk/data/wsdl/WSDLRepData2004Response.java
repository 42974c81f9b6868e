package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 2004 : NFC條碼確認
 */
public class WSDLRepData2004Response extends WSDLRepDataBaseResponse {
}
