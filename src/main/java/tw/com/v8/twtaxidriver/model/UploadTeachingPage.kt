/*
 * Lists fixed upload pages, each pairing a one-letter type with a distinct power-of-two flag; None
 * has zero.
 */
package tw.com.v8.twtaxidriver.model

sealed class UploadTeachingPage(val type: String, val flag: Int) {
    object None: UploadTeachingPage("", 0)
    object PracticeCertificate: UploadTeachingPage("I", 1)
    object DriverLicense: UploadTeachingPage("O", 2)
    object VehicleLicense: UploadTeachingPage("H", 4)
    object LiabilityInsurance: UploadTeachingPage("X", 8)
}
