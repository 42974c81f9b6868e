/*
 * Holds the monkey status screen state: by default OFF, with no pending change, not loading and
 * not timed out.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType

data class MonkeyStatusUiState(
    val currentStatus: MonkeyStatusType = MonkeyStatusType.OFF,
    val pendingStatus: MonkeyStatusType? = null,
    val isLoading: Boolean = false,
    val isTimeout: Boolean = false
)
