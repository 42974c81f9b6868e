/*
 * Holds the driver name and team number for the order confirmation as Compose state, plus a
 * confirm action that setConfirmAction swaps in and confirmActionCallback runs; until one is set,
 * confirming does nothing.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.mutableStateOf

class DrunkOrderConfirmState {
    private val driverNameState = mutableStateOf("")
    var driverName: String
        get() = driverNameState.value
        set(value) {
            driverNameState.value = value
        }

    private val driverTeamNumberState = mutableStateOf("")
    var driverTeamNumber: String
        get() = driverTeamNumberState.value
        set(value) {
            driverTeamNumberState.value = value
        }

    private var confirmAction: () -> Unit = {}
    fun setConfirmAction(
        confirmAction: () -> Unit
    ){
        this.confirmAction = confirmAction
    }
    fun confirmActionCallback(){
        confirmAction()
    }
}
