/*
 * Keeps one process-wide record of the driver's queue position. Its Compose state fields recompose
 * readers when they change. synchronize copies in a StationState. clear and init reset the record.
 * checkRankIdDisplayState turns a given rank id into how that station is shown, using the stored
 * fields.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.text.TextUtils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.ui.page.main.StationDisplay

object AddStationState {

    //單排接受PUSH隊列也需要離排
    var isEmptyCarSwitchJoinRank = false

    //單排接受PUSH未送出之隊列號
    var switchStation: StationState? = null

    //當下司機是否已加入隊列
    var isAddStation by mutableStateOf(false)

    //當下司機是否已被訂走於隊列內
    var isReserving by mutableStateOf(false)

    //當下司機隊列所在隊列
    var rankId by mutableStateOf("")

    //當下司機順序
    var sort by mutableIntStateOf(0)

    //是否已送出加入隊列
    var sendAddStation by mutableStateOf(false)

    //是否已送出離開隊列
    var sendExitStation by mutableStateOf(false)


    /**
     * Resets only the position fields; the sent flags and the switch fields survive, and only init
     * resets those.
     */
    fun clear() {
        isAddStation = false
        isReserving = false
        rankId = ""
        sort = 0
    }


    fun init() {
        clear()
        sendAddStation = false
        sendExitStation = false
        isEmptyCarSwitchJoinRank = false
        switchStation = null
    }

    /**
     * A null state clears the position, and a null rankId is stored as "".
     */
    fun synchronize(stationState: StationState?) {
        if (stationState != null) {
            isAddStation = stationState.isJoin
            isReserving = stationState.isReserving
            rankId = stationState.rankId ?: ""
            sort = stationState.wait
        } else {
            clear()
        }
    }

    /**
     * 檢查 [rankId] 與當下状态對應的顯示狀態
     */
    fun checkRankIdDisplayState(rankId: String?): StationDisplay {

        // With no stored rank, every input, even a null one, shows as Basic.
        if (TextUtils.isEmpty(this.rankId)) {
            return StationDisplay.Basic
        }

        // If the stored rank is "A1" and the query is "B2", the result is Basic; a null query
        // never matches a non-empty stored rank.
        if (rankId != this.rankId) {
            return StationDisplay.Basic
        }

        // Joining is checked first, so when both flags are true the result is Schedule.
        return if (isAddStation) {
            StationDisplay.Schedule
        } else if (isReserving) {
            StationDisplay.Reserved
        } else {
            StationDisplay.Basic
        }
    }
}
