/*
 * A vehicle photo option whose visibility and status come from a notice. checkVehicleNotice resets
 * the row, then fills it from the notice or hides it, and returns itself only when shown.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import tw.com.v8.twtaxidriver.model.VehicleAppearanceNotice

class VehicleLicenseOptionState(titleRes: Int) : TaxiLicenseOptionState(titleRes) {

    fun checkVehicleNotice(data: VehicleAppearanceNotice?): TaxiLicenseOptionState? {
        default()
        if (data != null) {
            isDisplay = true
            uiState = data.documentsVerifyState
            desStr = data.msg
        } else {
            isDisplay = false
        }
        return if (isDisplay) this else null
    }
}
