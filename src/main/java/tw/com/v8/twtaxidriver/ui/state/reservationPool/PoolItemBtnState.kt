/*
 * Three singleton states; as data objects they print their own names in toString.
 */
package tw.com.v8.twtaxidriver.ui.state.reservationPool

// 按鈕顯示狀態
sealed class PoolItemBtnState {
    data object SwipeBtn : PoolItemBtnState()
    data object StringBtn: PoolItemBtnState()
    data object Loading : PoolItemBtnState()
}
