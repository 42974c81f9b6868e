/*
 * Builds a TaxiRegisterApi client on every call, with DispatchServer's base URL, a new
 * OkHttpClient, and Gson to convert request and response bodies.
 */
package tw.com.v8.twtaxidriver.dagger

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tw.com.v8.twtaxidriver.api.TaxiRegisterApi

class TaxiRegisterModule {
    fun api(): TaxiRegisterApi {
        return Retrofit.Builder()
            .baseUrl(DispatchServer.baseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(TaxiRegisterApi::class.java)
    }
}
