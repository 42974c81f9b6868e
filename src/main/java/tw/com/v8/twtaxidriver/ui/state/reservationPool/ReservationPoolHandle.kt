/*
 * Drives the reservation pool screen: it loads the driver's chosen and available cities into
 * ReservationPoolState, decides which display state the pool shows, and fetches pages of
 * reservation jobs. checkNeedLoad and checkPoolTaskPageState fill the city states first, and
 * checkGetReservationJob then chooses a display state. When it fetches, getReservationJobAction
 * cancels any running fetch and starts getReservation with no cursor, and triggerLoading later
 * fetches further pages using the timestamp held in UpdateState.Waiting. Most shared state lives
 * in the ReservationPoolState object; only isSelectScreenLoading is Compose state held here.
 * Message boxes in server responses go to PublicMsgManager through handleMsgBox.
 */
package tw.com.v8.twtaxidriver.ui.state.reservationPool

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.RegisterStatus
import tw.com.v8.twtaxidriver.enums.RegisterType
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.MsgBox
import tw.com.v8.twtaxidriver.model.RegionData
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.model.UpdateCitiesData
import tw.com.v8.twtaxidriver.repository.ReservationRepository
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Holds no job data of its own. The session id and socket helper are read through lambdas at every
 * call, so each request uses whatever values those lambdas return at that moment.
 */
class ReservationPoolHandle(
    private val repository: ReservationRepository,
    private val enableBtnConfig: EnableBtnConfig,
    private val preferenceHelper: PreferenceHelper,
    private val getSessionID: () -> String,
    val setToast: (msg: String) -> Unit,
    private val getSocketHelper: () -> SocketHelper?,
    val log: Logger,
    private val setJobIdList: (jobIdList: List<String>) -> Unit,
    private val setShowNotice: (showNotice: Boolean) -> Unit,
    val context: Context,
) {
    /**
     * Compose-observable flag for the city selection screen. saveAndUpdateSettingCities sets it to
     * true just before its request and back to false once the request returns or throws.
     */
    var isSelectScreenLoading by mutableStateOf(false)

    fun loadingInit() {
        isSelectScreenLoading = false
    }

    /**
     * True only when the pool feature is enabled and the preference still asks for the description
     * page; setDesPageDisable switches that preference off.
     */
    fun isShowDesPage() =
        enableBtnConfig.hasReservationPool() && preferenceHelper.isShowReservationDesPage()

    fun setDesPageDisable() {
        preferenceHelper.showReservationDesPageDisable()
    }

    /**
     * Sets Loading first, then ends in one of three states. Done stores the regions (a null list
     * becomes empty) and rebuilds the area label. LoadError keeps the server message and empties
     * the list. Fail covers a null body, an HTTP error or any exception. A null memSn is sent as
     * 0. Any message box in the result is shown whether or not isSuccess is true.
     */
    suspend fun querySettingCitiesAction(
        poolState: ReservationPoolState,
        driver: Driver,
    ) {
        poolState.settingCitiesState = LoadCitiesState.Loading
        log.debug("pool querySetting action")
        try {
            val response = repository.querySettingCities(
                sessionId = getSessionID(),
                memSn = driver.memSn?.toInt() ?: 0
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    it.result?.let { res ->
                        handleMsgBox(res.msgBox)
                    }
                    log.debug("setting result: ${Gson().toJson(it)}")
                    if (it.isSuccess == true) {
                        poolState.settingCitiesState = LoadCitiesState.Done
                        poolState.currentSettingCities = ImmutableList.builder<RegionData>()
                            .addAll(it.result?.regions.orEmpty())
                            .build()
                        // getAreaSelectStr reads ReservationPoolState.currentSettingCities rather
                        // than poolState, so it must run after the list above is assigned, and the
                        // label matches only when poolState is that object.
                        poolState.currentSettingAreaStr = getAreaSelectStr()
                    } else {
                        poolState.settingCitiesState =
                            LoadCitiesState.LoadError(message = it.msg.orEmpty())
                        poolState.currentSettingCities = ImmutableList.of()
                    }
                } ?: kotlin.run {
                    poolState.settingCitiesState = LoadCitiesState.Fail
                    log.debug("querySetting error")
                }
            } else {
                poolState.settingCitiesState = LoadCitiesState.Fail
                log.debug("querySetting network error")
            }
        } catch (e: Exception) {
            poolState.settingCitiesState = LoadCitiesState.Fail
            log.debug("querySetting network ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Same outcome rules as querySettingCitiesAction, except that it stores the available cities
     * and has no area label to rebuild.
     */
    suspend fun availableCitiesAction(
        poolState: ReservationPoolState,
        driver: Driver
    ) {
        poolState.availableCitiesState = LoadCitiesState.Loading
        log.debug("pool available action")
        try {
            val response = repository.queryAvailableCities(
                sessionId = getSessionID(),
                memSn = driver.memSn?.toInt() ?: 0
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    log.debug("available result: ${Gson().toJson(it)}")
                    it.result?.let { res ->
                        handleMsgBox(res.msgBox)
                    }
                    if (it.isSuccess == true) {
                        poolState.availableCitiesState = LoadCitiesState.Done
                        poolState.currentAvailableCities = ImmutableList.builder<RegionData>()
                            .addAll(it.result?.regions.orEmpty())
                            .build()
                    } else {
                        poolState.availableCitiesState =
                            LoadCitiesState.LoadError(message = it.msg.orEmpty())
                        poolState.currentAvailableCities = ImmutableList.of()
                    }
                } ?: kotlin.run {
                    poolState.availableCitiesState = LoadCitiesState.Fail
                    log.debug("available error")
                }
            } else {
                poolState.availableCitiesState = LoadCitiesState.Fail
                log.debug("available network error")
            }
        } catch (e: Exception) {
            poolState.availableCitiesState = LoadCitiesState.Fail
            log.debug("available network ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Maps the item's status to a request type: AVAILABLE takes the order, UNREGISTERED registers
     * and REGISTERED unregisters. Any other status returns before anything is sent. startAcceptApi
     * runs even when no socket helper exists, and the lambda it receives resets this item's button
     * to SwipeBtn.
     */
    fun orderPoolTask(job: ReservationJobDataForUI) {
        val type = when (job.jobStatus) {
            RegisterStatus.AVAILABLE -> RegisterType.TAKE_ORDER
            RegisterStatus.UNREGISTERED -> RegisterType.REGISTER
            RegisterStatus.REGISTERED -> RegisterType.UNREGISTER
            else -> return
        }
        getSocketHelper()?.reservationAccept(job.data.jobId, type)
        ReservationPoolState.startAcceptApi(
            timeOutTitle = context.getString(R.string.title_network_error),
            timeMessage = context.getString(R.string.msg_network_error),
            buttonStr = context.getString(R.string.confirm),
            updateBtnType = { job.updateBtnType(PoolItemBtnState.SwipeBtn) }
        )
    }

    /**
     * Loads only the city lists whose state is still None, setting cities first and then available
     * cities. If either was loaded and the pool page is showing, the display is re-evaluated.
     * Nothing happens without a driver.
     */
    suspend fun checkNeedLoad() {
        if (!enableBtnConfig.hasReservationPool()) return
        log.debug("checkNeedLoad")
        var needLoad = false
        ApplicationStateManager.driver?.let {
            if (ReservationPoolState.settingCitiesState == LoadCitiesState.None) {
                needLoad = true
                querySettingCitiesAction(ReservationPoolState, it)
            }
            if (ReservationPoolState.availableCitiesState == LoadCitiesState.None) {
                needLoad = true
                availableCitiesAction(ReservationPoolState, it)
            }
            if (needLoad && ReservationPoolState.isReservationPoolPage) {
                checkGetReservationJob()
            }
        }
    }

    /**
     * On the pool page, fetches straight away and skips the time check. Otherwise it sets
     * isNeedReLoad, so that the next checkGetReservationJob fetches whatever the time check says.
     */
    suspend fun checkReloadPoolTask() {
        if (ReservationPoolState.isReservationPoolPage) checkGetReservationJob(false)
        else ReservationPoolState.isNeedReLoad = true
    }

    /**
     * Retries only lists in LoadError; lists in Fail or None are left alone here. After a retry
     * the display is re-evaluated only on the pool page, while with no errors it is re-evaluated
     * every time.
     */
    suspend fun checkPoolTaskPageState(poolState: ReservationPoolState) {
        val driver = ApplicationStateManager.driver ?: return
        log.debug("checkPoolTaskPageState")
        if (poolState.availableCitiesState is LoadCitiesState.LoadError ||
            poolState.settingCitiesState is LoadCitiesState.LoadError) {
            if (poolState.settingCitiesState is LoadCitiesState.LoadError) {
                querySettingCitiesAction(poolState, driver)
            }
            if (poolState.availableCitiesState is LoadCitiesState.LoadError) {
                availableCitiesAction(poolState, driver)
            }
            if (ReservationPoolState.isReservationPoolPage) {
                checkGetReservationJob()
            }
        } else checkGetReservationJob()
    }

    /**
     * If available cities are Done but empty, the state becomes NotEnabled. If both lists are
     * Done, the state becomes Normal and a fetch follows when isNeedReLoad is set (it is cleared),
     * when isCheckTime is false, or when canGetReservationFirstApi allows it. If available cities
     * are in LoadError with an empty list, the state becomes NotEnabled. In any other combination
     * the display is left unchanged.
     */
    suspend fun checkGetReservationJob(isCheckTime: Boolean = true) {
        if (ReservationPoolState.availableCitiesState == LoadCitiesState.Done) {
            if (ReservationPoolState.currentAvailableCities.isEmpty()) {
                ReservationPoolState.displayState = ReservationDisplayState.NotEnabled
            } else if (ReservationPoolState.settingCitiesState == LoadCitiesState.Done) {
                // When no fetch happens, this saved state is put back, so a skipped fetch does not
                // leave Normal over a state such as Suspension. If the saved state was None, the
                // display stays Normal.
                val oiginState = ReservationPoolState.displayState
                ReservationPoolState.displayState = ReservationDisplayState.Normal
                if (ReservationPoolState.isNeedReLoad) {
                    ReservationPoolState.isNeedReLoad = false
                    getReservationJobAction()
                } else if (!isCheckTime) {
                    getReservationJobAction()
                } else if (ReservationPoolState.canGetReservationFirstApi()) {
                    getReservationJobAction()
                } else if (oiginState != ReservationDisplayState.None) {
                    ReservationPoolState.displayState = oiginState
                }
            }
        } else if (ReservationPoolState.availableCitiesState is LoadCitiesState.LoadError &&
            ReservationPoolState.currentAvailableCities.isEmpty())
            ReservationPoolState.displayState = ReservationDisplayState.NotEnabled
    }

    /**
     * A null lastJobTimeMS means a first page: the API time is recorded and the list is cleared
     * before the request. District ids come from every setting city. Example: a first page of 3
     * jobs whose last jobTimeMS is T gives a list of 3 and Waiting(T). triggerLoading then calls
     * this with T, and 2 more jobs make the list 5 items, with Waiting set to the last of those 2.
     * Every failure stores LoadFail with the same cursor, so that page can be retried.
     */
    suspend fun getReservation(driver: Driver, lastJobTimeMS: Long?) {
        ReservationPoolState.updateState = UpdateState.Loading
        val isFirstLoad = lastJobTimeMS == null
        if (lastJobTimeMS == null) ReservationPoolState.recordApiTime()
        val districtIdList =
            ReservationPoolState.currentSettingCities.flatMap { it.getListForDistrictsIdList() }
        if (isFirstLoad) {
            ReservationPoolState.poolItemTaskClear()
        }
        log.debug("getReservation: $lastJobTimeMS")
        try {
            val response = repository.getReservationJobV2(
                sessionId = getSessionID(),
                memSn = driver.memSn?.toInt() ?: 0,
                selectedArea = districtIdList,
                lastJobTimeMS = lastJobTimeMS
            )

            if (response.isSuccessful) {
                response.body()?.let {
                    log.debug("getReservation result: ${Gson().toJson(it)}")
                    if (it.isSuccess == true) {
                        // The notice is hidden only when the server reports success.
                        setShowNotice(false)
                        // A missing result falls through to the error branch below
                        it.result?.let { res ->
                            val unLockDate = res.unLockDate
                            if (unLockDate != null) {
                                // A suspension replaces the display and empties the list, so no
                                // jobs stay visible while the account is locked.
                                ReservationPoolState.displayState = ReservationDisplayState.Suspension(unLockDate)
                                ReservationPoolState.poolItemTaskClear()
                            } else {
                                val newTaskList = res.jobData
                                if (newTaskList.isNotEmpty()) {
                                    // The last item's jobTimeMS becomes the cursor for the next
                                    // page request.
                                    val nextTimeStamp = newTaskList.last().jobTimeMS
                                    val finalList = ImmutableList.builder<ReservationJobDataForUI>()
                                    if (!isFirstLoad) {
                                        finalList.addAll(ReservationPoolState.poolItemTaskList)
                                    }
                                    finalList.addAll(newTaskList.map { modelList ->
                                        ReservationJobDataForUI(modelList)
                                    })
                                    val taskList = finalList.build()
                                    // Every listed item, old and new, gets its state checked again
                                    taskList.forEach { data ->
                                        data.checkState {
                                            // Uses the same timeout setup as orderPoolTask, with
                                            // the button reset tied to this item.
                                            ReservationPoolState.startAcceptApi(
                                                timeOutTitle = context.getString(R.string.title_network_error),
                                                timeMessage = context.getString(R.string.msg_network_error),
                                                buttonStr = context.getString(R.string.confirm),
                                                updateBtnType = { data.updateBtnType(PoolItemBtnState.SwipeBtn) }
                                            )
                                        }
                                    }
                                    ReservationPoolState.poolItemTaskList = taskList
                                    delay(80)
                                    // Only a first page asks the list to scroll to the top; later
                                    // pages keep the scroll position.
                                    if (lastJobTimeMS == null) ReservationPoolState.isScrollToTop = true
                                    ReservationPoolState.updateState = UpdateState.Waiting(nextTimeStamp)
                                    // Receives only the ids from this page, not the whole
                                    // accumulated list.
                                    setJobIdList(newTaskList.map { it.jobId })
                                } else {
                                    // Reports whether anything is listed at all. A first page with
                                    // no jobs gives LoadDone(false), because the list was cleared
                                    // before the request.
                                    ReservationPoolState.updateState = UpdateState.LoadDone(ReservationPoolState.poolItemTaskList.isNotEmpty())
                                }
                            }
                        }
                    } else {
                        ReservationPoolState.updateState = UpdateState.LoadFail(lastJobTimeMS)
                    }
                } ?: kotlin.run {
                    ReservationPoolState.updateState = UpdateState.LoadFail(lastJobTimeMS)
                    log.debug("getReservation error ")
                }
            } else {
                ReservationPoolState.updateState = UpdateState.LoadFail(lastJobTimeMS)
                log.debug("getReservation network error ")
            }
        } catch (e: Exception) {
            // Rethrows cancellation, so that cancelling poolTaskCoroutinesJob stops the fetch
            // instead of being recorded as LoadFail.
            if (e is CancellationException) throw e
            ReservationPoolState.updateState = UpdateState.LoadFail(lastJobTimeMS)
            log.debug("getReservation network ${e.message} ")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Cancels the stored fetch, whether it is a first page or a page started by triggerLoading,
     * and launches a new first-page fetch on IO. withContext waits for its child, so the caller
     * stays suspended until that fetch ends or is cancelled.
     */
    suspend fun getReservationJobAction() = withContext(Dispatchers.IO) {
        ReservationPoolState.poolTaskCoroutinesJob?.cancel()
        ReservationPoolState.poolTaskCoroutinesJob = launch {
            ApplicationStateManager.driver?.let {
                getReservation(it, null)
            }
        }
    }

    /**
     * Unlike the query actions, it returns its outcome instead of setting settingCitiesState, and
     * exceptions are not sent to Crashlytics. On success it replaces the setting cities and
     * rebuilds the label. It returns Fail without a driver, and that check comes before the
     * loading flag is raised.
     */
    suspend fun saveAndUpdateSettingCities(): LoadCitiesState {
        val newCities = ReservationPoolState.currentSelectCities.map {
            it.regionDataForSelect
        }
        val driver = ApplicationStateManager.driver ?: return LoadCitiesState.Fail
        isSelectScreenLoading = true
        log.debug("pool save setting: {}", newCities)
        return try {
            val response = repository.updateSettingCities(
                sessionId = getSessionID(),
                memSn = driver.memSn?.toInt() ?: 0,
                citiesData = UpdateCitiesData(newCities)
            )
            // The flag is cleared as soon as the response arrives, before the body is parsed.
            isSelectScreenLoading = false
            if (response.isSuccessful) {
                response.body()?.let {
                    log.debug("pool save result: ${Gson().toJson(it)}")
                    // Any message box is shown before the success flag is checked, so a failed
                    // save can still show it.
                    handleMsgBox(it.result?.msgBox)
                    if (it.isSuccess == true) {
                        val citiesList = ImmutableList.builder<RegionData>()
                            .addAll(it.result?.regions.orEmpty())
                            .build()
                        ReservationPoolState.currentSettingCities = citiesList
                        ReservationPoolState.currentSettingAreaStr = getAreaSelectStr()
                        LoadCitiesState.Done
                    } else {
                        LoadCitiesState.LoadError(message = it.msg.orEmpty())
                    }
                } ?: kotlin.run {
                    log.debug("pool save error")
                    LoadCitiesState.Fail
                }
            } else {
                log.debug("pool save network error")
                LoadCitiesState.Fail
            }
        } catch (e: Exception) {
            isSelectScreenLoading = false
            log.debug("pool save network ${e.message}")
            LoadCitiesState.Fail
        }
    }

    /**
     * A null box does nothing. With no buttons, the first option gets empty text. A second option
     * is added only when there are two or more buttons, and any further buttons are ignored.
     */
    fun handleMsgBox(msgBox: MsgBox?) {
        msgBox?.let {
            val btnCount = it.buttons.size
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = it.title,
                    msg = it.content,
                    firstOption = PublicMsgOption(if (btnCount > 0) it.buttons[0].btnText else ""),
                    secondOption = if (btnCount > 1) PublicMsgOption(it.buttons[1].btnText) else null
                )
            )
        }
    }

    /**
     * Acts only in the Waiting state. It launches the next-page fetch in the given scope and
     * stores the job so that getReservationJobAction can cancel it. It does not cancel an earlier
     * job itself.
     */
    fun triggerLoading(coroutineScope: CoroutineScope) {
        val driver = ApplicationStateManager.driver ?: return
        val state = ReservationPoolState.updateState
        if (state is UpdateState.Waiting) {
            ReservationPoolState.poolTaskCoroutinesJob = coroutineScope.launch {
                log.debug("getReservation start Loading: ${state.timeStamp}")
                getReservation(driver, state.timeStamp)
            }
        }
    }

    /**
     * Joins every setting city's selected-area labels with " / ". For example, labels A and B from
     * one city and C from another give "A / B / C". With no labels it returns a fixed placeholder
     * text.
     */
    fun getAreaSelectStr(): String {
        val areaList = mutableListOf<String>()
        ReservationPoolState.currentSettingCities.map {
            areaList.addAll(it.getHasSelectAreaStringList())
        }
        return if (areaList.isNotEmpty()) areaList.joinToString(" / ")
        else "未選取任何地區"
    }
}
