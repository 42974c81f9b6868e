/*
 * Holds the Compose-observable state of the driver's mission screens and the timers that feed it.
 * It covers the pickup countdown, the waiting countdown after arrival, and the Wine waiting clock,
 * plus two map states and the signature and car-photo uploads. Callers pass a Job into the check
 * and handle methods, and ApplicationStateManager.job supplies the job for the two countdowns.
 * Each timer is an RxJava one-second ticker on the main thread that writes mutableStateOf holders,
 * so the UI recomposes. The Wine waiting record is saved through PreferenceHelper so it outlives
 * the screen, and missionPageInit disposes all three tickers.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.max

import org.slf4j.LoggerFactory

import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.mission.AirplaneDataType
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessWineFareState
import tw.com.v8.twtaxidriver.ui.state.mission.EstimatedFareInfo
import tw.com.v8.twtaxidriver.ui.state.mission.EstimatedFareInfoType
import tw.com.v8.twtaxidriver.ui.state.mission.FareDataType
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * The socket helper comes through a function, so it is looked up again on every upload, and a null
 * result skips that upload without error.
 */
class MissionPageState(
    private val getSocketHelper: () -> SocketHelper?,
    private val preferenceHelper: PreferenceHelper,
    private val refuseMissionCallBack: (missionId: String) -> Unit,
    private val acceptMissionCallBack: (missionId: String, eta: Int) -> Unit,
    val requestDirectStartPoint: (context: Context) -> Unit,
    val requestDirectEndPoint: (context: Context) -> Unit,
    private val arrivedPoint: (job: Job) -> Unit,
    val scheduleJobEnterProcess: (job: Job) -> Unit,
    val missionStartProcess: (context: Context, job: Job) -> Boolean,
    val checkMileageInWine: (job: Job) -> Unit,
    private val stopSoundCallback: () -> Unit,
    val checkSocketConnect: (context: Context) -> Boolean,
    val requestOtherCarSearches: (job: Job) -> Unit,
    val missionMoreSettingDialogState: MissionMoreSettingDialogState
) {

    /**
     * Used only for debug traces in checkCountDown and the countdown ticker.
     */
    private val Log = LoggerFactory.getLogger(MissionPageState::class.java)
    /**
     * Backing state for the property below, so a Compose read of the property recomposes when the
     * value changes.
     */
    private var isMissionProcessInUiHolder = mutableStateOf(false)
    var isMissionProcessInUi: Boolean
        get() = isMissionProcessInUiHolder.value
        set(value) {
            isMissionProcessInUiHolder.value = value
        }

    private var isDrivingProcessInUiHolder = mutableStateOf(false)
    var isDrivingProcessInUi: Boolean
        get() = isDrivingProcessInUiHolder.value
        set(value) {
            isDrivingProcessInUiHolder.value = value
        }

    /**
     * Minutes left until the pickup deadline, written by checkTimer in CountDown mode.
     */
    private var countDownMinuteHolder = mutableStateOf(0)
    var countDownMinute: Int by countDownMinuteHolder

    private var countDownSecHolder = mutableStateOf(0)
    var countDownSec: Int by countDownSecHolder

    /**
     * Current countdown ticker; startCountDownTimer replaces it, and stopCountDown and
     * missionPageInit dispose it.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Absolute pickup deadline in epoch millis, set by checkCountDown and compared against the
     * clock on each tick.
     */
    private var downTime: Long = 0

    /**
     * Minutes left of the waiting period after arrival, written by checkTimer in Wait mode.
     */
    private var waitMinuteHolder = mutableStateOf(0)
    var waitMinute: Int by waitMinuteHolder

    private var waitSecHolder = mutableStateOf(0)
    var waitSec: Int by waitSecHolder

    private var waitDisposable: Disposable? = null
    /**
     * Absolute end of the waiting period in epoch millis, computed by checkWait.
     */
    private var waitTime: Long = 0

    /**
     * Replaced with a whole new object in checkDrivingProcessState, so the UI sees every rebuild.
     */
    private var drivingProcessStateHolder = mutableStateOf(DrivingProcessState())
    var drivingProcessState: DrivingProcessState by drivingProcessStateHolder

    /**
     * Waiting record of the current Wine job, changed only through its waiting and keepOn calls
     * and saved after each change.
     */
    var waitingTime: Job.WaitingTime? = null
        private set

    private var isWaitWineHolder = mutableStateOf(false)
    var isWaitWine: Boolean by isWaitWineHolder

    /**
     * Wine waiting ticker, started by startWineTimer and disposed by stopWineTimer and
     * missionPageInit.
     */
    private var wineWaitTimeDisposable: Disposable? = null
    /**
     * Hours of Wine waiting time, filled in by updateWineWaitTime together with the minute and
     * second fields below.
     */
    private var wineWaitHourHolder = mutableStateOf(0)
    var wineWaitHour: Int by wineWaitHourHolder

    private var wineWaitMinuteHolder = mutableStateOf(0)
    var wineWaitMinute: Int by wineWaitMinuteHolder

    private var wineWaitSecHolder = mutableStateOf(0)
    var wineWaitSec: Int by wineWaitSecHolder

    /**
     * Map state of the accept screen; updateMapStyle later swaps in the style and traffic setting.
     */
    val acceptMapDataState = MapDataState(
        cameraPositionState = CameraPositionState(),
        mapProperties = MapProperties(
            isMyLocationEnabled = true,
            mapStyleOptions = null,
            mapType = MapType.NORMAL
        ),
        mapUiSettings = MapUiSettings(
            compassEnabled = false,
            myLocationButtonEnabled = false,
            zoomControlsEnabled = false
        ),
        isStartMarkInCamera = false,
        isBuildMarkToTarget = true,
    )
    /**
     * Map state of the in-mission screen, starting with the same settings; checkProcessLatLng sets
     * its markers.
     */
    val processMapDataState =
        MapDataState(
            cameraPositionState = CameraPositionState(),
            mapProperties = MapProperties(
                isMyLocationEnabled = true,
                mapStyleOptions = null,
                mapType = MapType.NORMAL
            ),
            mapUiSettings = MapUiSettings(
                compassEnabled = false,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false
            ),
            isStartMarkInCamera = false,
            isBuildMarkToTarget = true,
        )

    /**
     * Parses the job's downTime string; a string not in this pattern makes parse throw out of
     * checkCountDown or checkWait.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    /**
     * Captured signature, encoded only when an upload runs; getBitmapByteArray recycles the bitmap
     * it encodes, so each bitmap set here can be encoded once.
     */
    private var signBitmap: Bitmap? = null

    fun setSignBitmap(bitmap: Bitmap?) {
        signBitmap = bitmap
    }

    /**
     * JPEG bytes from saveCarBitmap, sent as carPic only in the Wine and TimeToTime start-mission
     * form.
     */
    private var carByteArray: ByteArray? = null

    //接單地圖資料是否已設定
    private var isSetAcceptMapData = false
    /**
     * Only reads and writes the flag; nothing else in this class checks it.
     */
    fun isSetAcceptMapData() = isSetAcceptMapData
    fun setSetAcceptMapData(isSetAcceptMapData: Boolean) {
        this.isSetAcceptMapData = isSetAcceptMapData
    }

    /**
     * After this, upload calls send a null signature and a null car picture until new images are
     * set.
     */
    fun clearSignBitmapData() {
        signBitmap = null
        carByteArray = null
    }

    /**
     * Encodes the bitmap at once and recycles it, so the caller must not draw it afterwards.
     */
    suspend fun saveCarBitmap(bitmap: Bitmap) {
        carByteArray = getBitmapByteArray(bitmap)
    }

    /**
     * Resets the start-form inputs to their defaults before a new form is filled in.
     */
    fun agreementInputInit() {
        isInputStartMiles = false
        startMiles = 0
        noteText = ""
    }

    private var isInputStartMilesHolder = mutableStateOf(false)
    var isInputStartMiles: Boolean by isInputStartMilesHolder

    private var startMilesHolder = mutableStateOf(0)
    var startMiles: Int by startMilesHolder

    private var noteTextHolder = mutableStateOf("")
    var noteText: String by noteTextHolder

    /**
     * Both jump-car sign flags are only stored here for the UI; no method in this class reads
     * them.
     */
    private var isCheckJumpCarSignAfterHolder = mutableStateOf(false)
    var isCheckJumpCarSignAfter: Boolean by isCheckJumpCarSignAfterHolder

    private var isJumpCarSignCompleteHolder = mutableStateOf(false)
    var isJumpCarSignComplete: Boolean by isJumpCarSignCompleteHolder

    /**
     * A null jobExInfo or requireType falls into the Wine branch. Wine and TimeToTime send the
     * full form with mileage, note, car picture and signature. Electricity sends only the
     * signature, and every other type uploads nothing.
     */
    suspend fun uploadSignatureForStartMission(context: Context, job: Job) {
        //上傳簽名檔
        when (job.jobExInfo?.requireType ?: JobRequireType.Wine) {
            JobRequireType.Wine,
            JobRequireType.TimeToTime -> {
                // Null when no signature was captured, so the form goes up without one.
                val signByte = signBitmap?.let {
                    getBitmapByteArray(it)
                }
                getSocketHelper()?.uploadSubDriverForm(
                    missionId = job.id,
                    startMilage = startMiles,
                    remark = noteText,
                    carPic = carByteArray,
                    signature = signByte,
                )
            }

            JobRequireType.Electricity -> {
                val signByte = signBitmap?.let {
                    getBitmapByteArray(it)
                }
                // The Electricity form before the job carries only the signature.
                getSocketHelper()?.uploadJumpCarFormBefore(
                    missionId = job.id,
                    signature = signByte
                )
            }

            else -> {

            }
        }

    }

    /**
     * Sends only the signature for the Wine completion form; the start-form fields are not resent.
     */
    suspend fun uploadSignatureWineComplete(context: Context, job: Job) {
        //上傳簽名檔
        val signByte = signBitmap?.let {
            getBitmapByteArray(it)
        }
        getSocketHelper()?.uploadSubDriverFormSignature(
            missionId = job.id,
            signature = signByte
        )
    }

    /**
     * Signature upload for the Electricity after-job form.
     */
    suspend fun uploadSignatureJumpCarForAfter(context: Context, job: Job) {
        //上傳簽名檔
        val signByte = signBitmap?.let {
            getBitmapByteArray(it)
        }
        getSocketHelper()?.uploadJumpCarFormAfter(
            missionId = job.id,
            signature = signByte
        )
    }

    /**
     * Encodes as JPEG at quality 100 and then recycles the source bitmap, so each bitmap can pass
     * through here only once.
     */
    suspend fun getBitmapByteArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        bitmap.recycle()
        return baos.toByteArray()

    }

    //取得任務酒等待時間
    fun getWineWaitTime(job: Job) {
        // A missing record, or one with a blank jobId, becomes a fresh record for this job. That
        // fresh record then matches job.id and is used without being saved here.
        var savedTime = preferenceHelper.getJobWaitingTime()

        if (savedTime == null || TextUtils.isEmpty(savedTime.jobId)) {
            savedTime = Job.WaitingTime(job.id ?: "")
        }

        // For example, a saved jobId of A while job B is handled makes a new empty record for B
        // and overwrites the saved one.
        if (savedTime.jobId == job.id) {
            waitingTime = savedTime
        } else {
            //不是同一個任務則重新建立
            waitingTime = Job.WaitingTime(job.id ?: "")
            preferenceHelper.saveJobWaitingTime(waitingTime)
        }

        // Display first, so a paused record still shows its stored total.
        updateWineWaitTime()

        // A record saved while waiting restarts the ticker, so waiting resumes after the screen or
        // app is reopened.
        isWaitWine = waitingTime?.isWaiting() == true
        if (isWaitWine) {
            startWineTimer()
        }
    }

    /**
     * Stops any earlier ticker first, so only one runs. The first tick comes after one second,
     * LATEST keeps a single pending tick, and the main-thread observer keeps the state writes on
     * the UI thread.
     */
    fun startWineTimer() {
        stopWineTimer()
        wineWaitTimeDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateWineWaitTime()
            }
    }

    /**
     * Disposing leaves the field set, so a later dispose call on the same ticker has no effect.
     */
    fun stopWineTimer() {
        wineWaitTimeDisposable?.dispose()
    }

    //切換酒駕等待狀態
    fun switchWineWaitState() {
        // If the record is waiting, it is paused at the current time; otherwise the ticker starts
        // and waiting begins now. With a null record only the flag flips.
        if (waitingTime?.isWaiting() == true) {
            stopWineTimer()
            waitingTime?.keepOn(Calendar.getInstance().timeInMillis)
            isWaitWine = false
        } else {
            val currentTime = Calendar.getInstance().timeInMillis
            startWineTimer()
            waitingTime?.waiting(currentTime)
            isWaitWine = true
        }
        // The display is refreshed at once rather than on the next tick, and the new state is
        // saved so a restart can resume it.
        updateWineWaitTime()
        preferenceHelper.saveJobWaitingTime(waitingTime)
    }

    //停止酒駕等待
    fun stopWineWaitState() {
        // Pauses even when the record is not waiting; keepOn is called either way before saving.
        stopWineTimer()
        waitingTime?.keepOn(Calendar.getInstance().timeInMillis)
        isWaitWine = false
        preferenceHelper.saveJobWaitingTime(waitingTime)
    }

    //更新酒駕等待時間
    fun updateWineWaitTime() {
        // While waiting, the total includes the running stretch up to now; when paused, only the
        // stored total counts. The result is truncated to whole seconds.
        val checkTime = (if (waitingTime?.isWaiting() == true) {
            waitingTime?.getTotalTime(Calendar.getInstance().timeInMillis) ?: 0L
        } else {
            waitingTime?.getTotalTime() ?: 0L
        }) / 1000
        // Worked example: 3725 seconds gives 1 hour, a remainder of 125, so 2 minutes and 5
        // seconds.
        wineWaitHour = (checkTime / 3600).toInt()
        val remainingSeconds: Long = checkTime % 3600
        wineWaitMinute = (remainingSeconds / 60).toInt()
        wineWaitSec = (remainingSeconds % 60).toInt()
    }

    /**
     * Returns the stored total in millis, leaving out any stretch still running, and 0 without a
     * record.
     */
    fun getWineWaitTime(): Long {
        return waitingTime?.getTotalTime() ?: 0
    }

    fun checkProcessLatLng(job: Job) {
        // Quotation jobs show a route of points instead of start and end markers. A point with no
        // latLng becomes (0,0), so the list keeps one entry per navigation item.
        if (job.isQuotation) {
            processMapDataState.targetMarketStart = null
            processMapDataState.targetMarketEnd = null
            val latLngList = mutableListOf<LatLng>()
            for (navigationData in job.quotationNavigationDataList) {
                val latLng = navigationData.latLng ?: LatLng(0.0, 0.0)
                latLngList.add(latLng)
            }
            processMapDataState.quotationMarketList = latLngList
        } else {
            // Index 0 is the start point. The end marker uses index 1 except for Electricity jobs
            // or an empty endAddress, which get no end marker.
            processMapDataState.targetMarketStart = job.getLatLng(0)
            if (job.jobExInfo?.requireType == JobRequireType.Electricity
                || TextUtils.isEmpty(job.endAddress)
            ) {
                processMapDataState.targetMarketEnd = null
            } else {
                processMapDataState.targetMarketEnd = job.getLatLng(1)
            }
            processMapDataState.quotationMarketList = emptyList()
        }

    }

    fun checkDrivingProcessState(job: Job) {
        // Built fresh each time; with a null jobExInfo the default state is published unchanged.
        val drivingProcessState = DrivingProcessState()

        job.jobExInfo?.let { jobExInfo ->
            drivingProcessState.jobRequireType = jobExInfo.requireType
            jobExInfo.specialReq?.let {
                // Comma split with no trimming: "a,b" gives ["a","b"], and an empty string gives a
                // list holding one empty entry.
                drivingProcessState.specialReqList = it.split(",")
            }
            if (jobExInfo.requireType == JobRequireType.FoodDelivery) {
                jobExInfo.deliveryInfo?.deliveryMessageList?.let {
                    drivingProcessState.deliveryMsgList = it
                }
            }
            //火紅旗提示
            val fireDataTypeList = mutableListOf<FareDataType>()
            // Each type adds its own hints. Only Normal, DiverseBaby and DiversifiedAccessibility
            // add fare flags, so for every other type the fare list stays empty.
            when (jobExInfo.requireType) {

                JobRequireType.Normal -> {
                    if (job.isQuotation) {
                        fireDataTypeList.add(FareDataType.IsQuotation)
                    }

                    if (jobExInfo.rate > 1f) {
                        fireDataTypeList.add(FareDataType.NormalRate)
                    }
                }

                JobRequireType.DiverseBaby -> {
                    if (job.isQuotation) {
                        fireDataTypeList.add(FareDataType.IsQuotation)
                    }
                    fireDataTypeList.add(FareDataType.BabyRate)
                }

                JobRequireType.Airport -> {
                    //機場接機預估收益
                    //機場搭機與人數行李
                    val airplaneDateTypeList = mutableListOf<AirplaneDataType>()
                    airplaneDateTypeList.add(AirplaneDataType.People)
                    airplaneDateTypeList.add(AirplaneDataType.Baggage)
                    // Airport carType 0 adds Quote only when estimatedFare is above 0. Other car
                    // types add Rate when the job's own rate, not jobExInfo.rate, exceeds 1.
                    if (jobExInfo.carType == 0) {
                        val hasPredict = (jobExInfo.airportExt?.estimatedFare ?: 0) > 0
                        if (hasPredict) {
                            airplaneDateTypeList.add(AirplaneDataType.Quote)
                        }
                    } else {
                        if (job.rate > 1) {
                            airplaneDateTypeList.add(AirplaneDataType.Rate)
                        }
                    }
                    drivingProcessState.airplaneDateTypeList = airplaneDateTypeList
                }

                JobRequireType.DiversifiedAccessibility -> {
                    fireDataTypeList.add(FareDataType.DiversifiedAccessibility)
                    if (jobExInfo.rate > 1f) {
                        fireDataTypeList.add(FareDataType.NormalRate)
                    }
                }

                JobRequireType.Dedicated -> {
                    drivingProcessState.showTipsTitle = true
                }

                // Unlike Dedicated, which always shows the tips title, EnergySaving shows it only
                // when jobTip is above 0.
                JobRequireType.EnergySaving -> {
                    if (job.jobTip > 0) {
                        drivingProcessState.showTipsTitle = true
                    }
                }

                JobRequireType.Wine -> {
                    // Without agentExt the Wine fare state keeps its default.
                    jobExInfo.agentExt?.let {
                        drivingProcessState.wineFareStateInDrivingProcessPage =
                            DrivingProcessWineFareState(it.estimatedFare > 0)
                    }
                }

                JobRequireType.TimeToTime -> {
                    //計時預估車資
                    drivingProcessState.estimatedFareInfo = EstimatedFareInfo(
                        EstimatedFareInfoType.TotalFareForTimeToTime,
                        EstimatedFareInfoType.TotalHourForTimeToTime
                    )
                }

                else -> {

                }
            }
            drivingProcessState.fireDataTypeList = fireDataTypeList
        }

        this.drivingProcessState = drivingProcessState

    }

    //抵達地點
    fun arrivedPointHandle(job: Job) {
        // Stops the pickup countdown before the arrival callback, then starts the waiting
        // countdown; Wine jobs also load or resume their waiting record.
        stopCountDown()
        arrivedPoint(job)
        checkWait()
        if (job.jobExInfo?.requireType == JobRequireType.Wine) {
            getWineWaitTime(job)
        }
    }

    //計算倒數
    fun checkCountDown() {
        Log.debug("checkCountDown")
        ApplicationStateManager.job?.let {
            // A pre-order uses its reserve time, or 0 when it is missing. Otherwise the deadline
            // is downTime plus eta seconds, so a downTime of 10:00:00 with eta 300 gives 10:05:00.
            // At 10:03:30 the display shows 1 minute 30 seconds. Nothing happens when there is no
            // current job.
            downTime = if (it.isPreOrderMission) it.reserveDate?.time ?: 0 else
                (sdf.parse(it.downTime).time + it.eta * 1000)
            val currentTime = Calendar.getInstance().timeInMillis
            Log.debug("downTime: $downTime currentTime: $currentTime")
            if (currentTime > downTime) {
                Log.debug("已過時")
                countDownMinute = 0
                countDownSec = 0
            } else {
                Log.debug("開始倒數")
                //開始倒數
                checkTimer(downTime - currentTime, CheckTimerMode.CountDown)
                startCountDownTimer()
            }
        }
    }

    //計算等待
    fun checkWait() {
        ApplicationStateManager.job?.let {
            // Runs only after a positive carArrive time has been recorded.
            if ((it.carArrive
                    ?: 0) > 0
            ) {
                //使用客人延遲+3 分鐘
                waitTime = max(
                    if (it.isPreOrderMission) it.reserveDate?.time ?: 0 else
                        (sdf.parse(it.downTime).time + it.eta * 1000),
                    it.carArrive ?: 0
                ) + TimeUnit.MINUTES.toMillis(3)

                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime > waitTime) {
                    waitMinute = 0
                    waitSec = 0
                    // Turning this off in the dialog state happens only once the wait has run out,
                    // here or in the wait ticker.
                    missionMoreSettingDialogState.disableUserNotFind = false
                } else {
                    //開始倒數
                    checkTimer(waitTime - currentTime, CheckTimerMode.Wait)
                    startWaitTimer()
                }
            }
        }
    }

    //開始倒數
    fun startCountDownTimer() {
        // The new ticker is built before the old one is disposed, so one ticker is left running.
        // When the deadline passes it zeroes the display and disposes itself.
        val disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime > downTime) {
                    countDownMinute = 0
                    countDownSec = 0
                    stopCountDown()
                    Log.debug("倒數結束 $currentTime")
                } else {
                    checkTimer(downTime - currentTime, CheckTimerMode.CountDown)
                }
            }
        countDownDisposable?.dispose()
        countDownDisposable = disposable
    }

    //開始等待
    fun startWaitTimer() {
        // Same pattern as the countdown; when the wait runs out it zeroes the display, clears
        // disableUserNotFind and stops itself.
        val disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime > waitTime) {
                    waitMinute = 0
                    waitSec = 0
                    missionMoreSettingDialogState.disableUserNotFind = false
                    stopWaitTimer()
                } else {
                    checkTimer(waitTime - currentTime, CheckTimerMode.Wait)
                }
            }
        waitDisposable?.dispose()
        waitDisposable = disposable
    }

    fun stopWaitTimer() {
        waitDisposable?.dispose()
    }

    fun stopCountDown() {
        countDownDisposable?.dispose()
    }

    /**
     * Millis are truncated to whole seconds, and minutes are not capped at 60: 3,725,000 ms gives
     * 62 minutes 5 seconds.
     */
    fun checkTimer(timer: Long, timerMode: CheckTimerMode) {
        val checkTime = timer / 1000
        when (timerMode) {
            CheckTimerMode.CountDown -> {
                countDownMinute = (checkTime / 60).toInt()
                countDownSec = (checkTime % 60).toInt()
            }

            CheckTimerMode.Wait -> {
                waitMinute = (checkTime / 60).toInt()
                waitSec = (checkTime % 60).toInt()
            }

        }
    }

    /**
     * Disposes all three tickers and zeroes their displays. waitingTime, the flags and the map
     * states are left as they are.
     */
    fun missionPageInit() {
        wineWaitTimeDisposable?.dispose()
        countDownDisposable?.dispose()
        waitDisposable?.dispose()

        wineWaitHour = 0
        wineWaitMinute = 0
        wineWaitSec = 0

        countDownMinute = 0
        countDownSec = 0

        waitMinute = 0
        waitSec = 0
    }

    /**
     * Stops the accept timer before the refuse callback. A null job id is sent as an empty string,
     * and the accept state is cleared last.
     */
    fun refuseMission() {
        MissionAcceptState.stopAcceptTime()
        refuseMissionCallBack(MissionAcceptState.acceptJob.id ?: "")
        MissionAcceptState.missionAcceptState = false
    }

    /**
     * Sound stops before the accept is recorded. An eta of -1 is sent as 99.
     */
    fun acceptMission() {
        stopSoundCallback()
        MissionAcceptState.clickAccept()

        val eta =
            if (MissionAcceptState.acceptJobState.eta == -1) 99 else MissionAcceptState.acceptJobState.eta
        acceptMissionCallBack(
            MissionAcceptState.acceptJob.id ?: "",
            eta
        )
    }

    /**
     * Both maps get the raw-resource style and traffic setting. The process map is copied from the
     * accept map's properties after they change, so it takes all of the accept map's settings too.
     */
    fun updateMapStyle(context: Context, mapStyle: Int, isTrafficEnabled: Boolean) {
        acceptMapDataState.mapProperties =
            acceptMapDataState.mapProperties.copy(
                isTrafficEnabled = isTrafficEnabled,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapStyle)
            )
        processMapDataState.mapProperties =
            acceptMapDataState.mapProperties.copy(
                isTrafficEnabled = isTrafficEnabled,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapStyle)
            )
    }
}
