/*
 * Enumerates six upload pages. No data or behavior is attached to them here.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class UploadPage{
    SelfPhoto,
    IdCard,
    DrivingLicense,
    GoodPeople,
    NoAccidentCertificate,
    BankAccount
}
