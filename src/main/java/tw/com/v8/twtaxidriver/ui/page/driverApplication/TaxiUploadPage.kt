/*
 * Eight document pages that TaxiUploadProgress pairs with uploaded slots.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class TaxiUploadPage{
    SelfPhoto,IdCard,DrivingLicense,PracticeRegistration,CarLicense,ThirdPartyLiability,BankAccount,Vehicle
}
