package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 3001 : 商家驗證下傳
 */
public class WSDLRepData3001Response extends WSDLRepDataBaseResponse {
}
