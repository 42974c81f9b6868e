/*
 * Keeps the co-driver's three document option states and marks which of them is last in the upload
 * order.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import tw.com.fenrelio.twtaxidriver.R

//  文件上傳頁 副駕資料上傳保管

class TaxiCoPilot {
    val drivingLicenseState = NormalLicenseOptionState(R.string.professional_license, isDoubleSide = true)
    val practiceRegistrationState = NormalLicenseOptionState(R.string.practice_registration_certificate, isDoubleSide = true)
    val vehicleState = VehicleLicenseOptionState(R.string.vehicle_condition_photo)

    /**
     * Each state's isLast becomes true only if it equals lastOption, so a null option clears all
     * three.
     */
    fun checkOrder( lastOption: TaxiLicenseOptionState?)  {
        drivingLicenseState.isLast = lastOption == drivingLicenseState
        practiceRegistrationState.isLast = lastOption == practiceRegistrationState
        vehicleState.isLast = lastOption == vehicleState
    }
}
