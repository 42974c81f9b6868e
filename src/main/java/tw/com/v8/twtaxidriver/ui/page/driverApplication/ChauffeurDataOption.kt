/*
 * Lists applicant data items, each pairing a title string resource with a description string
 * resource.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.fenrelio.twtaxidriver.R

enum class ChauffeurDataOption(val titleRes: Int, val desRes: Int){
    PersonData(R.string.option_person_data, R.string.option_person_data_verifying_des),
    /**
     * Every entry from here down shares the same photo description; only PersonData has its own.
     */
    SelfPhoto(R.string.option_self_photo, R.string.option_photo_verifying_des),
    IdCard(R.string.personal_id, R.string.option_photo_verifying_des),
    DrivingLicense(R.string.professional_license, R.string.option_photo_verifying_des),
    GoodPeople(R.string.good_people_card, R.string.option_photo_verifying_des),
    NoAccidentCertificate(R.string.no_accident_certificate, R.string.option_photo_verifying_des),
    BankAccount(R.string.china_trust_passbook_account, R.string.option_photo_verifying_des)
}
