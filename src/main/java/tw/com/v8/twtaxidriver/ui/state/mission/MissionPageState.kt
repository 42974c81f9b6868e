/*
 * Holds the Compose-observable state behind the driver's mission screens and the logic that fills
 * it: map data for the accept and in-progress maps, fare and requirement tags derived from a Job,
 * and three timers for the arrival countdown, the no-show wait and the designated-driver wait.
 * Each timer is an RxJava one-second interval observed on the main thread that recomputes its
 * display values from absolute wall-clock targets, and each Disposable sits in a field that
 * missionPageInit clears. Signature and car photos are held as a Bitmap and a JPEG byte array
 * until uploaded through whatever SocketHelper getSocketHelper returns at that moment. The current
 * job is read from ApplicationStateManager, while navigation, socket and accept/refuse actions go
 * out through the constructor callbacks.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import kotlin.math.ceil
import kotlin.math.max
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.analytics.TaskAskedEventTracker
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.EtaType
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.state.MissionMoreSettingDialogState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Most constructor parameters are callbacks, either invoked here or exposed as public vals for the
 * UI. getContext is called each time a string resource is formatted and getSocketHelper each time
 * an upload is made, so a null helper turns that upload into a no-op.
 */
class MissionPageState(
    private val getSocketHelper: () -> SocketHelper?,
    private val preferenceHelper: PreferenceHelper,
    private val refuseMissionCallBack: (String) -> Unit,
    private val acceptMissionCallBack: (String, Int) -> Unit,
    val requestDirectStartPoint: (Context) -> Unit,
    val requestDirectEndPoint: (Context) -> Unit,
    private val requestDynamicStartPoint: () -> Unit,
    private val arrivedPoint: (Job) -> Unit,
    val scheduleJobEnterProcess: (Job) -> Unit,
    val missionStartProcess: (Context, Job) -> Boolean,
    val checkMileageInWine: (Job) -> Unit,
    private val stopSoundCallback: () -> Unit,
    val checkSocketConnect: (Context) -> Boolean,
    val requestOtherCarSearches: (Job) -> Unit,
    val monkeySwitch: (Int) -> Unit,
    val getJobDetail: (String) -> Unit,
    private val sendArrivedDistanceReport: (Int) -> Unit,
    val missionMoreSettingDialogState: MissionMoreSettingDialogState,
    val eventManager: CompositeAnalyticsService,
    private val getContext: () -> Context
) {

    var isMissionProcessInUi by mutableStateOf(false)
    var isDrivingProcessInUi by mutableStateOf(false)
    /**
     * -1 means no minute value has been shown yet, so the first checkCountTimeStrFromMin call
     * always formats the string, even for 0.
     */
    var countTimeMinOnly by mutableIntStateOf(-1)
    var countTimeStr by mutableStateOf("")
    var waitMinute by mutableIntStateOf(0)
    var waitSec by mutableIntStateOf(0)
    var waitTimeStr by mutableStateOf("")
    var drivingProcessState by mutableStateOf(DrivingProcessState())
    var moneyDrivingProcessState by mutableStateOf(DrivingProcessState())
    var isWaitWine by mutableStateOf(false)
    /**
     * Loaded or created by getWineWaitTime and written back through preferenceHelper after every
     * pause, resume or stop.
     */
    var waitingTime: Job.WaitingTime? = null
        private set
    var wineWaitHour by mutableIntStateOf(0)
    var wineWaitMinute by mutableIntStateOf(0)
    var wineWaitSec by mutableIntStateOf(0)
    /**
     * JPEG bytes from saveCarBitmap, sent with the Wine/TimeToTime start form and cleared by
     * clearSignBitmapData.
     */
    private var carByteArray: ByteArray? = null
    private var signBitmap: Bitmap? = null
    var isSetAcceptMapData: Boolean = false
    /** Whether the driver left the accept sheet expanded for the job on screen. */
    var acceptJobExpandState = false
    /**
     * No time zone is set, so every server time string is parsed in the device's default zone.
     */
    private var sdf: SimpleDateFormat = SimpleDateFormat(
        "yyyy/MM/dd HH:mm:ss",
        Locale.getDefault()
    )
    /**
     * Options for the jump-start result report. Only the first has isSuccess, so
     * reportPowerSuccessList holds one entry and reportPowerFailList three, and only the last is
     * flagged isOther, which pairs with the free-text reportOtherReason.
     */
    val reportPowerList: List<ReportPowerOption> = listOf(
        ReportPowerOption(name = "接電成功", isSuccess = true, isOther = false),
        ReportPowerOption(name = "電霸失效 / 沒電", isSuccess = false, isOther = false),
        ReportPowerOption(name = "乘客車輛問題", isSuccess = false, isOther = false),
        ReportPowerOption(name = "其他原因", isSuccess = false, isOther = true)
    )
    val reportPowerSuccessList: List<ReportPowerOption> = reportPowerList.filter { it.isSuccess }
    val reportPowerFailList: List<ReportPowerOption> = reportPowerList.filter { !it.isSuccess }
    var reportPowerSelect: ReportPowerOption? by mutableStateOf(null)
    var reportOtherReason by mutableStateOf("")
    var isInputStartMiles by mutableStateOf(false)
    var startMiles by mutableIntStateOf(0)
    var noteText by mutableStateOf("")
    var isCheckJumpCarSignAfter by mutableStateOf(false)
    var isJumpCarSignComplete by mutableStateOf(false)

    private var countDownDisposable: Disposable? = null
    private var waitDisposable: Disposable? = null
    private var wineWaitTimeDisposable: Disposable? = null
    /**
     * Absolute epoch millis the arrival countdown runs toward. It is set by checkCountDown and
     * read on every tick of startCountDownTimer.
     */
    private var downTime = 0L
    /**
     * Absolute epoch millis when the no-show wait ends. It is recomputed by checkWait and on every
     * tick of startWaitTimer.
     */
    private var waitTime = 0L



    /**
     * Starts with the same settings as processMapDataState but has its own CameraPositionState, so
     * panning one map never moves the other.
     */
    val acceptMapDataState = MapDataState(
        cameraPositionState = CameraPositionState(),
        tempProperties = MapProperties(
            isMyLocationEnabled = true,
            mapType = MapType.NORMAL
        ),
        tempUiSetting = MapUiSettings(
            zoomControlsEnabled = false,
            compassEnabled = false,
            myLocationButtonEnabled = false
        ),
        false,
        true
    )


    val processMapDataState = MapDataState(
            cameraPositionState = CameraPositionState(),
            tempProperties = MapProperties(
                isMyLocationEnabled = true,
                mapType = MapType.NORMAL
            ),
            tempUiSetting = MapUiSettings(
                zoomControlsEnabled = false,
                compassEnabled = false,
                myLocationButtonEnabled = false
            ),
            false,
            true
        )


    fun setSignBitmap(signBitmap: Bitmap?) {
        this.signBitmap = signBitmap
    }

    /**
     * Seconds the driver waits for a no-show passenger: the job's own remaining time
     * if set, otherwise the configured timer, otherwise 180.
     */
    fun getNoShowTimer(): Int {
        // A noShowLeftSec of 0 counts as unset. For example, 0 with a null config gives 180, while
        // 0 with a config timer of 300 gives 300.
        return ApplicationStateManager.getJob()?.noShowLeftSec?.takeIf { it != 0 }
            ?: preferenceHelper.getConfig()?.noShowTimer
            ?: 180
    }

    fun clearSignBitmapData() {
        signBitmap = null
        carByteArray = null
        log.debug("clearSignBitmap")
    }


    /**
     * distanceTo returns metres. A job without address coordinates is measured against point 0,0,
     * so it is normally reported as too far. For example, with no config and the driver 150 m
     * away, 150 > 100, so 150 is reported and true is returned.
     */
    fun isShowVehicleLocationConfirm(job: Job): Boolean {
        val config = preferenceHelper.getConfig()
        val arrivalDistance = config?.etaArrivalpointDistance ?: 100
        val carLocation = Location(null as String?).apply {
            this.latitude = job.jobExInfo?.address?.lat ?: 0.0
            this.longitude = job.jobExInfo?.address?.lng ?: 0.0
        }
        val distance = ApplicationStateManager.userLocation.distanceTo(carLocation)
        val isTooFar = distance > arrivalDistance
        if (isTooFar) {
            // A side effect of the check: every too-far result is reported, even when the caller
            // only wants the boolean.
            sendArrivedDistanceReport(distance.toInt())
        }
        return isTooFar
    }

    /**
     * getBitmapByteArray recycles the passed bitmap, so the caller must not draw it after saving.
     */
    fun saveCarBitmap(bitmap: Bitmap) {
        carByteArray = getBitmapByteArray(bitmap)
        log.debug("saveCar null: ${carByteArray == null}")
    }

    fun reportPowerInit() {
        reportPowerSelect = null
        reportOtherReason = ""
    }

    fun agreementInputInit() {
        isInputStartMiles = false
        startMiles = 0
        noteText = ""
    }

    fun uploadSignatureForStartMission(job: Job) {
        // A missing requireType falls into the Wine branch. Wine and TimeToTime send start miles,
        // note, car photo and signature; Electricity sends only the signature; every other type
        // sends nothing.
        when (job.jobExInfo?.requireType ?: JobRequireType.Wine) {
            JobRequireType.Wine,
            JobRequireType.TimeToTime -> {
                val signByteArray = signBitmap?.let { getBitmapByteArray(it) }
                log.debug("uploadSubDriver: car null:${carByteArray == null} sing null:${signByteArray == null}")
                getSocketHelper()?.uploadSubDriverForm(
                    jobId = job.id,
                    startMiles = startMiles,
                    note = noteText,
                    car = carByteArray,
                    signature = signByteArray
                )
            }
            JobRequireType.Electricity -> {
                val signByteArray = signBitmap?.let { getBitmapByteArray(it) }
                getSocketHelper()?.uploadJumpCarFormBefore(job.id, signByteArray)
            }

            else -> Unit
        }
    }

    fun uploadSignatureWineComplete(job: Job) {
        val signByteArray = signBitmap?.let { getBitmapByteArray(it) }
        getSocketHelper()?.uploadSubDriverFormSignature(job.id, signByteArray)
    }

    fun uploadSignatureJumpCarForAfter(job: Job, isSuccess: Boolean, failReasonStr: String) {
        val signByteArray = signBitmap?.let { getBitmapByteArray(it) }
        getSocketHelper()?.uploadJumpCarFormAfter(
            job.id,
            signByteArray,
            isSuccess,
            failReasonStr
        )
    }



    fun getBitmapByteArray(bitmap: Bitmap): ByteArray {
        //拿到bitmap转换为bitmap的二进制字节数组
        val baos = ByteArrayOutputStream()
        // Quality 100 keeps the full image detail, and compressing into memory means the bytes can
        // be handed straight to the socket helper.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // After this the bitmap can no longer be drawn or compressed, so each caller must hand
        // over a bitmap it no longer needs.
        bitmap.recycle()
        return baos.toByteArray()
    }



    /**
     * Only one WaitingTime record is stored. A record for another job is replaced by a fresh one
     * for this job and saved at once. A missing record, or one with an empty jobId, is rebuilt for
     * this job but only saved on the next toggle. For example, stored "A" with job "B" saves a new
     * record "B".
     */
    fun getWineWaitTime(job: Job) {
        var temp = preferenceHelper.getJobWaitingTime()
        if (temp == null || TextUtils.isEmpty(temp.jobId)) {
            temp = Job.WaitingTime(job.id ?: "")
        }
        if (temp.jobId == job.id) {
            waitingTime = temp
        } else {
            preferenceHelper.saveJobWaitingTime(Job.WaitingTime(job.id ?: "").also {
                waitingTime = it
            })
        }
        // Refreshes the hour, minute and second values immediately, because the interval's first
        // tick only arrives one second later.
        updateWineWaitTime()
        isWaitWine = waitingTime?.isWaiting ?: false
        // Resumes ticking only if the stored record says a wait was already running, so reopening
        // the page carries on the same wait.
        if (isWaitWine) {
            startWineTimer()
        }
    }

    fun startWineTimer() {
        // Disposing any previous subscription first keeps a single ticker alive, no matter how
        // often this is called.
        stopWineTimer()
        wineWaitTimeDisposable = Observable.interval(
            1,
            1,
            TimeUnit.SECONDS
        )
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateWineWaitTime()
            }
    }

    fun stopWineTimer() {
        wineWaitTimeDisposable?.dispose()
    }

    fun switchWineWaitState() {
        // Pausing calls keepOn with the current time and resuming calls waiting with the current
        // time, so the record always holds the moment of the last switch. With a null record the
        // flag still flips while the shown time stays 0.
        isWaitWine = if (waitingTime?.isWaiting == true) {
            stopWineTimer()
            waitingTime?.keepOn(Calendar.getInstance().timeInMillis)
            false
        } else {
            val currentTimeMillis = Calendar.getInstance().timeInMillis
            startWineTimer()
            waitingTime?.waiting(currentTimeMillis)
            true
        }
        updateWineWaitTime()
        preferenceHelper.saveJobWaitingTime(waitingTime)
    }

    fun stopWineWaitState() {
        stopWineTimer()
        waitingTime?.keepOn(Calendar.getInstance().timeInMillis)
        isWaitWine = false
        preferenceHelper.saveJobWaitingTime(waitingTime)
    }

    /**
     * While waiting, the total is taken up to the current time; while paused, the stored total is
     * used. For example, 3,725,000 ms becomes 3725 s, which is 1 h, 125 s left, so 2 min and 5 s.
     */
    fun updateWineWaitTime() {
        var time = waitingTime?.run {
            if (isWaiting) {
                this.getTotalTime(Calendar.getInstance().timeInMillis)
            } else {
                this.getTotalTime()
            }
        } ?: 0L
        time /= 1000
        val hour = time / 3600
        val min = (time % 3600 / 60).toInt()
        val sec = (time % 60).toInt()
        wineWaitHour = hour.toInt()
        wineWaitMinute = min
        wineWaitSec = sec
    }

    /**
     * Uses the no-argument getTotalTime, unlike the running display, which passes the current
     * time.
     */
    fun getWineWaitTime(): Long {
        return waitingTime?.getTotalTime() ?: 0L
    }


    fun checkProcessLatLng(job: Job) {
        // Quotation jobs show their navigation stops as a marker list instead of start and end
        // markers. A stop without latLng becomes 0,0, so the list keeps one entry per stop.
        if (job.isQuotation) {
            processMapDataState.targetMarketStart = null
            processMapDataState.targetMarketEnd = null
            processMapDataState.quotationMarketList = job.quotationNavigationDataList.map {
                it.latLng ?: LatLng(0.0, 0.0)
            }
        } else {
            processMapDataState.targetMarketStart = job.getLatLng(0)
            // Electricity jobs, and jobs with a blank end address, show only the start marker.
            if (job.jobExInfo?.requireType == JobRequireType.Electricity || TextUtils.isEmpty(
                    job.endAddress
                )
            ) {
                processMapDataState.targetMarketEnd = null
            } else {
                processMapDataState.targetMarketEnd = job.getLatLng(1)
            }
            processMapDataState.quotationMarketList = emptyList()
        }

    }


    /**
     * Builds a fresh DrivingProcessState and assigns it once at the end, so the UI sees a single
     * replacement rather than field-by-field changes. If jobExInfo is null, the default state is
     * published.
     */
    fun checkDrivingProcessState(job: Job) {
        val drivingProcessState = DrivingProcessState()
        job.jobExInfo?.run {
            drivingProcessState.jobRequireType = requireType
            this.specialReq?.run {
                // Splits the comma-separated requirements, so "a,b" becomes ["a","b"] and an empty
                // string becomes one empty item.
                drivingProcessState.specialReqList = this.split(",")
            }
            if (requireType == JobRequireType.FoodDelivery) {
                this.deliveryInfo?.run {
                    this.getDeliveryMessageList().also {
                        drivingProcessState.deliveryMsgList = it
                    }
                }
            }
            val fareDataTypeList = arrayListOf<FareDataType>()
            if (job.isTipMission) {
                fareDataTypeList.add(FareDataType.TipMission)
            }
            // true for every job type except reservations
            val isCarPool = when (job.type) {
                JobType.Reserve,
                JobType.LongReserve -> false
                else -> true
            }
            // A carTypeRate above 1 marks a surcharged rate, for example 1.2 adds NormalRate while
            // exactly 1 adds nothing.
            val normalRate = job.carTypeRate
            when (requireType) {
                JobRequireType.Wine,
                JobRequireType.TimeToTime -> {
                    drivingProcessState.isWineTask = true
                    drivingProcessState.wineDateTypeList = arrayListOf<WineDataType>().apply {
                        // Wine-type jobs test job.rate, while the other branches test carTypeRate.
                        if (job.rate > 1) {
                            add(WineDataType.Rate)
                        }
                        if ((this@run.speciallyServiceFee ?: 0) > 0) {
                            add(WineDataType.FixedFee)
                        }
                        if (this@run.requireType == JobRequireType.TimeToTime) {
                            add(WineDataType.Hour)
                        }
                    }
                }

                JobRequireType.Normal -> {
                    if (job.isQuotation) {
                        fareDataTypeList.add(FareDataType.IsQuotation)
                    }
                    if (normalRate > 1) {
                        fareDataTypeList.add(FareDataType.NormalRate)
                    }
                    if (job.isQuotation) {
                        val quotation = this.quotation
                        val dynamicSurcharge = quotation?.dynamicSurcharge ?: 0
                        if (dynamicSurcharge > 0) {
                            fareDataTypeList.add(FareDataType.DynamicSurcharge)
                        }
                    }
                }
                JobRequireType.DiverseBaby -> {
                    if (job.isQuotation) {
                        fareDataTypeList.add(FareDataType.IsQuotation)
                    }
                    fareDataTypeList.add(FareDataType.BabyRate)
                }
                JobRequireType.DiversifiedAccessibility -> {
                    fareDataTypeList.add(FareDataType.DiversifiedAccessibility)
                    if (normalRate > 1) {
                        fareDataTypeList.add(FareDataType.NormalRate)
                    }
                }
                JobRequireType.Airport -> {
                    drivingProcessState.airplaneDateTypeList =
                        arrayListOf<AirplaneDataType>().apply {
                            add(AirplaneDataType.People)
                            add(AirplaneDataType.Baggage)
                            // A positive estimated fare takes precedence over the rate tag. For
                            // example, estimatedFare 500 with rate 1.5 adds Quote and not Rate.
                            val isUseEstimatedFare = (airportExt?.estimatedFare ?: 0) > 0
                            if (isUseEstimatedFare) {
                                add(AirplaneDataType.Quote)
                            } else if (normalRate > 1) {
                                add(AirplaneDataType.Rate)
                            }
                        }
                }
                JobRequireType.Dedicated -> {
                    // Dedicated jobs show the tips title only when they are not reservations and
                    // not already tip missions.
                    if (isCarPool) {
                        if (!job.isTipMission) {
                            drivingProcessState.isShowTipsTitle = true
                        }
                    }
                }
                JobRequireType.EnergySaving -> {
                    if (isCarPool) {
                        if (job.jobTip > 0 && !job.isTipMission) {
                            drivingProcessState.isShowTipsTitle = true
                        }
                    } else {
                        // Reserved EnergySaving jobs show estimated fare info in the order total,
                        // then normal rate, instead of a tips title.
                        val normal = EstimatedFareInfoType.NormalRate
                        val total = EstimatedFareInfoType.TotalFare
                        drivingProcessState.estimatedFareInfo = EstimatedFareInfo(total, normal)
                    }
                }
                else -> {

                }
            }
            drivingProcessState.fareDataTypeList = fareDataTypeList
        }
        this.drivingProcessState = drivingProcessState
    }

    /**
     * Applies a narrower version of checkDrivingProcessState's rules and stores the result in
     * moneyDrivingProcessState, so drivingProcessState is left untouched.
     */
    fun checkMonkeyJobProcessState(job: Job) {
        val drivingProcessState = DrivingProcessState()
        job.jobExInfo?.run {
            checkMonkeyJobInfoForProcessState(job, drivingProcessState, this)
        }
        moneyDrivingProcessState = drivingProcessState
    }

    /**
     * Handles only Normal, Dedicated and EnergySaving. There is no reservation check, so Dedicated
     * and EnergySaving jobs here get the tips title even when reserved.
     */
    private fun checkMonkeyJobInfoForProcessState(
        job: Job,
        drivingProcessState: DrivingProcessState,
        jobExInfo: JobExInfo
    ) {
        drivingProcessState.jobRequireType = jobExInfo.requireType
        jobExInfo.specialReq?.run {
            drivingProcessState.specialReqList = this.split(",")
        }

        val fareDataTypeList = arrayListOf<FareDataType>()
        if (job.isTipMission) {
            fareDataTypeList.add(FareDataType.TipMission)
        }
        val normalRate = job.carTypeRate
        when (jobExInfo.requireType) {
            JobRequireType.Normal -> {
                if (job.isQuotation) {
                    fareDataTypeList.add(FareDataType.IsQuotation)
                }
                if (normalRate > 1) {
                    fareDataTypeList.add(FareDataType.NormalRate)
                }
                if (job.isQuotation) {
                    val quotation = jobExInfo.quotation
                    val dynamicSurcharge = quotation?.dynamicSurcharge ?: 0
                    if (dynamicSurcharge > 0) {
                        fareDataTypeList.add(FareDataType.DynamicSurcharge)
                    }
                }
            }
            JobRequireType.Dedicated -> {
                if (!job.isTipMission) {
                    drivingProcessState.isShowTipsTitle = true
                }
            }
            JobRequireType.EnergySaving -> {
                if (job.jobTip > 0 && !job.isTipMission) {
                    drivingProcessState.isShowTipsTitle = true
                }
            }
            else -> {}
        }
        drivingProcessState.fareDataTypeList = fareDataTypeList
    }

    /**
     * Stops the arrival countdown and the job's 15-second ETA updates before reporting arrival. It
     * then starts the no-show wait, and for Wine jobs loads or creates the designated-driver wait
     * record.
     */
    fun arrivedPointHandle(job: Job) {
        stopCountDown()
        job.stopEtaIn15SecDisposable()
        arrivedPoint(job)
        checkWait()
        job.jobExInfo?.also {
            if (it.requireType == JobRequireType.Wine) {
                getWineWaitTime(job)
            }
        }
    }


    private fun checkCountTimeStrFromMin(min: Int) {
        // Reformats only when the minute changes, so ticks within the same minute skip the
        // resource lookup.
        if (min != countTimeMinOnly) {
            countTimeMinOnly = min
            countTimeStr =
                getContext().getString(R.string.eta_time_format_only_minute, countTimeMinOnly)
        }
    }

    private fun checkCountTimeStr(min: Int, sec: Int) {
        countTimeStr = if (min == 0) {
            getContext().getString(R.string.eta_time_format_second, sec)
        } else {
            getContext().getString(R.string.eta_time_format, min, sec)
        }
    }

    /**
     * Picks the countdown target in one of three ways. Delivery-time jobs use
     * designatedCarArriveTime, where blank or the literal "null" gives 0. Pre-orders use
     * reserveDate. All others use the parsed dispatch time plus eta seconds, for example eta 300
     * gives a target five minutes after dispatch. A target of 0, or one already passed, shows zero
     * without starting a timer.
     */
    fun checkCountDown() {
        log.debug("checkCountDown")
        ApplicationStateManager.getJob()?.apply {
            var isInputDeliveryTime = false
            this@MissionPageState.downTime = if (etaType == EtaType.INPUT_DELIVERY_TIME) {
                isInputDeliveryTime = true
                designatedCarArriveTime?.run {
                    val notBlank = isNotBlank() && this != "null"
                    val showTime = if (notBlank) this else null
                    showTime
                }?.run {
                    // SimpleDateFormat.parse throws ParseException on malformed text rather than
                    // returning null, and that exception propagates out of this method.
                    val date = sdf.parse(this)
                    date?.time ?: 0L
                } ?: 0L
            } else if (this.isPreOrderMission) {
                this.reserveDate?.time ?: 0L
            } else {
                val date = sdf.parse(this.downTime)
                (date?.time ?: 0L) + this.eta * 1000L
            }
            val currentTime = Calendar.getInstance().timeInMillis
            this@MissionPageState.log.debug("downTime: ${this@MissionPageState.downTime} currentTime: $currentTime")
            if (currentTime > this@MissionPageState.downTime) {
                this@MissionPageState.log.debug("已過時")
                if (isInputDeliveryTime) {
                    checkCountTimeStrFromMin(0)
                } else {
                    checkCountTimeStr(0, 0)
                }

            } else {
                this@MissionPageState.log.debug("開始倒數")
                val timerMode = if (isInputDeliveryTime) {
                    CheckTimerMode.InputDeliveryTime
                } else {
                    CheckTimerMode.CountDown
                }
                checkTimer(this@MissionPageState.downTime - currentTime, timerMode)
                startCountDownTimer(isInputDeliveryTime)
            }
        }
    }

    fun checkDynamicCountDown(context: Context, timeStr: String) {
        log.debug("checkDynamicCountDown $timeStr")
        ApplicationStateManager.getJob()?.let {
            // An empty timeStr is ignored. Otherwise the server time and the current time are
            // passed to the job, which does the comparison.
            if (!TextUtils.isEmpty(timeStr)) {
                val localTime = sdf.parse(timeStr)?.time ?: 0L
                it.checkDynamicCountDown(
                    localTime,
                    Calendar.getInstance().timeInMillis,
                    context = context
                )
            }
        }
    }

    fun dynamicStartCheck(job: Job) {
        // The configured ETA update interval, defaulting to 15, is passed along with
        // requestDynamicStartPoint for the job to decide whether to request a new start point.
        val eta = preferenceHelper.getConfig()?.etaUpdateInterval ?: 15
        job.dynamicStartCheck(eta, requestDynamicStartPoint)
    }

    /**
     * The wait ends a no-show period after the arrival time. DYNAMIC jobs use carArrive; other
     * jobs use the later of the planned ETA and carArrive. For example, a planned time of
     * 1,000,000 ms, carArrive 1,060,000 and a 180-second timer give 1,240,000.
     */
    private fun getWaitTimeEndOfTimer(job: Job): Long {
        val eta = when (job.etaType) {
            EtaType.DYNAMIC -> {
                job.carArrive ?: 0L
            }
            else -> {
                val isPreBook = job.isPreOrderMission
                val preEta = if (isPreBook) {
                    val date = job.reserveDate
                    date?.time ?: 0L
                } else {
                    val date = sdf.parse(job.downTime)
                    (date?.time ?: 0L) + job.eta * 1000L
                }
                val dynamicEta = job.carArrive ?: 0L
                max(preEta, dynamicEta)
            }
        }
        return eta + TimeUnit.SECONDS.toMillis(getNoShowTimer().toLong())
    }

    fun checkWait() {
        ApplicationStateManager.getJob()?.apply {
            // Nothing happens until the job has a positive carArrive, so calling this before
            // arrival starts no wait timer.
            if ((this.carArrive ?: 0L) > 0) {
                waitTime = getWaitTimeEndOfTimer(this)
                val currentTime = Calendar.getInstance().timeInMillis
                //已過等待時間
                if (currentTime > waitTime) {
                    checkWaitTimeStr(0, 0)
                    // Once the wait has expired, the passenger-not-found option in the
                    // more-settings dialog is enabled.
                    missionMoreSettingDialogState.disableUserNotFind = false
                } else {
                    checkTimer(waitTime - currentTime, CheckTimerMode.Wait)
                    startWaitTimer()
                }
            }
        }
    }

    /**
     * Subscribes first and then disposes the previous countdown, so only the newest ticker stays
     * alive. It stops itself after showing zero once downTime has passed.
     */
    fun startCountDownTimer(isInputDeliveryTime: Boolean) {
        val temp = Observable.interval(
            1,
            1,
            TimeUnit.SECONDS
        )
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentTime = Calendar.getInstance().timeInMillis
                //已過時
                if (currentTime > downTime) {
                    if (isInputDeliveryTime) {
                        checkCountTimeStrFromMin(0)
                    } else {
                        checkCountTimeStr(0, 0)
                    }
                    stopCountDown()
                    log.debug("倒數結束 $currentTime")
                } else {
                    val timerMode = if (isInputDeliveryTime) {
                        CheckTimerMode.InputDeliveryTime
                    } else {
                        CheckTimerMode.CountDown
                    }
                    checkTimer(downTime - currentTime, timerMode)
                }
            }
        countDownDisposable?.dispose()
        countDownDisposable = temp
    }

    fun startWaitTimer() {
        val temp = Observable.interval(
            1,
            1,
            TimeUnit.SECONDS
        )
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The deadline is recomputed on every tick, so changes to the current job's
                // carArrive or noShowLeftSec move the end of the wait.
                ApplicationStateManager.getJob()?.also { job ->
                    waitTime = getWaitTimeEndOfTimer(job)
                }
                val currentTime = Calendar.getInstance().timeInMillis
                //已過等待時間
                if (currentTime > waitTime) {
                    checkWaitTimeStr(0, 0)
                    missionMoreSettingDialogState.disableUserNotFind = false
                    stopWaitTimer()
                } else {
                    checkTimer(waitTime - currentTime, CheckTimerMode.Wait)
                }
            }
        waitDisposable?.dispose()
        waitDisposable = temp
    }

    private fun checkWaitTimeStr(min: Int, sec: Int) {
        waitMinute = min
        waitSec = sec
        waitTimeStr = if (waitMinute == 0) {
            getContext().getString(R.string.eta_time_format_second, waitSec)
        } else {
            getContext().getString(R.string.eta_time_format, waitMinute, waitSec)
        }
    }

    fun stopWaitTimer() {
        waitDisposable?.dispose()
    }

    fun stopCountDown() {
        countDownDisposable?.dispose()
    }

    fun checkTimer(timer: Long, timerMode: CheckTimerMode) {
        // Truncates to whole seconds. For example, 125,900 ms becomes 125 s, which is 2 min 5 s
        // for CountDown and Wait.
        val second = timer / 1000
        when (timerMode) {
            CheckTimerMode.CountDown,
            CheckTimerMode.Wait -> {
                val min = (second / 60).toInt()
                val sec = (second % 60).toInt()
                if (timerMode == CheckTimerMode.CountDown) {
                    checkCountTimeStr(min, sec)
                } else {
                    checkWaitTimeStr(min, sec)
                }
            }
            CheckTimerMode.InputDeliveryTime -> {
                // Delivery-time mode rounds up to whole minutes with a minimum of 1. For example,
                // 61 s becomes 2 and 10 s becomes 1.
                val minute = max(
                    1, ceil((second / 60f)).toInt()
                )
                checkCountTimeStrFromMin(minute)
            }
            else -> {

            }
        }
    }


    /**
     * Disposes all three timers and resets every displayed value. countTimeMinOnly returns to -1
     * so the next minute string is rebuilt.
     */
    fun missionPageInit(checkJobId: String? = null) {
        wineWaitTimeDisposable?.dispose()
        countDownDisposable?.dispose()
        waitDisposable?.dispose()
        wineWaitTimeDisposable = null
        countDownDisposable = null
        waitDisposable = null
        DriverState.monkeyTimerAndInfoClear(checkJobId)
        wineWaitHour = 0
        wineWaitMinute = 0
        wineWaitSec = 0
        countTimeMinOnly = -1
        countTimeStr = ""
        waitTimeStr = ""
        waitMinute = 0
        waitSec = 0
    }

    fun refuseMission() {
        // Stops the accept timer before notifying, and a missing job id is sent as an empty
        // string.
        MissionAcceptState.stopAcceptTime()
        val jobId = MissionAcceptState.acceptJob.id
        refuseMissionCallBack.invoke(jobId ?: "")
        MissionAcceptState.isMissionAcceptState = false
    }

    fun acceptMission() {
        val jobId = MissionAcceptState.acceptJob.id ?: ""
        // The accept analytics event is sent only when the tracker still holds a completed entry
        // for this job, and consuming it means a second accept sends nothing.
        TaskAskedEventTracker.consumeCompleted(jobId)?.let {
            sendMixpanelEvent(MixpanelEvents.TASK_ACCEPT_CLICKED.value, it)
        }
        stopSoundCallback.invoke()
        MissionAcceptState.clickAccept()
        // An ETA of -1 is sent as 99.
        val eta = if (MissionAcceptState.acceptJobState.eta == -1) {
            99
        } else {
            MissionAcceptState.acceptJobState.eta
        }
        acceptMissionCallBack.invoke(MissionAcceptState.acceptJob.id ?: "", eta)
    }

    fun updateMapStyle(context: Context, mapStyle: Int, isTrafficEnabled: Boolean) {
        acceptMapDataState.mapProperties = acceptMapDataState.mapProperties.copy(
            isTrafficEnabled = isTrafficEnabled,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapStyle)
        )
        // processMapDataState receives a copy of the accept map's just-updated properties rather
        // than its own, with the same traffic flag and style.
        processMapDataState.mapProperties = acceptMapDataState.mapProperties.copy(
            isTrafficEnabled = isTrafficEnabled,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapStyle)
        )
    }

    fun handleSwipeAction(
        job: Job,
        context: Context,
        showPopUp: (() -> Unit)
    ) {
        // The distance check only runs for jobs that require a location confirmation. A too-far
        // result also sends the distance report inside isShowVehicleLocationConfirm.
        val isJobNeedCheckLocConfirm = job.needCheckLocConfirm()
        val isShowVehicleLocationConfirm = if (isJobNeedCheckLocConfirm) {
            isShowVehicleLocationConfirm(job)
        } else {
            false
        }
        // Wine jobs send no slide event, but the too-far popup event below is sent for every job
        // type.
        val isNeedSendEvent = job.jobExInfo?.requireType != JobRequireType.Wine
        if (isNeedSendEvent) {
            val params = mapOf(
                MixpanelPropertyName.TAXI_SERVICE_TASK.value to isShowVehicleLocationConfirm
            )
            sendMixpanelEvent(MixpanelEvents.ARRIVAL_SLID.value, params)
        }
        // A too-far result shows the popup and stops there, so arrival is only processed when the
        // driver is close enough or no check applies. Non-quotation jobs then request the route to
        // the end point.
        if (isShowVehicleLocationConfirm) {
            showPopUp.invoke()
            val params = mapOf(
                MixpanelPropertyName.ARRIVED_DISTANCE.value to getTooFarDistance(job)
            )
            sendMixpanelEvent(
                MixpanelEvents.ARRIVAL_DENIED_POPUP_VIEWED.value,
                params
            )
        } else {
            arrivedPointHandle(job)
            if (!job.isQuotation) {
                requestDirectEndPoint(context)
            }
        }
    }


    /**
     * Measures in metres from the driver to the job address and truncates to an Int. As in
     * isShowVehicleLocationConfirm, missing coordinates are treated as 0,0.
     */
    fun getTooFarDistance(job: Job): Int {
        val carLocation = Location(null as String?).apply {
            this.latitude = job.jobExInfo?.address?.lat ?: 0.0
            this.longitude = job.jobExInfo?.address?.lng ?: 0.0
        }
        return ApplicationStateManager.userLocation.distanceTo(carLocation).toInt()
    }

    fun sendDistanceEvent(job: Job) {
        sendMixpanelEvent(
            MixpanelEvents.FORCE_ARRIVE_CLICKED.value,
            mapOf(MixpanelPropertyName.ARRIVED_DISTANCE.value to getTooFarDistance(job))
        )
    }

    private fun sendMixpanelEvent(events: String, props: Map<String, Any>) {
        eventManager.sendEvent(events, props)
    }

    companion object
}
