/*
 * Four update states; Loading is a singleton, and LoadFail's lastJobTimeMS may be null.
 */
package tw.com.v8.twtaxidriver.ui.state.reservationPool

sealed class UpdateState {
    data class Waiting(val timeStamp: Long) : UpdateState() // 等待下次資料更新
    data class LoadFail(val lastJobTimeMS: Long?) : UpdateState() // 載入失敗
    data class LoadDone(val isHasDate: Boolean) : UpdateState()
    object Loading : UpdateState() // 載入中
}
