package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 2006 : VOID查詢
 */
public class WSDLRepData2006Response extends WSDLRepDataBaseResponse {
}
