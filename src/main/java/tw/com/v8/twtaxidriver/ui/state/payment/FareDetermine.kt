/*
 * Compose state for a fare's meter price, final price, waiting time and distance, each starting at
 * -1 rather than 0.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class FareDetermine {
    var meterFare by mutableStateOf(-1) // 這次GPS算出來的總行車金額
    var finalPrice by mutableStateOf(-1) // 最終行車金額
    var waitingTime by mutableStateOf(-1) // 總等待時間
    var dist by mutableStateOf(-1) // 總公里數
}
