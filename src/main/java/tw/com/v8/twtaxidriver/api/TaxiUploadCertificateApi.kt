package tw.com.v8.twtaxidriver.api

/**
 * Declares no calls, so a Retrofit instance of it can send no requests.
 */
interface TaxiUploadCertificateApi
