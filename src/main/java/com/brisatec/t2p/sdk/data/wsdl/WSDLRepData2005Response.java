package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 2005 : VOID/REVERSAL
 */
public class WSDLRepData2005Response extends WSDLRepDataBaseResponse {
}
