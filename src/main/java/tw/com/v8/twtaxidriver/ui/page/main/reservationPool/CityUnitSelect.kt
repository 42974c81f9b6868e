/*
 * Click handler that, when invoked, asks the bottom sheet state to show reservation area selection
 * for the city it captured.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import tw.com.v8.twtaxidriver.model.CityDataUpdate
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState

class CityUnitSelect(
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val cityUnit: CityDataUpdate,
) : () -> Unit {
    
    override fun invoke() {
        mainBottomSheetDialogState.showReservationAreaSelect(cityUnit)
    }
}
