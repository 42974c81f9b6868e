package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 0410000000 : 恢復交易(失敗後的恢復交易0210000000)
 */
public class WSDLRepData0410000000Response extends WSDLRepDataBaseResponse {
}
