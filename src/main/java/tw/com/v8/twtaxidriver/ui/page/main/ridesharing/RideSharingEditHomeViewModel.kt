/*
 * Holds the screen state for editing the driver's home address and sends the replacement address
 * to the dispatch web API. setCurrentHome stores the existing home favorite and the chosen
 * candidate together in one state flow. updateHome builds a home-type favorite from the
 * candidate's geocoder and posts it with the socket session ID. It reports the outcome through
 * callbacks, not through the state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.lifecycle.ViewModel
import com.weltavan.rd.ivecore.socket.SocketClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.repository.DispatchWebApiRepository

class RideSharingEditHomeViewModel(
    private val socketClient: SocketClient,
    private val repository: DispatchWebApiRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RideSharingEditHomeUiState())

    val uiState: StateFlow<RideSharingEditHomeUiState> = _uiState.asStateFlow()

    fun setCurrentHome(currentHome: FavoriteAddrObj, updatedHome: GisRecommendObj?) {
        _uiState.update {
            it.copy(currentHome = currentHome, updatedHome = updatedHome)
        }
    }

    suspend fun updateHome(
        id: Int,
        recommendObj: GisRecommendObj,
        name: String?,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // When the driver or its teamId is null, the method returns without calling either
        // callback, so the caller gets no signal.
        val driverId = ApplicationStateManager.driver?.teamId ?: return
        val sessionId = socketClient.sessionID
        val favorite = FavoriteAddrObj(
            id = id,
            type = RideSharingAddressType.HOME.value,
            name = name,
            geocoder = recommendObj.geocoder
        )
        // The same id is passed back so the server modifies the existing home entry.
        val updateRequest = DriverFavoriteModifyRequest(driverId, favorite)
        runCatching {
            repository.postDriverFavoriteModify(sessionId, updateRequest)
        }.onSuccess { response ->
            if (response.isSuccessful) {
                val data = response.body()
                // Success needs both an HTTP 2xx response and isSuccess set to true in the body. A
                // null body counts as a failure.
                if (data?.isSuccess == true) {
                    onSuccess()
                } else {
                    onFail()
                }
            } else {
                onFail()
            }
        }.onFailure {
            // Cancellation is rethrown so it propagates through the coroutine instead of being
            // reported as a failed update.
            if (it is CancellationException) throw it
            onFail()
        }
    }

}
