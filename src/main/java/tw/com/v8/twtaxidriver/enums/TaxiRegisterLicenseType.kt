package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

/**
 * Each document comes as a front and back pair. The back's json is the front code plus "b", and it
 * sets isCardBack to true. Fronts leave isCardBack at false.
 */
sealed class TaxiRegisterLicenseType(@StringRes val titleRes: Int, val json: String, val isCardBack: Boolean = false) {
    object IdCard: TaxiRegisterLicenseType(R.string.license_type_id_card, "F")
    object IdCardBack: TaxiRegisterLicenseType(R.string.license_type_id_card_back, "Fb", true)
    object DriverLicense: TaxiRegisterLicenseType(R.string.license_type_driver_license, "G")
    object DriverLicenseBack: TaxiRegisterLicenseType(R.string.license_type_driver_license_back, "Gb", true)
    object CarLicense: TaxiRegisterLicenseType(R.string.license_type_car_license, "H")
    object CarLicenseBack: TaxiRegisterLicenseType(R.string.license_type_car_license_back, "Hb", true)
    object BusinessLicense: TaxiRegisterLicenseType(R.string.license_type_business_license, "I")
    object BusinessLicenseBack: TaxiRegisterLicenseType(R.string.license_type_business_license_back, "Ib", true)
    object Avatar: TaxiRegisterLicenseType(R.string.license_type_avatar, "Z")
    object AvatarBack: TaxiRegisterLicenseType(R.string.license_type_avatar_back, "Zb", true)
}
