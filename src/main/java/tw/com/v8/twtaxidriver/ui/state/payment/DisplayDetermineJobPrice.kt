/*
 * Holds the values shown when a trip's price is settled, kept as Compose snapshot state so any
 * composable reading a field recomposes when it changes. Wait and ride times are split into
 * separate hour, minute and second fields, the GPS distance is a Double, and the schedule and
 * completion times are plain strings.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class DisplayDetermineJobPrice {
    var priceType by mutableIntStateOf(0) // 彈出計價種類
    var waitHour by mutableIntStateOf(0) // 等待時間-時
    var waitMinute by mutableIntStateOf(0) // 等待時間-分
    var waitSecond by mutableIntStateOf(0) // 等待時間-秒
    var finalFare by mutableIntStateOf(0) // 最後的費率
    var gpsDist by mutableDoubleStateOf(0.0) // GPS公里數
    var billInfoList by mutableStateOf(emptyList<BillInfoItem>())
    var useTimeHour by mutableIntStateOf(0) //實際載客時間-小時
    var useTimeMinute by mutableIntStateOf(0) // 實際載客時間-分鐘
    var agentLength by mutableIntStateOf(0) // 委託商代號列表長度
    var scheduleTime by mutableStateOf("")
    var taskCompleteTime by mutableStateOf("") // 委託商結案時間
}
