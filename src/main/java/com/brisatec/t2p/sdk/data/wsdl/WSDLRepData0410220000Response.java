package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 0410220000 : 恢復交易(失敗後的恢復交易0210220000)
 */
public class WSDLRepData0410220000Response extends WSDLRepDataBaseResponse {
}
