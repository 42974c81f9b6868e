/*
 * Loads the driver's saved favorite addresses from the dispatch web API and splits them into the
 * home entry and the other favorites for the list screen. getAddresses posts a query keyed by the
 * driver's teamId and the socket session ID. It passes the result into updateFavorites, which can
 * also be called directly with a list the caller already has.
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
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryRequest
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.repository.DispatchWebApiRepository

class RideSharingListViewModel(
    private val socketClient: SocketClient,
    private val repository: DispatchWebApiRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RideSharingListUiState())

    val uiState: StateFlow<RideSharingListUiState> = _uiState.asStateFlow()

    fun updateFavorites(favorites: List<FavoriteAddrObj>?) {
        // A null list leaves the current state untouched. An empty list clears it, setting home to
        // null and the others to an empty list.
        val data = favorites ?: return
        // Only the first home-type entry is kept, and entries of any other type are dropped.
        val home = data.find { it.type == RideSharingAddressType.HOME.value }
        val otherAddresses = data.filter { it.type == RideSharingAddressType.FAVORITE.value }

        _uiState.update {
            it.copy(homeAddress = home, otherAddresses = otherAddresses)
        }
    }

    suspend fun getAddresses(onFail: () -> Unit) {
        val driverId = ApplicationStateManager.driver?.teamId ?: return
        val queryRequest = DriverFavoriteQueryRequest(driverId)
        val sessionId = socketClient.sessionID
        try {
            val response = repository.postDriverFavoriteQuery(sessionId, queryRequest)
            if (response.isSuccessful) {
                val data = response.body()
                if (data?.isSuccess == true) {
                    // A missing result is treated as an empty list, so the screen is cleared
                    // rather than left showing old entries.
                    updateFavorites(data.result ?: listOf())
                } else {
                    onFail()
                }
            } else {
                onFail()
            }
        } catch (cause: Exception) {
            if (cause is CancellationException) throw cause
            onFail()
        }
    }

}
