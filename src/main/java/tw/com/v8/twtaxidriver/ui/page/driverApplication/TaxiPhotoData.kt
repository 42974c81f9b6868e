/*
 * Adds two Compose-observed fields to ApplyPhotoData: the current help page and the vehicle crop
 * side.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.mutableStateOf

class TaxiPhotoData : ApplyPhotoData() {

    /**
     * The state is held in mutableStateOf, so composables reading helpPager recompose when it is
     * set.
     */
    private val helpPagerState =
        mutableStateOf<TaxiHelpPage>(ApplyHelpEnum.PersonalHeadshot)

    var helpPager: TaxiHelpPage
        get() = helpPagerState.value
        set(value) {
            helpPagerState.value = value
        }

    private val vehicleCropTypeState =
        mutableStateOf(VehicleCropType.Front)

    var vehicleCropType: VehicleCropType
        get() = vehicleCropTypeState.value
        set(value) {
            vehicleCropTypeState.value = value
        }

}
