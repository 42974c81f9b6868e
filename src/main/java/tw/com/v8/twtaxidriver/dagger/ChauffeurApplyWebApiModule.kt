package tw.com.v8.twtaxidriver.dagger

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tw.com.v8.twtaxidriver.api.ApplyApi

class ChauffeurApplyWebApiModule {
    /**
     * Each call builds a new OkHttpClient and Retrofit against the dispatch server's base URL;
     * nothing here is cached.
     */
    fun api(): ApplyApi {
        return Retrofit.Builder()
            .baseUrl(DispatchServer.baseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApplyApi::class.java)
    }
}
