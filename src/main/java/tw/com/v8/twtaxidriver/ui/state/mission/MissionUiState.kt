/*
 * Holds a mission screen's job id and progress flags as Compose snapshot state, so each write
 * makes any composable that reads the value recompose. initState puts every field back to its
 * starting value for a new job id.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class MissionUiState {

    /******** 任務 ********/
    /**
     * 緯訂或派單id
     */
    var jobId: String? by mutableStateOf(null)

    /** 頁面是否初始化完成 */
    var isMissionPageInit by mutableStateOf(false)

    /** 頁面第二次是否初始化完成 */
    var isMissionMoreInit by mutableStateOf(false)

    /** 是否在呼叫 google api direct **/
    var isCallGoogleDirect by mutableStateOf(false)

    /** 是否在呼叫其他查詢訂單 **/
    var isCallOtherSearches by mutableStateOf(false)

    /** 是否在計時 **/
    var isCheckCountDown by mutableStateOf(false)

    /** 是否在等待 **/
    var isCheckWait by mutableStateOf(false)

    /**
     * Like the documented flags above, these start false and are cleared again only by initState.
     */
    var isGetWineWaitTime by mutableStateOf(false)
    var isInitMapRout by mutableStateOf(false)
    var isCheckMileageInWine by mutableStateOf(false)
    var isSignBeforePaymentForElectricity by mutableStateOf(false)

    /**
     * Call this before reusing the instance for another job. It stores the given id, which may be
     * null, and sets all ten flags to false, matching their initial values.
     */
    fun initState(jobId: String?) {
        this.jobId = jobId
        this.isMissionPageInit = false
        this.isMissionMoreInit = false
        this.isCallGoogleDirect = false
        this.isCallOtherSearches = false
        this.isCheckCountDown = false
        this.isCheckWait = false
        this.isGetWineWaitTime = false
        this.isInitMapRout = false
        this.isCheckMileageInWine = false
        this.isSignBeforePaymentForElectricity = false
    }
}
