/*
 * Lists the closed set of photo kinds that the upload screens can request, and each singleton
 * carries a short private tag string.
 */
package tw.com.v8.twtaxidriver.old.viewmodel

sealed class UploadPhotoType(private val tag: String) {
    object PracticeCertificateFront : UploadPhotoType("pcF")
    object PracticeCertificateBack : UploadPhotoType("pcB")
    object DriverLicenseFront : UploadPhotoType("dlF")
    object VehicleLicense : UploadPhotoType("vl")
    object LiabilityInsuranceFront : UploadPhotoType("liF")
    object LiabilityInsuranceBack : UploadPhotoType("liB")
}
