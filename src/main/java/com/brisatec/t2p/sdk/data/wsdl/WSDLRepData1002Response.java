package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 1002 : 參數下傳(刷卡、TLV檔參數)
 */
public class WSDLRepData1002Response extends WSDLRepDataBaseResponse {
}
