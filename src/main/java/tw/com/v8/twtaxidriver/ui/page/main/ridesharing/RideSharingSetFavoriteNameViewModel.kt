/*
 * Holds the screen state for naming a favourite address and sends that address to the server.
 * checkAndUpdateName edits the name and whether the button is enabled. addFavorite turns loading
 * on and posts the request. Both write the same uiState flow, which the screen collects. When the
 * request completes without cancellation, loading is turned off before exactly one of onSuccess or
 * onFail runs.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.lifecycle.ViewModel

import com.weltavan.rd.ivecore.socket.SocketClient

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteCommonResponse
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.repository.DispatchWebApiRepository

class RideSharingSetFavoriteNameViewModel(
    private val socketClient: SocketClient,
    private val repository: DispatchWebApiRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RideSharingSetFavoriteNameUiState())
    val uiState = _uiState.asStateFlow()

    fun checkAndUpdateName(input: String) {
        // Input longer than 15 characters is dropped, so the earlier name stays; pasting 16
        // characters changes nothing.
        if (input.length > 15) return
        // The button is enabled only for a non-empty name, so clearing the field to "" disables
        // it.
        _uiState.update {
            it.copy(
                addressName = input,
                isBtnEnabled = input.isNotEmpty()
            )
        }
    }

    suspend fun addFavorite(
        input: String,
        geocoder: GisRecommendObj?,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
    ) {
        // A null recommendation returns before loading is set and without calling either callback.
        geocoder ?: return

        _uiState.update { it.copy(isLoading = true) }

        val sessionId = socketClient.getSessionID()
        // With no current driver, an empty team id is sent.
        val teamId = ApplicationStateManager.driver?.teamId ?: ""

        // Only the geocoder field of the recommendation is copied; the name comes from the
        // caller's input.
        val favoriteAddr = FavoriteAddrObj(
            id = 0,
            type = RideSharingAddressType.FAVORITE.value,
            name = input,
            geocoder = geocoder.geocoder
        )

        val body = DriverFavoriteModifyRequest(
            iveNo = teamId,
            data = favoriteAddr
        )
        // runCatching also catches cancellation, which onFailure rethrows without clearing
        // isLoading.
        runCatching {
            val response = repository.postDriverFavoriteModify(sessionId, body)
            val result: DriverFavoriteCommonResponse? = response.body()
            when {
                // All three checks must pass: an HTTP 200 whose body has isSuccess false still
                // goes to onFail.
                response.isSuccessful && result != null && result.isSuccess -> {
                    // Loading is cleared before the callback, so the callback sees isLoading
                    // false.
                    _uiState.update { s ->
                        s.copy(isLoading = false)
                    }
                    onSuccess()
                }

                else -> {
                    _uiState.update { s ->
                        s.copy(isLoading = false)
                    }
                    onFail()
                }

            }
        }.onFailure {
            // Coroutine cancellation must propagate instead of being reported as a failure
            if (it is CancellationException) throw it
            _uiState.update { state ->
                state.copy(isLoading = false)
            }
            onFail()
        }

    }
}
