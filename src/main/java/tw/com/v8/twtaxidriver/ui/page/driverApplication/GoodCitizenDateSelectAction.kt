/*
 * Builds the click handler that shows the date picker, first passing thisDay to checkSelect on the
 * application date option.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.ui.state.apply.GoodCitizenPageState

internal fun goodCitizenDateSelectAction(
    subPageState: GoodCitizenPageState,
    isShowSelectDate: MutableState<Boolean>
): () -> Unit = {
    //每一次點進來初始化
    subPageState.applicationDateOption.checkSelect(subPageState.thisDay)
    isShowSelectDate.value = true
}
