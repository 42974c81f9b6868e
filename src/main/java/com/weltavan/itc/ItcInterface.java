/*
 * Declares two POST calls. Each sends a request envelope as the JSON body and emits the parsed
 * response, with paths relative to the base URL.
 */
package com.weltavan.itc;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ItcInterface {
    @POST("taxi-itc/api/InsertTransaction")
    Observable<AutoJson_Response> insertTransaction(@Body AutoJson_Request request);

    @POST("taxi-itc/api/DoSyncTransactionData")
    Observable<AutoJson_Response> doSyncTransactionData(@Body AutoJson_Request request);
}
