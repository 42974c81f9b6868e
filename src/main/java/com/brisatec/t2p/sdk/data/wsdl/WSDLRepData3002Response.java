package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 3002 : 取得交易URL(通路呼叫)
 */
public class WSDLRepData3002Response extends WSDLRepDataBaseResponse {
}
