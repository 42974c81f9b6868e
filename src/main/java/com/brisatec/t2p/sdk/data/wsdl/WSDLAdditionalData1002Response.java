/*
 * Declares no fields of its own, so a type 1002 response holds only what
 * WSDLAdditionalDataBaseResponse defines.
 */
package com.brisatec.t2p.sdk.data.wsdl;

public class WSDLAdditionalData1002Response extends WSDLAdditionalDataBaseResponse {
}
