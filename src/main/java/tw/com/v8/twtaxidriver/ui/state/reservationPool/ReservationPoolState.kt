/*
 * Holds the reservation pool screen's state in one singleton object: Compose-observable fields for
 * display, city and district selection and the pool job list, plus plain fields and RxJava timers.
 * recordApiTime starts a one-second countdown that turns fetching back on when it runs out.
 * startAcceptApi arms a 10-second timeout dialog that endAcceptPoolCheck cancels. Accept results
 * are stored per job id by cachePopupInfo and shown once by showPopup, while checkRegisterStatus
 * and checkAcceptStatus change the matching entry in poolItemTaskList. updateSelectCities merges
 * available and saved regions only after both load states reach Done, and the unit methods edit a
 * working copy, selectArea, which is written back only by saveCurrentUnitInfo.
 */
package tw.com.v8.twtaxidriver.ui.state.reservationPool

import android.annotation.SuppressLint
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.common.collect.ImmutableList
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.RegisterStatus
import tw.com.v8.twtaxidriver.model.Address
import tw.com.v8.twtaxidriver.model.CityDataUpdate
import tw.com.v8.twtaxidriver.model.PoolTaskResultInfo
import tw.com.v8.twtaxidriver.model.PopupMessage
import tw.com.v8.twtaxidriver.model.RegionData
import tw.com.v8.twtaxidriver.model.RegionDataUpdate
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.page.main.reservationPool.ReservationPageType
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

/** 預約單畫面狀態管理 */
object ReservationPoolState {

    /** 當前顯示預約單訊息類型 */
    private var currentReservationType: ReservationPageType? = null

    fun setCurrentReservationType(currentReservationType: ReservationPageType?) {
        this.currentReservationType = currentReservationType
    }

    /** 🔥 取得上次Api - 記錄時間  */
    private var recordApiGetTime: Long = 0

    /**  🔥 ↑ 可以 取得API 時間間隔 ↑  */
    private var apiIntervalSec: Int = 10

    /**
     * The value is read both by recordApiTime, as the countdown's starting value, and by
     * canGetReservationFirstApi, as the minimum gap in seconds, so a change takes effect at the
     * next call of either.
     */
    fun setApiIntervalSec(apiIntervalSec: Int) {
        this.apiIntervalSec = apiIntervalSec
    }

    /** 🔥 可以取得API 倒數計時器 */
    var apiIntervalCheckDisposable: Disposable? = null
        /**
         * Only recordApiTime and stateInit replace this timer; other code can read it but cannot
         * swap it.
         */
        private set

    /** 🔥 是否需要重新載入 */
    var isNeedReLoad = false

    /** 🔥 重設所有 狀態預設 */
    fun stateInit() {
        currentReservationType = null
        // Zero makes canGetReservationFirstApi return true at once, because the elapsed time is
        // then measured from the epoch.
        recordApiGetTime = 0
        isNeedReLoad = false
        enableGetReservationTask = true
        displayState = ReservationDisplayState.None
        isReservationPoolPage = false
        currentSettingAreaStr = ""
        currentSettingCities = ImmutableList.of()
        settingCitiesState = LoadCitiesState.Logout
        currentAvailableCities = ImmutableList.of()
        availableCitiesState = LoadCitiesState.Logout
        currentSelectCities = ImmutableList.of()
        currentSelectUnit = null
        selectArea = ImmutableList.of()
        isAllSelect = false
        // Each item's job is cancelled before the list is dropped, so old items stop running after
        // a reset; popupInfoMap and ordersCanSkip4102 are left as they are.
        poolItemTaskClear()
        updateState = null
        // Disposing before nulling stops the countdown from ticking and changing
        // enableGetReservationCountDown after the reset.
        apiIntervalCheckDisposable?.dispose()
        apiIntervalCheckDisposable = null
        poolTaskCoroutinesJob?.cancel()
        poolTaskCoroutinesJob = null

        // Cancels any pending accept timeout so its dialog cannot appear after the reset.
        endAcceptPoolCheck()
        poolTaskAcceptSuccess = null
        poolCheckReload = false
    }

    /** 🔥 確認訂單 是否略過 對話框 */
    fun checkShouldSkip(jobId: String): Boolean {
        // Returns false both when no item has this jobId and when the matching item's
        // shallSkipPopup is false.
        return findJobItem(poolItemTaskList, jobId)?.let {
            it.shallSkipPopup
        } ?: false
    }

    /** 🔥 最終接受訂單設定 狀態 */
    fun checkAcceptStatus(jobId: String?) {
        findJobItem(poolItemTaskList, jobId)?.let {
            // Marking the job here makes checkRegisterStatus ignore later non-zero statuses for
            // it, so no error dialog follows a confirmed accept.
            ordersCanSkip4102.add(it.data.jobId)
            it.updateJobStatus(RegisterStatus.REGISTERED)
            it.updateBtnType(PoolItemBtnState.StringBtn)
        }
    }

    /** 🔥  確認訂單內容  */
    fun checkRegisterStatus(
        status: Int,
        jobId: String?,
        regStatus: Int,
        messageObj: PopupMessage?,
        btnText: String,
        onReload: () -> Unit
    ) {
        // Nothing happens unless a matching item exists and its shallSkipPopup is true; status 0
        // is the success path and every other value goes to the dialog branch.
        findJobItem(poolItemTaskList, jobId)?.let { poolItem ->
            if (poolItem.shallSkipPopup) {
                if (status == 0) {
                    // An unknown regStatus gives null here, which leaves the job status unchanged,
                    // but the button is still updated below.
                    RegisterStatus.fromInt(regStatus)?.let {
                        poolItem.updateJobStatus(it)
                    }
                    // The button follows the time left: countDownSec 5 gives SwipeBtn and 0 gives
                    // StringBtn.
                    if (poolItem.countDownSec > 0) {
                        poolItem.updateBtnType(PoolItemBtnState.SwipeBtn)
                    } else {
                        poolItem.updateBtnType(PoolItemBtnState.StringBtn)
                    }
                } else {
                    // return@let leaves only this lambda, so a job accepted through
                    // checkAcceptStatus gets no dialog for any non-zero status.
                    if (ordersCanSkip4102.any { it == jobId }) {
                        return@let
                    }
                    // No dialog is shown when messageObj is null, and statuses not listed below
                    // fall through to the empty else.
                    messageObj?.let {
                        when (status) {
                            -7 -> {
                                // Confirming marks the job REGISTERED and picks the button by
                                // countdown; closing keeps the status and shows SwipeBtn only if
                                // the job is REGISTERED or UNREGISTERED.
                                PublicMsgManager.addBasicMsg(
                                    PublicMsg.createMsg(
                                        title = it.title,
                                        msg = it.content,
                                        firstOption = PublicMsgOption(btnText) {
                                            val state = if (poolItem.countDownSec > 0) {
                                                PoolItemBtnState.SwipeBtn
                                            } else {
                                                PoolItemBtnState.StringBtn
                                            }
                                            poolItem.updateJobStatus(RegisterStatus.REGISTERED)
                                            poolItem.updateBtnType(state)
                                        },
                                        closeOption = {
                                            val state = if ((poolItem.jobStatus == RegisterStatus.REGISTERED) ||
                                                (poolItem.jobStatus == RegisterStatus.UNREGISTERED)
                                            ) {
                                                PoolItemBtnState.SwipeBtn
                                            } else {
                                                PoolItemBtnState.StringBtn
                                            }
                                            poolItem.updateBtnType(state)
                                        }
                                    )
                                )
                            }

                            -6,
                            -4 -> {
                                // For -6 and -4, both the button and closing the dialog hand
                                // control to the caller's onReload.
                                PublicMsgManager.addBasicMsg(
                                    PublicMsg.createMsg(
                                        title = it.title,
                                        msg = it.content,
                                        firstOption = PublicMsgOption(btnText) {
                                            onReload()
                                        },
                                        closeOption = {
                                            onReload()
                                        }
                                    )
                                )
                            }

                            -5 -> {
                                // For -5, either way of dismissing clears the job status and falls
                                // back to the string button.
                                PublicMsgManager.addBasicMsg(
                                    PublicMsg.createMsg(
                                        title = it.title,
                                        msg = it.content,
                                        firstOption = PublicMsgOption(btnText) {
                                            poolItem.updateJobStatus(null)
                                            poolItem.updateBtnType(PoolItemBtnState.StringBtn)
                                        },
                                        closeOption = {
                                            poolItem.updateJobStatus(null)
                                            poolItem.updateBtnType(PoolItemBtnState.StringBtn)
                                        }
                                    )
                                )
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    /** 🔥 儲存 最終結果 - 回應 狀態 */
    private val popupInfoMap = mutableMapOf<String, PoolTaskResultInfo>()

    /** 紀錄 已經 預約成功無須確認 對話框  */
    private val ordersCanSkip4102 = mutableSetOf<String>()

    /**
     * Keyed by jobId, so a second call for the same job replaces the first result before showPopup
     * reads it.
     */
    fun cachePopupInfo(
        status: Int,
        jobId: String,
        bookingTime: String?,
        jobRequireName: String?,
        address: Address?,
        jobRequireType: JobRequireType?,
        messageObj: PopupMessage,
        onDismiss: () -> Unit
    ) {
        popupInfoMap[jobId] = PoolTaskResultInfo(
            status = status,
            title = messageObj.title,
            content = messageObj.content,
            bookingTime = bookingTime,
            address = address,
            type = jobRequireType,
            jobRequireName = jobRequireName,
            onDismiss = onDismiss
        )
    }

    fun removePopupInfo(jobId: String) {
        popupInfoMap.remove(jobId)
    }

    fun showPopup(
        errorBtnText: String,
        jobId: String,
        showSuccessPopup: (PoolTaskResultInfo) -> Unit,
    ) {
        // A jobId with no cached result does nothing; because each branch removes the entry, a
        // result is shown at most once.
        popupInfoMap[jobId]?.let { resultInfo ->
            when (resultInfo.status) {
                0 -> {
                    // Status 0 is passed to the caller's success UI instead of the shared message
                    // queue.
                    showSuccessPopup(resultInfo)
                    removePopupInfo(jobId)
                }

                else -> {
                    // Statuses -1, -2, -3 and -5 mark the matching item ORDER_TAKEN before the
                    // dialog; other non-zero statuses keep the item's status.
                    if (resultInfo.status == -1 || resultInfo.status == -2 ||
                        resultInfo.status == -3 || resultInfo.status == -5
                    ) {
                        findJobItem(poolItemTaskList, jobId)?.let {
                            it.updateJobStatus(RegisterStatus.ORDER_TAKEN)
                        }
                    }
                    // Both the button and closing the dialog run the onDismiss that was stored at
                    // cache time.
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = resultInfo.title,
                            msg = resultInfo.content,
                            firstOption = PublicMsgOption(errorBtnText, resultInfo.onDismiss),
                            closeOption = resultInfo.onDismiss
                        )
                    )
                    removePopupInfo(jobId)
                }
            }
        }
    }

    /** 找到訂單 */
    private fun findJobItem(
        items: ImmutableList<ReservationJobDataForUI>,
        jobId: String?
    ): ReservationJobDataForUI? {
        // Linear search that returns the first item whose jobId equals the given one, or null.
        return items.find { it.data.jobId == jobId }
    }

    var isScrollToTop by mutableStateOf(false)

    /**
     * Moves both load states from Logout to None, so updateSelectCities keeps returning early
     * until both loads report Done again.
     */
    fun loginStatInit() {
        settingCitiesState = LoadCitiesState.None
        availableCitiesState = LoadCitiesState.None
    }

    // region 搶單 Api 計時

    /** 訂單搶單成功結果  */
    var poolTaskAcceptSuccess: PoolTaskResultInfo? = null

    /** 訂單回收-檢查標籤  */
    var poolCheckReload = false

    /** 訂單最終加入計時 協程 */
    var poolTaskCoroutinesJob: Job? = null

    /** 確認搶單 API 逾時計時器 */
    private var acceptPoolTaskDisposable: Disposable? = null

    fun startAcceptApi(timeOutTitle:String, timeMessage:String, buttonStr:String, updateBtnType:()->Unit) {
        // The earlier timer is disposed first, so at most one timeout dialog is pending.
        acceptPoolTaskDisposable?.dispose()
        // The timer emits once after 10 seconds; both dialog options call updateBtnType, so the
        // caller decides how the button recovers.
        acceptPoolTaskDisposable = Observable.timer(10, TimeUnit.SECONDS)
            .subscribe {
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        title = timeOutTitle,
                        msg = timeMessage,
                        firstOption = PublicMsgOption(buttonStr) {
                            updateBtnType()
                        },
                        closeOption = {
                            updateBtnType()
                        }
                    )
                )
            }
    }

    /**
     * Called when the accept call finishes, and by stateInit, to drop a timeout that has not fired
     * yet.
     */
    fun endAcceptPoolCheck() {
        acceptPoolTaskDisposable?.dispose()
        acceptPoolTaskDisposable = null
    }
    // endregion

    // region =====   Enable Api 狀態顯示 ====

    /**
     * 取得 可以 取得API ...  幾秒 倒數計時
     * */
    var enableGetReservationCountDown by mutableIntStateOf(0)

    /** 計時器，是否可以重取預約單  */
    var enableGetReservationTask by mutableStateOf(true)

    fun recordApiTime() {
        // Disposing the old interval stops two countdowns from decrementing the same counter.
        apiIntervalCheckDisposable?.dispose()
        enableGetReservationTask = false
        // With apiIntervalSec 10, the counter starts at 10 and reaches 0 on the tenth tick, about
        // 10 seconds later, which turns enableGetReservationTask back on.
        enableGetReservationCountDown = apiIntervalSec
        isNeedReLoad = false
        recordApiGetTime = Calendar.getInstance().timeInMillis
        // The first tick comes after one second; LATEST keeps only the newest tick under
        // backpressure, and observeOn puts the Compose state writes on the main thread.
        apiIntervalCheckDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                enableGetReservationCountDown--
                if (enableGetReservationCountDown <= 0) {
                    enableGetReservationTask = true
                    // The held disposable is this subscription, so disposing it here stops further
                    // ticks.
                    apiIntervalCheckDisposable?.dispose()
                }
            }
    }

    fun canGetReservationFirstApi(): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        val calendarTime = calendar.getTimeInMillis()
        // Integer division truncates: recorded at 1,000,000 ms and checked at 1,009,500 ms gives 9
        // seconds, which is false for an interval of 10; at 1,010,000 ms it gives 10, which is
        // true.
        val timeSet = (calendarTime - recordApiGetTime) / 1000
        return timeSet >= apiIntervalSec
    }

    /** 預約單顯示狀態 */
    var displayState by  mutableStateOf<ReservationDisplayState>(ReservationDisplayState.None)

    //endregion

    // region ===== 設定 城市 狀態 API ====
    var isReservationPoolPage by mutableStateOf(false)

    /*   ❂❂❂❂❂❂❂❂❂❂❂  */
    /*   ❂❂️❂  設定城市 區域  ❂❂   */
    /*   ❂❂❂❂❂❂❂❂❂❂❂  */

    var currentSettingAreaStr by mutableStateOf("")

    /** 記錄 當前 設定 城市區  */
    var currentSettingCities: ImmutableList<RegionData> by mutableStateOf(ImmutableList.of())

    /** 設定 城市 載入狀態 */
    var settingCitiesState by mutableStateOf<LoadCitiesState>(LoadCitiesState.None)

    //endregion

    // region ===== 可以選擇城市 狀態 ====

    var currentAvailableCities: ImmutableList<RegionData> by  mutableStateOf(ImmutableList.of())

    // endregion
    var availableCitiesState by mutableStateOf<LoadCitiesState>(LoadCitiesState.None)

    // region ===== 目前 所在 選擇城市 狀態 ====
    /*   ❂❂❂❂❂❂❂❂❂❂❂  */
    /*  ❂❂️❂  選擇城市 區域  ❂❂❂  */
    /*   ❂❂❂❂❂❂❂❂❂❂❂  */

    var currentSelectCities: ImmutableList<RegionDataUpdate> by mutableStateOf(ImmutableList.of())

    /** 當前顯示 是哪一個 單位 */
    var currentSelectUnit: CityDataUpdate? by mutableStateOf(null)

    /** 當前選單區域  */
    var selectArea: ImmutableList<Int> by mutableStateOf(ImmutableList.of())

    /** 當前 是否 全選  */
    var isAllSelect by mutableStateOf(false)

    /** 各區 派車列表  */
    var poolItemTaskList: ImmutableList<ReservationJobDataForUI> by mutableStateOf(ImmutableList.of())

    fun poolItemTaskClear(){
        // map is used only for its side effect; each item's cancelJob runs before the list is
        // replaced.
        poolItemTaskList.map {
            it.cancelJob()
        }
        poolItemTaskList = ImmutableList.of()
    }

    /** 更新 - 喚醒 下拉刷新 */
    var updateState: UpdateState? by mutableStateOf(null)

    @SuppressLint("LongLogTag")
    fun updateSelectCities() {
        // Both the saved-city and available-city loads must be Done; otherwise currentSelectCities
        // is left untouched.
        if ((settingCitiesState != LoadCitiesState.Done) ||
            (availableCitiesState != LoadCitiesState.Done)
        ) {
            return
        }
        // Reset first so observers see an empty list before the rebuilt one.
        currentSelectCities = ImmutableList.of()
        val oldRegion = currentAvailableCities
        val newRegion = currentSettingCities
        val builder = ImmutableList.builder<RegionDataUpdate>()
        // Driven by the available regions, so the result has one entry per available region in the
        // same order; a region with no saved match is converted with null.
        for (region in oldRegion) {
            val hasSaved = newRegion.find {
                it.region == region.region
            }
            val data = region.toUpdateRegionData(hasSaved)
            // A region is flagged for display when any of its cities has unSaveNum() above zero.
            val hasExhibition = data.cityList.filter { it.unSaveNum() > 0 }
            data.isExhibition = hasExhibition.isNotEmpty()
            builder.add(data)
        }
        currentSelectCities = builder.build()
    }

    fun setCurrentUnitInfo(cityDataUpdate: CityDataUpdate) {
        // selectArea is a copy of unSaveSelectArea, so edits leave the unit unchanged until
        // saveCurrentUnitInfo.
        currentSelectUnit = cityDataUpdate
        val builder = ImmutableList.builder<Int>()
        builder.addAll(cityDataUpdate.unSaveSelectArea)
        selectArea = builder.build()
        // The flag compares counts: 5 districts with 5 selected ids gives true.
        isAllSelect = cityDataUpdate.districts.size == selectArea.size
    }

    fun checkSelect(id: Int) {
        val builder = ImmutableList.builder<Int>()
        // Toggles the id: [1, 2] toggled with 2 becomes [1], and toggled with 3 becomes [1, 2, 3].
        if (selectArea.contains(id)) {
            val filter = selectArea.filter {
                it != id
            }
            builder.addAll(filter)
        } else {
            builder.addAll(selectArea)
            builder.add(id)
        }
        selectArea = builder.build()
        // isAllSelect is recomputed only when a unit is set.
        currentSelectUnit?.let {
            isAllSelect = it.districts.size == selectArea.size
        }
    }

    fun saveCurrentUnitInfo() {
        // Writes a fresh copy of selectArea back to the current unit and does nothing when no unit
        // is set.
        currentSelectUnit?.let {
            val builder = ImmutableList.builder<Int>()
            builder.addAll(selectArea)
            it.unSaveSelectArea = builder.build()
        }
    }

    /**
     * Drops the working selection without saving, so edits not passed to saveCurrentUnitInfo are
     * lost.
     */
    fun currentUnitInfoInit() {
        currentSelectUnit = null
        selectArea = ImmutableList.of()
        isAllSelect = false
    }

    fun setCurrentUnitAllSelect() {
        val builder = ImmutableList.builder<Int>()
        // Collects every distId of the current unit in district order.
        currentSelectUnit?.let {
            it.districts.forEach {
                builder.add(it.distId)
            }
        }
        selectArea = builder.build()
        isAllSelect = true
    }

    fun setCurrentUnitClearSelect() {
        // Empties only the working copy; the unit's saved selection stays until
        // saveCurrentUnitInfo.
        selectArea = ImmutableList.of()
        isAllSelect = false
    }

// endregion
}
