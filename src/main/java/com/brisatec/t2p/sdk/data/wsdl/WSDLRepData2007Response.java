package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 2007 : REVERSAL查詢
 */
public class WSDLRepData2007Response extends WSDLRepDataBaseResponse {
}
