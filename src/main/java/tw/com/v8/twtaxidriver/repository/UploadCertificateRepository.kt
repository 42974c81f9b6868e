package tw.com.v8.twtaxidriver.repository

import tw.com.v8.twtaxidriver.api.TaxiUploadCertificateApi

/**
 * Holds the certificate upload API and has no members of its own.
 */
class UploadCertificateRepository(private val api: TaxiUploadCertificateApi)
