/*
 * Saves the selected service cities and then reports the result to the driver. Invoking it
 * launches a coroutine on Dispatchers.IO in the page's scope. The save runs there, and a Done
 * result also re-runs the reservation job check. The coroutine then switches to Main, where Done
 * sets a success toast and navigates up, and Fail queues a network-error dialog with one okay
 * option.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context

import androidx.navigation.NavHostController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.reservationPool.LoadCitiesState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle

internal class AreaSelectSaveAction(
    private val appState: MainPageState,
    private val reservationPoolHandle: ReservationPoolHandle,
    private val context: Context,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        appState.coroutineScope.launch(Dispatchers.IO) {
            val result = reservationPoolHandle.saveAndUpdateSettingCities()
            if (result == LoadCitiesState.Done) {
                // This runs on IO before the switch to Main, so the reservation check is triggered
                // before the toast is set and the screen is left.
                reservationPoolHandle.checkGetReservationJob(false)
            }
            // Toast, navigation and dialog calls all happen on Main. Any result other than Done,
            // LoadError or Fail falls through with no UI action.
            withContext(Dispatchers.Main) {
                if (result == LoadCitiesState.Done) {
                    reservationPoolHandle.setToast(context.getString(R.string.msg_success_change_pool_service_area))
                    // The screen is left only on Done. On LoadError or Fail the selector stays
                    // open.
                    navController.navigateUp()
                } else if (result is LoadCitiesState.LoadError) {
                    // No message is shown for a load error.
                } else if (result == LoadCitiesState.Fail) {
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = context.getString(R.string.title_network_error),
                            msg = context.getString(R.string.msg_network_error),
                            firstOption = PublicMsgOption(
                                optionText = context.getString(R.string.button_okay)
                            )
                        )
                    )
                }
            }
        }
    }
}
