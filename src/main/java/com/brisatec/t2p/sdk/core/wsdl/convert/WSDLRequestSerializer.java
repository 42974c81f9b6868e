package com.brisatec.t2p.sdk.core.wsdl.convert;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes an MPS10 request with the Gson that knows the SDK's list types. The request's TxMAC is written as the request
 * holds it: which fields the MAC covers is part of the SDK's hidden configuration (MacCounter's tag names), which is
 * not supplied, so the key store is kept for it but no MAC is computed here.
 */
public class WSDLRequestSerializer implements JsonSerializer<WSDLMPS10Request> {
    private final T2PKeystore keystore;
    private final Gson gson;

    public WSDLRequestSerializer(T2PKeystore keystore, Gson gson) {
        this.keystore = keystore;
        this.gson = gson;
    }

    @Override
    public JsonElement serialize(WSDLMPS10Request src, Type typeOfSrc, JsonSerializationContext context) {
        return gson.toJsonTree(src);
    }
}
