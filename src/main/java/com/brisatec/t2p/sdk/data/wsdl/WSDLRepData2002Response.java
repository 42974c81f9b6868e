package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 2002 : NFC QR確認&取消
 */
public class WSDLRepData2002Response extends WSDLRepDataBaseResponse {
}
