/*
 * Tracks the selected status and a pending status change that times out after 10 seconds.
 * startWithTimeout records the pending value and sets isLoading, then starts a coroutine that
 * later sets isTimeout. cancelTimeout stops that coroutine and clears all pending state, while
 * resetTimeout clears only the flag.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType

class MonkeyStatusViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(MonkeyStatusUiState())
    val uiState: StateFlow<MonkeyStatusUiState> = _uiState.asStateFlow()

    /**
     * Holds the coroutine from the latest startWithTimeout call and stays null until the first
     * call.
     */
    private var timeoutJob: Job? = null

    fun initSelectedState(monkeyStatus: MonkeyStatusType) {
        _uiState.update { it.copy(currentStatus = monkeyStatus) }
    }

    fun startWithTimeout(monkeyStatusValue: Int) {
        _uiState.update {
            it.copy(
                pendingStatus = MonkeyStatusType.fromValue(monkeyStatusValue),
                isLoading = true,
                isTimeout = false
            )
        }

        // Cancelling the earlier job makes a repeat call restart the window instead of leaving two
        // timers. For example, calls at 0 s and 6 s time out at 16 s, not 10 s.
        timeoutJob?.cancel()

        timeoutJob = viewModelScope.launch {
            // delay is cancellable, so a cancel during these 10000 ms skips the update below.
            delay(10000)

            _uiState.update { it.copy(isLoading = false, isTimeout = true) }
        }

    }

    fun resetTimeout() {
        // Only the flag is cleared. pendingStatus and isLoading are left as they are.
        _uiState.update { it.copy(isTimeout = false) }
    }

    fun cancelTimeout() {
        timeoutJob?.cancel()

        // pendingStatus is cleared too, so no status stays pending after a cancel.
        _uiState.update { it.copy(pendingStatus = null, isLoading = false, isTimeout = false) }
    }

    override fun onCleared() {
        super.onCleared()
        timeoutJob?.cancel()
    }
}
