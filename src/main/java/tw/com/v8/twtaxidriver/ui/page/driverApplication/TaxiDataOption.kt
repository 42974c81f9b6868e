/*
 * Pairs each applicant data option with a title string resource and a description string resource.
 * PersonData has its own description, and every other entry shares the photo-verifying one.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

/**
 * Both values are Android string resource ids, which the caller resolves against resources when
 * displaying them.
 */
enum class TaxiDataOption(
		@StringRes val titleRes: Int,
		@StringRes val desRes: Int
) {
	/**
	 * This is the only entry whose description differs from the shared photo text.
	 */
	PersonData(R.string.option_person_data,R.string.option_person_data_verifying_des),
	SelfPhoto(R.string.option_self_photo,R.string.option_photo_verifying_des),
	IdCard(R.string.personal_id,R.string.option_photo_verifying_des),
	DrivingLicense(R.string.professional_license,R.string.option_photo_verifying_des),
	PracticeRegistration(R.string.practice_registration_certificate,R.string.option_photo_verifying_des),
	CarLicense(R.string.license_type_car_license,R.string.option_photo_verifying_des),
	BankAccount(R.string.china_trust_passbook_account,R.string.option_photo_verifying_des),
	ThirdPartyLiability(R.string.third_party_liability_insurance,R.string.option_photo_verifying_des),
	VehicleConditionPhoto(R.string.vehicle_condition_photo,R.string.option_photo_verifying_des),
}
