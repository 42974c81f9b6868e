package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 2003 : NFC條碼查詢
 */
public class WSDLRepData2003Response extends WSDLRepDataBaseResponse {
}
