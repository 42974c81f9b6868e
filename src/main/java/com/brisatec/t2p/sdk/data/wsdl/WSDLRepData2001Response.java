package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 2001 : NFC QR交易查詢
 */
public class WSDLRepData2001Response extends WSDLRepDataBaseResponse {
}
