package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 0510920000 : 發送交易數據
 */
public class WSDLRepData0510920000Response extends WSDLRepDataBaseResponse {
}
