/*
 * Groups three observable Compose state values for the dispatch helper, which start at Default,
 * OFF and no error message.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class MonkeyJobState {

    /**
     * Holds one of the MonkeyState singletons, so the InProgress countdown lives on that object
     * and not here.
     */
    var monkeyState: MonkeyState by mutableStateOf(MonkeyState.Default)

    /**
     * 暫停或開啟派單小幫手的狀態
     */
    var monkeyStatusType: MonkeyStatusType by mutableStateOf(MonkeyStatusType.OFF)

    /**
     * 小公子任務請求派單小幫手時的錯誤訊息
     */
    var monkeySwitchErrorMsg: String? by mutableStateOf(null)
}
