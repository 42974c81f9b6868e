package tw.com.v8.twtaxidriver.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.weltavan.rd.ivecore.util.DateUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.enums.PayStatus
import tw.com.v8.twtaxidriver.enums.PayType
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationType

/**
 * One dispatched mission as the socket pushes describe it (P4000 inquiry, P4002 assign, P5008
 * resend), plus the driver-side state kept while it runs: status, chat window, monkey (seamless)
 * state, timers and the fare figures of its completion.
 *
 * The fields the UI reads to redraw (status, addresses, reserve time, jobExInfo) are Compose state.
 */
class Job() : Parcelable {

    var id: String? = null
    var type: JobType = JobType.Immediate
    var typeName: String? = null
    var reserveTime: String? by mutableStateOf(null)
    var passengerName: String? = null
    var passengerPhone: String? = null
    var startAddress: String? by mutableStateOf(null)
    var endAddress: String? by mutableStateOf(null)

    /** The remark of the order; also spoken when remark voice is on. */
    var info: String? = null

    /**
     * Seconds from downTime to the planned arrival at the pickup. The server sends a negative ETA
     * when the arrival is to be estimated from the route as the car drives (a dynamic ETA).
     */
    var eta: Int = 0
        set(value) {
            if (value < 0) isDynamicEta = true
            field = value.coerceAtLeast(0)
        }
    private var isDynamicEta: Boolean = false
    var specialFlag: String? = null
    var status: JobStatus by mutableStateOf(JobStatus.UNKNOW)
    var customPriorityPayMethod: String? = null
    var noShowLeftSec: Int? = null
    var useCouponType: Int = 0
    var jobTip: Int = 0
    var uuponObj: String? = null
    var happyGoObj: String? = null

    // Corporate account (index 20 of P5008, index 9 of P4009)
    var parnet: Int? = null
    var companyId: String? = null
    var memberId: String? = null
    var getInTime: String? = null
    var getOffTime: String? = null
    var jobStartLocLongitude: String? = null
    var jobStartLocLatitude: String? = null
    var jobEndLocLongitude: String? = null
    var jobEndLocLatitude: String? = null

    var rewardPoints: Int = 0

    /** When the job was sent down, "yyyy/MM/dd HH:mm:ss". */
    var downTime: String? = null

    /** Bit set of the pay methods the passenger allows, see [AllowPayMethod]. */
    var allowPayMethod: Int = 0
    var designatedCarArriveTime: String? by mutableStateOf(null)
    var IVEToken: String? = null
    var jobExInfo: JobExInfo? by mutableStateOf(null)

    // Inquiry (P4000) only
    var preBrowseSeconds: Int = 0
    var extensionTime: Int = 0
    var directDistance: Double = 0.0
    var acceptWord: String = DEFAULT_ACCEPT_WORD

    val messageWindowState = MessageWindowState()
    val monkeyJobState = MonkeyJobState()

    /** Other cars that searched for this passenger (P4013). */
    var otherCarSearches: List<String>? by mutableStateOf(null)

    var meterOnArriveRequest: Int = 0
    var jumpDriverProcess: Boolean = false
    var isClearPolyLine: Boolean = false
    var isManuelEndAddress: Boolean = false
    var wineCompleteSign: Boolean = false
    var isSetAcceptMap: Boolean = false

    /** The passenger's live location (PA003), shown on the map while heading to the pickup. */
    var custLocation: CustLocationObj? by mutableStateOf(null)
    var setDesignatedArrivetimeProgress: Boolean by mutableStateOf(false)

    var checkMeterAbnormalStatus: CheckMeterAbnormalStatus? by mutableStateOf(null)
    var checkMeterAbnormalJob: kotlinx.coroutines.Job? = null
    var userNotFoundTimeoutJob: kotlinx.coroutines.Job? = null

    // Completion figures
    var startMiles: Int = 0
    var endMiles: Int = 0
    var paymentAmount: Int = 0
    var bizCoupon: Int = 0
    var applePayAuth: Boolean = false
    var meterPrice: Int = 0
    var payType: PayType? = null
    var payStatus: PayStatus? = null
    var totalTime: Int = 0
    var totalDistance: Int = 0
    private var lastManualPrice: Int = 0

    private var pa001Job: kotlinx.coroutines.Job? = null
    private var etaIn15SecDisposable: Disposable? = null

    /** The time the car was recorded at the pickup, kept on jobExInfo ("CarArrive") when the job has one; the screens observe it. */
    private var carArriveState by mutableStateOf<Long?>(null)
    var carArrive: Long?
        get() = carArriveState.let { jobExInfo?.carArrive ?: it }
        set(value) {
            jobExInfo?.carArrive = value
            carArriveState = value
        }

    val reserveDate: Date?
        get() = reserveTime?.takeIf { it.isNotBlank() }?.let {
            runCatching { DateUtil.toReserveDate(it) }.getOrNull()
        }

    val etaType: EtaType
        get() = when {
            designatedCarArriveTime.let { !it.isNullOrBlank() && it != "null" } -> EtaType.INPUT_DELIVERY_TIME
            isDynamicEta -> EtaType.DYNAMIC
            else -> EtaType.OLD
        }

    private val requireType: JobRequireType
        get() = jobExInfo?.requireType ?: JobRequireType.Normal

    val rate: Float get() = jobExInfo?.rate ?: 1f

    /** The surcharge rate of the car type; a quotation carries its own base rate. */
    val carTypeRate: Float get() = jobExInfo?.quotation?.baseRate ?: rate

    val explainText: String? get() = jobExInfo?.explain

    val pilot: String? get() = jobExInfo?.jobPilot

    val isPreOrderMission: Boolean
        get() = type == JobType.Reserve || type == JobType.LongReserve

    val isMissionPrepare: Boolean get() = status == JobStatus.MISSION_PREPARE

    /** On the way to the passenger or carrying them. */
    val isWorking: Boolean
        get() = status == JobStatus.MISSION_PREPARE || status == JobStatus.MISSION_PROCESS

    fun isClosedOrCanceled(): Boolean = status == JobStatus.MISSION_CANCEL ||
            status == JobStatus.MISSION_COMPLETE || status == JobStatus.CUSTOMER_NO_SHOW

    val isQuotation: Boolean get() = jobExInfo?.quotation != null

    /** A tip (fee type 0) is added to the fare. */
    val isTipMission: Boolean
        get() = jobExInfo?.let { it.feeType == 0 && it.feeOrDisc > 0f } ?: false

    val isDedicatedMission: Boolean get() = requireType == JobRequireType.Dedicated
    val isHourlyDriverMission: Boolean get() = requireType == JobRequireType.TimeToTime

    /** Designated driving: by the trip (wine) or by the hour. */
    val isDesignatedDriverMission: Boolean
        get() = requireType == JobRequireType.Wine || requireType == JobRequireType.TimeToTime

    val isDeliveryTask: Boolean get() = jobExInfo?.isDeliveryTask() == true

    /** A job the taxi meter runs for. */
    val isNormal: Boolean
        get() = when (requireType) {
            JobRequireType.Wine, JobRequireType.TimeToTime, JobRequireType.Electricity,
            JobRequireType.Move, JobRequireType.FoodDelivery -> false
            else -> true
        }
    val isNotNormal: Boolean get() = !isNormal

    var isForcePush: Boolean
        get() = TextUtils.equals(specialFlag, FORCE_PUSH_FLAG)
        set(value) { specialFlag = if (value) FORCE_PUSH_FLAG else null }

    /** The label of the tip row: dedicated and energy-saving jobs name their own. */
    val jobTipTypeRes: Int
        get() = when (requireType) {
            JobRequireType.Dedicated -> R.string.dedicated_task_tips
            JobRequireType.EnergySaving -> R.string.energy_saving_tips
            else -> R.string.other_tips
        }

    /** What the voice mode says for a new mission: its kind, then the pickup. */
    val missionForSpeech: String
        get() = listOfNotNull(
            requireType.ttsString,
            typeName?.takeIf { it.isNotBlank() },
            (jobExInfo?.address?.humanRead ?: startAddress)?.takeIf { it.isNotBlank() }
        ).joinToString(" ")

    /** The way points of a quotation job as map entries: first, middle ones, last. */
    val quotationNavigationDataList: List<NavigationData>
        get() {
            val points = jobExInfo?.quotation?.wayPoints ?: return emptyList()
            return points.mapIndexed { index, wayPoint ->
                val type = when (index) {
                    0 -> NavigationType.QuotationStart
                    points.size - 1 -> NavigationType.QuotationEnd
                    else -> NavigationType.QuotationCenter(index)
                }
                val point = wayPoint.point
                NavigationData(
                    type = type,
                    address = point?.address ?: "",
                    directionStr = point?.getAddressForDirection() ?: point?.address,
                    latLng = point?.getAddressLatLng(),
                    landmarkStr = point?.memo
                )
            }
        }

    /** The pickup (0) or drop-off (1) address text. */
    fun getAddress(targetType: Int): String? = if (targetType == 0) {
        jobExInfo?.address?.humanRead?.takeIf { it.isNotEmpty() } ?: startAddress
    } else {
        if (isManuelEndAddress) endAddress
        else jobExInfo?.targetAddr?.humanRead?.takeIf { it.isNotEmpty() } ?: endAddress
    }

    fun getAddressLat(targetType: Int): Double = addressOf(targetType)?.lat ?: 0.0

    fun getAddressLng(targetType: Int): Double = addressOf(targetType)?.lng ?: 0.0

    /** The coordinates of the pickup (0) or drop-off (1), null when unknown. */
    fun getAddressLatLng(targetType: Int): LatLng? {
        val lat = getAddressLat(targetType)
        val lng = getAddressLng(targetType)
        return if (lat * lng == 0.0) null else LatLng(lat, lng)
    }

    fun getLatLng(targetType: Int): LatLng? = getAddressLatLng(targetType)

    /**
     * What a navigation app is asked to route to: "lat,lng" of the pickup (0) or drop-off (1), or
     * [fallback] when that end has no coordinates.
     */
    fun getAddressForDirection(targetType: Int, fallback: String? = null): String? {
        val lat = getAddressLat(targetType)
        val lng = getAddressLng(targetType)
        return if (lat == 0.0 || lng == 0.0) fallback else "$lat,$lng"
    }

    private fun addressOf(targetType: Int): Address? =
        if (targetType == 0) jobExInfo?.address else jobExInfo?.targetAddr

    /** Whether arriving asks the driver to confirm where the car stands. */
    fun needCheckLocConfirm(): Boolean = isNormal && !isDeliveryTask

    fun setLastManualPrice(price: Int) {
        lastManualPrice = price
    }

    fun checkMeterInit() {
        checkMeterAbnormalJob?.cancel()
        checkMeterAbnormalJob = null
        checkMeterAbnormalStatus = null
    }

    fun cancelUserNotFoundTimeout() {
        userNotFoundTimeoutJob?.cancel()
        userNotFoundTimeoutJob = null
    }

    /** How long ago the passenger's location was updated, e.g. "2分5秒". */
    fun getTimeDiff(context: Context, updateTime: String?): String {
        val time = updateTime?.let { runCatching { DateUtil.FULL.parse(it) }.getOrNull() }
            ?: return ""
        val diffSec = ((System.currentTimeMillis() - time.time) / 1000).coerceAtLeast(0)
        val min = (diffSec / 60).toInt()
        val sec = (diffSec % 60).toInt()
        return if (min == 0) {
            context.getString(R.string.eta_time_format_second, sec)
        } else {
            context.getString(R.string.eta_time_format, min, sec)
        }
    }

    /**
     * A dynamic ETA: the server's arrival estimate [localTime] becomes the job's eta, counted
     * from [now].
     */
    fun checkDynamicCountDown(localTime: Long, now: Long, context: Context) {
        if (etaType != EtaType.DYNAMIC) return
        downTime = DateUtil.FULL.format(Date(now))
        eta = ((localTime - now) / 1000).toInt()
    }

    /** Asks for the dynamic start point every [etaSec] seconds until the trip starts. */
    fun dynamicStartCheck(etaSec: Int, requestDynamicStartPoint: () -> Unit) {
        stopEtaIn15SecDisposable()
        val interval = etaSec.toLong().coerceAtLeast(1)
        etaIn15SecDisposable = Observable.interval(interval, interval, TimeUnit.SECONDS)
            .subscribe(DynamicStartCheckConsumer(requestDynamicStartPoint))
    }

    fun stopEtaIn15SecDisposable() {
        etaIn15SecDisposable?.dispose()
        etaIn15SecDisposable = null
    }

    /** Reports the route to the drop-off (PA001) every [intervalSec] seconds. */
    fun startPA001Timer(intervalSec: Int?, socketHelper: SocketHelper?) {
        stopPA001Timer()
        if (intervalSec == null || intervalSec <= 0 || socketHelper == null) return
        pa001Job = CoroutineScope(Dispatchers.IO).launch {
            runPa001Timer(intervalSec, socketHelper, this@Job)
        }
    }

    private fun stopPA001Timer() {
        pa001Job?.cancel()
        pa001Job = null
    }

    /** Stops every timer the job runs; called when it stops being the current job. */
    fun stopDisposable() {
        stopEtaIn15SecDisposable()
        stopPA001Timer()
        checkMeterAbnormalJob?.cancel()
        cancelUserNotFoundTimeout()
    }

    /** Sets the monkey (seamless task) state from [job]'s data. */
    fun updateMonkeyState(job: Job) {
        val exInfo = job.jobExInfo
        monkeyJobState.monkeyState = when {
            exInfo?.isMonkeyJob == true -> MonkeyState.InProgress
            exInfo?.monkeyCtrlData?.isAvailable == true && job.status == JobStatus.MISSION_PROCESS ->
                if (monkeyJobState.monkeyStatusType.isOn()) MonkeyState.HaveMonkeyTask else MonkeyState.Suspended
            else -> MonkeyState.Default
        }
    }

    /**
     * Takes the dispatch helper's status; when it is on during the trip the drop-off route report
     * is (re)started every [interval] seconds.
     */
    fun updateMonkeyStatus(status: Int?, interval: Int?, socket: SocketHelper?) {
        monkeyJobState.monkeyStatusType = MonkeyStatusType.fromValue(status ?: 0)
        updateMonkeyState(this)
        if (monkeyJobState.monkeyStatusType.isOn() && this.status == JobStatus.MISSION_PROCESS) {
            startPA001Timer(interval, socket)
        }
    }

    override fun toString(): String =
        "Job(id=$id, type=$type, typeName=$typeName, status=$status, reserveTime=$reserveTime, " +
            "startAddress=$startAddress, endAddress=$endAddress, info=$info, eta=$eta, " +
            "specialFlag=$specialFlag, jobTip=$jobTip, allowPayMethod=$allowPayMethod, " +
            "jobExInfo=$jobExInfo)"

    // ---------------- Parcelable: the fields the socket pushes carry ----------------

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        type = JobType.getJobTypeForCode(parcel.readInt())
        typeName = parcel.readString()
        reserveTime = parcel.readString()
        passengerName = parcel.readString()
        passengerPhone = parcel.readString()
        startAddress = parcel.readString()
        endAddress = parcel.readString()
        info = parcel.readString()
        eta = parcel.readInt()
        isDynamicEta = parcel.readInt() != 0
        specialFlag = parcel.readString()
        status = JobStatus.getJobStatus(parcel.readInt())
        customPriorityPayMethod = parcel.readString()
        noShowLeftSec = if (parcel.readInt() == 0) null else parcel.readInt()
        useCouponType = parcel.readInt()
        jobTip = parcel.readInt()
        uuponObj = parcel.readString()
        happyGoObj = parcel.readString()
        parnet = if (parcel.readInt() == 0) null else parcel.readInt()
        companyId = parcel.readString()
        memberId = parcel.readString()
        getInTime = parcel.readString()
        getOffTime = parcel.readString()
        jobStartLocLongitude = parcel.readString()
        jobStartLocLatitude = parcel.readString()
        jobEndLocLongitude = parcel.readString()
        jobEndLocLatitude = parcel.readString()
        rewardPoints = parcel.readInt()
        downTime = parcel.readString()
        allowPayMethod = parcel.readInt()
        designatedCarArriveTime = parcel.readString()
        IVEToken = parcel.readString()
        jobExInfo = if (parcel.readInt() == 0) null else JobExInfo.CREATOR.createFromParcel(parcel)
        preBrowseSeconds = parcel.readInt()
        extensionTime = parcel.readInt()
        directDistance = parcel.readDouble()
        acceptWord = parcel.readString() ?: DEFAULT_ACCEPT_WORD
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type.code)
        parcel.writeString(typeName)
        parcel.writeString(reserveTime)
        parcel.writeString(passengerName)
        parcel.writeString(passengerPhone)
        parcel.writeString(startAddress)
        parcel.writeString(endAddress)
        parcel.writeString(info)
        parcel.writeInt(eta)
        parcel.writeInt(if (isDynamicEta) 1 else 0)
        parcel.writeString(specialFlag)
        parcel.writeInt(status.status)
        parcel.writeString(customPriorityPayMethod)
        writeNullableInt(parcel, noShowLeftSec)
        parcel.writeInt(useCouponType)
        parcel.writeInt(jobTip)
        parcel.writeString(uuponObj)
        parcel.writeString(happyGoObj)
        writeNullableInt(parcel, parnet)
        parcel.writeString(companyId)
        parcel.writeString(memberId)
        parcel.writeString(getInTime)
        parcel.writeString(getOffTime)
        parcel.writeString(jobStartLocLongitude)
        parcel.writeString(jobStartLocLatitude)
        parcel.writeString(jobEndLocLongitude)
        parcel.writeString(jobEndLocLatitude)
        parcel.writeInt(rewardPoints)
        parcel.writeString(downTime)
        parcel.writeInt(allowPayMethod)
        parcel.writeString(designatedCarArriveTime)
        parcel.writeString(IVEToken)
        val exInfo = jobExInfo
        if (exInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(preBrowseSeconds)
        parcel.writeInt(extensionTime)
        parcel.writeDouble(directDistance)
        parcel.writeString(acceptWord)
    }

    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The wine-wait stretches of one job, kept in the preferences as JSON so they survive leaving
     * the page.
     */
    data class WaitingTime(
        @SerializedName("jobId") val jobId: String,
        @SerializedName("waitingTimes") var waitingTimes: MutableList<WaitingTimeItem> = mutableListOf()
    ) {
        /** A stretch is open: started and not yet ended. */
        val isWaiting: Boolean
            get() = items().count(WaitingCountFilter) > 0

        /** Opens a stretch at [time] unless one is open. */
        fun waiting(time: Long) {
            if (!isWaiting) {
                waitingTimes = items().apply { add(WaitingTimeItem(time, null)) }
            }
        }

        /** Closes the open stretch at [time]. */
        fun keepOn(time: Long) {
            items().filter(KeepOnWaitingItemFilter).forEach { it.end = time }
        }

        /** The closed stretches added up, in ms. */
        fun getTotalTime(): Long =
            items().filter(CompletedWaitingTimeFilter).fold(0L, TotalWaitingTimeAccumulator)

        /** The closed stretches plus the open one counted up to [now], in ms. */
        fun getTotalTime(now: Long): Long =
            getTotalTime() + items().filter(OpenWaitingTimeItemFilter)
                .sumOf { now - (it.start ?: now) }

        // Gson leaves the list null when the stored JSON has none.
        @Suppress("SENSELESS_COMPARISON")
        private fun items(): MutableList<WaitingTimeItem> {
            if (waitingTimes == null) waitingTimes = mutableListOf()
            return waitingTimes
        }
    }

    data class WaitingTimeItem(
        @SerializedName("start") var start: Long?,
        @SerializedName("end") var end: Long?
    )

    companion object {
        private const val DEFAULT_ACCEPT_WORD = "接單"
        private const val FORCE_PUSH_FLAG = "Y"

        /** The states before the trip starts: assigned (or failing to be) and heading out. */
        @JvmField
        val PREPARE_STATE: List<JobStatus> = listOf(
            JobStatus.MISSION_ASSIGN_FAIL,
            JobStatus.MISSION_PREPARE,
            JobStatus.RESERVE_WAITING
        )

        /**
         * A mission inquiry (P4000): 0 id, 1 type code, 2 reserve time, 3 passenger name,
         * 4 passenger phone, 5 pickup, 6 drop-off, 7 remark, 10 ETA seconds, 11 special flag,
         * 12 type name, 13 status code, 14 jobExInfo JSON, 15 tip, 16 pre-browse seconds,
         * 17 extension seconds, 18 direct distance (m), 19 accept word, 20 allowed pay methods,
         * 21 down time. Indices from 14 on may be missing.
         */
        @JvmStatic
        fun newInstance(jsonArray: JSONArray): Job = Job().apply {
            id = jsonArray.getString(0)
            type = JobType.getJobTypeForCode(jsonArray.optInt(1))
            reserveTime = jsonArray.optString(2)
            passengerName = jsonArray.optString(3)
            passengerPhone = jsonArray.optString(4)
            startAddress = jsonArray.optString(5)
            endAddress = jsonArray.optString(6)
            info = jsonArray.optString(7)
            eta = jsonArray.optInt(10)
            specialFlag = jsonArray.optString(11)
            typeName = jsonArray.optString(12)
            status = JobStatus.getJobStatus(jsonArray.optInt(13, JobStatus.UNKNOW.status))
            jsonArray.optString(14).takeIf { it.isNotBlank() && it != "null" }?.let {
                jobExInfo = Gson().fromJson(it, JobExInfo::class.java)
            }
            jobExInfo?.address?.humanRead?.takeIf { it.isNotEmpty() }?.let { startAddress = it }
            jobExInfo?.targetAddr?.humanRead?.takeIf { it.isNotEmpty() }?.let { endAddress = it }
            jobTip = jsonArray.optInt(15, 0).coerceAtLeast(0)
            preBrowseSeconds = jsonArray.optInt(16, 0)
            extensionTime = jsonArray.optInt(17, 0)
            directDistance = jsonArray.optDouble(18, 0.0)
            acceptWord = jsonArray.optString(19).takeIf { it.isNotBlank() } ?: DEFAULT_ACCEPT_WORD
            allowPayMethod = jsonArray.optInt(20, 0)
            downTime = jsonArray.optString(21).takeIf { it.isNotBlank() }
                ?: DateUtil.FULL.format(Date())
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Job> {
            override fun createFromParcel(parcel: Parcel): Job = Job(parcel)
            override fun newArray(size: Int): Array<Job?> = arrayOfNulls(size)
        }
    }
}
