/*
 * Holds the favorite-edit screen state in a StateFlow and sends modify and delete requests for a
 * favorite address. Each setter replaces the state through copy, so collectors see a new snapshot.
 * Save and delete read the socket session ID and the driver's team ID, call the repository, and
 * report through onSuccess or onFail callbacks rather than through the state. If no driver is set,
 * both return without a request and call neither callback.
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
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteDeleteRequest
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.repository.DispatchWebApiRepository

class RideSharingEditFavoriteViewModel(
    private val socketClient: SocketClient,
    private val repository: DispatchWebApiRepository
) : ViewModel() {

    // UI狀態
    private val _uiState = MutableStateFlow(RideSharingEditFavoriteUiState())
    val uiState: StateFlow<RideSharingEditFavoriteUiState> = _uiState.asStateFlow()

    fun setCurrentAddress(address: FavoriteAddrObj) {
        _uiState.update { it.copy(currentAddress = address) }
    }

    fun setAddressName(input: String) {
        // Input longer than 15 characters is dropped and the previous name stays; for example, a
        // 16-character string leaves name unchanged.
        if(input.length <= 15)
            _uiState.update { it.copy(name = input) }
    }

    fun setUpdatedAddress(address: GisRecommendObj?) {
        _uiState.update { it.copy(updatedAddress = address) }
        // Passing null keeps isEdited as it was; only a non-null pick marks the state edited.
        if(address != null)
            _uiState.update { it.copy(isEdited = true) }
    }

    fun setIsEdited(edited: Boolean) {
        _uiState.update { it.copy(isEdited = edited) }
    }

    suspend fun saveUpdatedAddress(
        name: String,
        addressId : Int,
        updatedAddress: GisRecommendObj?,
        currentAddress: FavoriteAddrObj,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        val sessionId = socketClient.sessionID

        val teamId = ApplicationStateManager.driver?.teamId ?: return

        // A new pick's geocoder wins; otherwise the stored address's geocoder is resent, so a
        // name-only edit keeps its location.
        val finalGeocoder = updatedAddress?.geocoder ?: currentAddress.geocoder

        val addressObject = FavoriteAddrObj(
            id = addressId,
            type = RideSharingAddressType.FAVORITE.value,
            name = name,
            geocoder = finalGeocoder
        )

        val request = DriverFavoriteModifyRequest(teamId, addressObject)

        // runCatching would also catch coroutine cancellation, so onFailure rethrows it instead of
        // reporting a failure.
        runCatching {
            repository.postDriverFavoriteModify(sessionId, request)
        }.onSuccess { response ->
            if (response.isSuccessful) {
                val result = response.body()
                // An HTTP error, a null body, or isSuccess false all end in onFail.
                if (result?.isSuccess == true) {
                    onSuccess()
                } else {
                    onFail()
                }
            } else {
                onFail()
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            onFail()
        }
    }

    suspend fun deleteFavorite(
        id: Int,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        val sessionId = socketClient.sessionID

        val teamId = ApplicationStateManager.driver?.teamId ?: return

        val request = DriverFavoriteDeleteRequest(teamId, id)

        // Outcomes map the same way as saving: only a successful HTTP response with isSuccess true
        // calls onSuccess.
        runCatching {
            repository.postDriverFavoriteDelete(sessionId, request)
        }.onSuccess { response ->
            if (response.isSuccessful) {
                val result = response.body()
                if (result?.isSuccess == true) {
                    onSuccess()
                } else {
                    onFail()
                }
            } else {
                onFail()
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            onFail()
        }
    }

}
