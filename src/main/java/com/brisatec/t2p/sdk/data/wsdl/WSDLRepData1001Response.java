package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 1001 : 工作金鑰下傳
 */
public class WSDLRepData1001Response extends WSDLRepDataBaseResponse {
}
