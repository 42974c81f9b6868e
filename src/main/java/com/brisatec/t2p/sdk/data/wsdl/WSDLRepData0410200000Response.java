package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 0410200000 : 恢復交易(失敗後的恢復交易0210200000)
 */
public class WSDLRepData0410200000Response extends WSDLRepDataBaseResponse {
}
