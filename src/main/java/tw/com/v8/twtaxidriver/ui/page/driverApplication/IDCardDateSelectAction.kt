/*
 * Builds the click handler that shows the date picker, calling idCardDateCheck on the page state
 * before setting the flag.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.ui.state.apply.IDCardPageState

internal fun iDCardDateSelectAction(
    subPageState: IDCardPageState,
    isShowSelectDate: MutableState<Boolean>
): () -> Unit = {
    //每一次點進來都初始化
    subPageState.idCardDateCheck()
    isShowSelectDate.value = true
}
