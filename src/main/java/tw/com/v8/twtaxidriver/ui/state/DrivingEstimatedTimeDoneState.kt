/*
 * Holds a selected minute count, starting at 1, and a completion callback that is empty by
 * default.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class DrivingEstimatedTimeDoneState {
    var progressOverCallback: () -> Unit = {}
    var selectMinute by mutableIntStateOf(1)
}
