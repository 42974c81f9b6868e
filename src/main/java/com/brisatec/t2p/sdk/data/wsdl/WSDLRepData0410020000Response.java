package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 0410020000 : 恢復交易(失敗後的恢復交易0210020000)
 */
public class WSDLRepData0410020000Response extends WSDLRepDataBaseResponse {
}
