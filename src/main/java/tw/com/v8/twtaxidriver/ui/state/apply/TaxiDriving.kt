/*
 * Holds the Compose-observable state of each licence document option in the taxi driving section,
 * plus a multi-taxi flag. The caller picks which option ends the visible list and passes it to
 * checkOrder, which sets isLast on the options that match it and clears the flag on the rest.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.fenrelio.twtaxidriver.R

class TaxiDriving {
    val drivingLicenseState = NormalLicenseOptionState(R.string.professional_license, true)
    val practiceRegistrationState = NormalLicenseOptionState(
        R.string.practice_registration_certificate,
        true
    )
    val carLicenseState = NormalLicenseOptionState(R.string.license_type_car_license)
    val thirdPartyState = NormalLicenseOptionState(R.string.third_party_liability_insurance)
    val vehicleState = VehicleLicenseOptionState(R.string.vehicle_condition_photo)

    var isMultiTaxi: Boolean by mutableStateOf(false)

    // Marks only the given option as the last one shown
    fun checkOrder(lastOption: TaxiLicenseOptionState?) {
        // If lastOption is null or matches none of these five fields, every isLast flag becomes
        // false.
        drivingLicenseState.isLast = lastOption == drivingLicenseState
        practiceRegistrationState.isLast = lastOption == practiceRegistrationState
        carLicenseState.isLast = lastOption == carLicenseState
        thirdPartyState.isLast = lastOption == thirdPartyState
        vehicleState.isLast = lastOption == vehicleState
    }
}
