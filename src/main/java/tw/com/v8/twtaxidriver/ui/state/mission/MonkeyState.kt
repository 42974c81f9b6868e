/*
 * Models the task phases as a closed set of singleton states, so a when over MonkeyState can cover
 * every case.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * 小公子任務狀態
 */
sealed class MonkeyState {
    /**
     * 正常上班中
     */
    object Default : MonkeyState()

    /**
     * 在線等待小公子任務
     */
    object HaveMonkeyTask : MonkeyState()

    /**
     * 正在進行小公子任務
     */
    object InProgress : MonkeyState() {
        /**
         * InProgress is an object, so every holder shares this value. Because it is Compose int
         * state, changes recompose readers, and the value carries over to later entries unless it
         * is reset.
         */
        var countdownSec by mutableIntStateOf(0)
    }

    /**
     * 暫停小公子任務
     */
    object Suspended : MonkeyState()
}
