package com.brisatec.t2p.sdk.data.wsdl;

/**
 * 1003 : IC卡風險管理參數下傳
 */
public class WSDLRepData1003Response extends WSDLRepDataBaseResponse {
}
