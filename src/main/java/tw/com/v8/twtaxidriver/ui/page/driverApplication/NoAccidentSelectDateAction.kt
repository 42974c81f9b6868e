/*
 * Click action that passes the page's thisDay to applicationDateOption.checkSelect, then sets
 * isShowSelectDate to true so the date selector is shown.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.ui.state.apply.NoAccidentPageState

internal class NoAccidentSelectDateAction(
    private val subPageState: NoAccidentPageState,
    private val isShowSelectDate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        subPageState.applicationDateOption.checkSelect(subPageState.thisDay)
        isShowSelectDate.value = true
    }
}
