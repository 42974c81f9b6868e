/*
 * Holds a Compose-observable selected minute, starting at 1, and a replaceable Int callback that
 * does nothing by default.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class DrivingEstimatedTimeState {
    var selectMinute by mutableIntStateOf(1)
    var setEstimatedTimeCallback : (Int) -> Unit = {}
}
