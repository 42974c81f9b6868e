/*
 * Declares no members of its own; everything is inherited from WSDLAdditionalDataBaseResponse.
 */
package com.brisatec.t2p.sdk.data.wsdl;

public class WSDLAdditionalData0410020000Response extends WSDLAdditionalDataBaseResponse {
}
