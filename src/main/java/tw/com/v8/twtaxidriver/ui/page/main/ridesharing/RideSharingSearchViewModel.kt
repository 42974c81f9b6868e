/*
 * Drives a ride-sharing address search screen. It loads recommended addresses near a location,
 * searches again as the driver types, saves a home favorite and reads back saved favorites. Each
 * call takes the driver's team from ApplicationStateManager and a session ID from the socket
 * client, then posts a request through the repository inside a viewModelScope coroutine. Search
 * results go into one StateFlow of UI state, while the favorite operations report back through
 * onSuccess and onFail callbacks. Cancellation exceptions are rethrown, so a cancelled coroutine
 * ends instead of being recorded as an API failure.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.weltavan.rd.ivecore.socket.SocketClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryRequest
import tw.com.v8.twtaxidriver.model.ridesharing.DriverRecommendRequest
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.repository.DispatchWebApiRepository

class RideSharingSearchViewModel(private val socketClient: SocketClient,
                                 private val repository: DispatchWebApiRepository) : ViewModel() {
    /**
     * Only this class writes the state; callers see it through uiState.
     */
    private val _uiState = MutableStateFlow(RideSharingSearchUiState())
    val uiState: StateFlow<RideSharingSearchUiState> = _uiState.asStateFlow()

    /**
     * Holds the pending typed search so that the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Sends an empty keyword, so the server gets only the position and team. A null latLng returns
     * before isLoading is touched.
     */
    fun getRecommendListInitially(latLng: LatLng?, isRemoveUnused: Boolean) {
        if(latLng == null) return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            runCatching {
                // runCatching is inline, so return@launch leaves the coroutine from inside it.
                // isLoading is cleared first so the spinner does not stay on. addresses and
                // isApiFailed are left as they were.
                val driver = ApplicationStateManager.driver ?: run { _uiState.update { it.copy(isLoading = false) }; return@launch }
                val teamId = driver.teamId ?: run { _uiState.update { it.copy(isLoading = false) }; return@launch }
                val sessionID = socketClient.getSessionID()
                // The constructor takes longitude before latitude.
                val request = DriverRecommendRequest(latLng.longitude, latLng.latitude, "", teamId, isRemoveUnused)
                repository.postDriverRecommend(sessionID, request).body()
            }
                .onSuccess { response ->
                    if(response != null && response.isSuccess == true) {
                        // Comparing with true counts both a null and a false success flag as
                        // failure.
                        _uiState.update { it.copy(isLoading = false, addresses = response.result, isApiFailed = false) }
                    }
                    else {
                        _uiState.update { it.copy(isLoading = false, addresses = null, isApiFailed = true) }
                    }
                }
                .onFailure { error ->
                    if (error is CancellationException) throw error

                    // Errors from getSessionID or the repository call land here. The list is
                    // cleared and the failure is flagged, the same as a rejected response.
                    _uiState.update { it.copy(isLoading = false, addresses = null, isApiFailed = true) }
                }
        }
    }

    /**
     * The text is stored at once, so the field shows each keystroke while the query waits. This
     * path never changes isLoading.
     */
    fun updateInput(input: String, latLng: LatLng?, isRemoveUnused: Boolean) {
        if(latLng == null) return
        _uiState.update { it.copy(input = input) }
        // If "a" and then "ab" are typed within 600 ms, the job for "a" is cancelled during its
        // delay. Only the request for "ab" is sent.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce typing before querying
            delay(600L)

            runCatching {
                // Without a driver or team the search ends here and the state keeps its last
                // results.
                val driver = ApplicationStateManager.driver ?: return@launch
                val teamId = driver.teamId ?: return@launch
                val sessionID = socketClient.getSessionID()
                val request = DriverRecommendRequest(latLng.longitude, latLng.latitude, input, teamId, isRemoveUnused)
                repository.postDriverRecommend(sessionID, request).body()
            }
                .onSuccess { response ->
                    if(response != null && response.isSuccess == true) {
                        _uiState.update { it.copy(addresses = response.result, isApiFailed = false) }
                    }
                    else {
                        _uiState.update { it.copy(addresses = null, isApiFailed = true) }
                    }
                }
                .onFailure { error ->
                    if (error is CancellationException) throw error

                    _uiState.update { it.copy(addresses = null, isApiFailed = true) }
                }
        }
    }

    /**
     * Builds a favorite with id 0 and the HOME type, named by the caller and copying the geocoder
     * of the chosen recommendation.
     */
    fun addHome(geocoder: GisRecommendObj, name: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val sessionID = socketClient.getSessionID()
            val teamID = ApplicationStateManager.driver?.teamId ?: ""
            val addr = FavoriteAddrObj(
                id = 0,
                type = RideSharingAddressType.HOME.value,
                name = name,
                geocoder = geocoder.geocoder
            )
            val request = DriverFavoriteModifyRequest(iveNo = teamID, data = addr)

            // Success needs both an HTTP success code and a true isSuccess in the body. isLoading
            // is cleared before either callback runs.
            runCatching { repository.postDriverFavoriteModify(sessionID, request) }
                .onSuccess { response ->
                    val body = response.body()

                    if (response.isSuccessful && body != null && body.isSuccess) {
                        _uiState.update { it.copy(isLoading = false) }
                        onSuccess()
                    } else {
                        _uiState.update { it.copy(isLoading = false) }
                        onFail()
                    }
                }
                .onFailure { error ->
                    if (error is CancellationException) throw error

                    _uiState.update { it.copy(isLoading = false) }
                    onFail()
                }
        }
    }

    /**
     * Unlike the search methods, this one reports a missing driver or team to the caller through
     * onFail.
     */
    fun getAddresses(onSuccess: (addresses: List<FavoriteAddrObj>) -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val driver = ApplicationStateManager.driver ?: run { _uiState.update { it.copy(isLoading = false) }; onFail(); return@launch }
            val teamId = driver.teamId ?: run { _uiState.update { it.copy(isLoading = false) }; onFail(); return@launch }

            val request = DriverFavoriteQueryRequest(teamId)
            val sessionID = socketClient.getSessionID()

            runCatching { repository.postDriverFavoriteQuery(sessionID, request) }
                .onSuccess { response ->
                    val body = response.body()

                    if (response.isSuccessful && body != null && body.isSuccess == true) {
                        // A successful response with a null result is passed on as an empty list.
                        val addresses: List<FavoriteAddrObj> = body.result ?: emptyList()
                        _uiState.update { it.copy(isLoading = false) }
                        onSuccess(addresses)
                    }
                    else {
                        _uiState.update { it.copy(isLoading = false) }
                        onFail()
                    }
                }
                .onFailure { error ->
                    if (error is CancellationException) throw error

                    _uiState.update { it.copy(isLoading = false) }
                    onFail()
                }
        }
    }
}
