/*
 * Builds and caches one Retrofit service for the two transaction endpoints. get creates it once,
 * choosing the host and the HTTP client from the release flag, and returns the same instance on
 * later calls. Bodies are converted with LoganSquare, and calls are returned as RxJava 3 types.
 */
package com.weltavan.itc;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class Itc {

    /**
     * Declared volatile so that a thread seeing a non-null value also sees the fully built
     * service.
     */
    private static volatile ItcInterface service;
    private static String DEBUG_HOST = "https://itc-test.example:44380";
    private static String RELEASE_HOST = "https://itc.example";

    private static String getHost(boolean release) {
        return release ? RELEASE_HOST : DEBUG_HOST;
    }

    public static ItcInterface get(boolean release) {
        // Double-checked locking: the second null test inside the lock stops two racing threads
        // from building two services. The flag passed on the first call fixes the host and client
        // for all later calls, whatever those calls pass.
        if (service == null) {
            synchronized (Itc.class) {
                if (service == null) {
                    service = new retrofit2.Retrofit.Builder()
                            .baseUrl(Itc.getHost(release))
                            .addConverterFactory(LoganSquareConverterFactory.create())
                            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                            .client(release ? new OkHttpClient() : createLoggingClient())
                            .build()
                            .create(ItcInterface.class);
                }
            }
        }
        return service;
    }

    private static OkHttpClient createLoggingClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The BODY level logs headers and full request and response bodies. This client is used
        // only when release is false.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        return client;
    }
}
