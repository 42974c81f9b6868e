/*
 * Turns a Job into Compose-observed state for the job accept screen. The companion factory starts
 * from defaults and, only when the job carries jobExInfo, sets the mode flags, pay method, special
 * requests and delivery messages. It then chooses which fare rows to show from the require type:
 * fareDataTypeList in map mode, airport or wine lists for those types, or a single
 * estimatedFareInfo pair in content mode. The timing, progress and ETA fields keep their defaults
 * here. Every field except etaSound is backed by mutable state, so writes to them trigger
 * recomposition.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.model.DeliveryMessage
import tw.com.v8.twtaxidriver.model.Job

/*
        Field define
 */
class AcceptJobState {
    companion object {
        /**
         * Each call builds a new instance. Values are only written, never read back from an
         * earlier state, so the result depends on the job alone.
         */
        fun createAcceptJobFromJob(job: Job): AcceptJobState {
            val acceptJobState = AcceptJobState()

            // When jobExInfo is null, every field keeps its default, including isMapMode false,
            // CASH and empty lists.
            job.jobExInfo?.let { jobExInfo ->
                acceptJobState.isMonkeyMode = jobExInfo.isMonkeyJob
                acceptJobState.jobRequireType = jobExInfo.requireType

                // Reserve and LongReserve jobs use the content layout; every other type, including
                // unlisted ones, uses the map layout.
                acceptJobState.isMapMode = when (job.type) {
                    JobType.Reserve, JobType.LongReserve -> false
                    else -> true
                }

                // 接單單字
                acceptJobState.acceptWord = job.acceptWord

                // 付款方式
                acceptJobState.payMode = jobExInfo.custPayInfo?.type?.let {
                    // For example, type 0 gives CASH, -1 gives OTHER and 2 gives NON_CASH. A null
                    // custPayInfo or a null type falls back to CASH.
                    when(it.toInt()) {
                    0 -> AcceptPayMethod.CASH
                    -1 -> AcceptPayMethod.OTHER
                    else -> AcceptPayMethod.NON_CASH
                } } ?: AcceptPayMethod.CASH

                // 特殊需求
                jobExInfo.specialReq?.let {
                    // "a,b" becomes two entries. An empty string becomes one empty entry, because
                    // split keeps it.
                    acceptJobState.specialReqList = it.split(",")
                }

                // 外送訊息
                if (jobExInfo.requireType == JobRequireType.FoodDelivery) {
                    // Delivery messages are filled only for FoodDelivery jobs; other types keep
                    // the empty list.
                    jobExInfo.deliveryInfo?.let {
                        it.getDeliveryMessageList().let { messageList ->
                            acceptJobState.deliveryMsgList = messageList
                        }
                    }
                }
                // 費用資訊列表
                acceptJobState.fareDataTypeList = mutableListOf<FareDataType>().apply {
                    // 任務包含小費
                    if (job.isTipMission) {
                        // TipMission is added first, whatever the require type, so it leads any
                        // rows added below.
                        add(FareDataType.TipMission)
                    }
                    // 聽單資訊是否為地圖模式
                    val isMapMode = acceptJobState.isMapMode
                    when (jobExInfo.requireType) {
                        // 一般任務
                        JobRequireType.Normal -> {
                            // For a quotation job with carTypeRate 1.2 and dynamicSurcharge 50,
                            // the rows become IsQuotation, NormalRate, DynamicSurcharge, after
                            // TipMission if present. A rate of exactly 1.0 adds no NormalRate.
                            if (isMapMode) {
                                // 判斷是否為自由收費案件
                                if (job.isQuotation) {
                                    // 自由收費案件
                                    this.add(FareDataType.IsQuotation)
                                }
                                // 判斷是否含有加成
                                if (job.carTypeRate > 1.0) {
                                    // 含有加成
                                    this.add(FareDataType.NormalRate)
                                }
                                // 判斷是否為自由收費案件 ＆先加成後變動
                                // 是否為 先加成後變動
                                if (job.isQuotation) {
                                    // A missing quotation counts as 0, so no surcharge row is
                                    // added.
                                    val dynamicSurcharge = jobExInfo.quotation?.dynamicSurcharge
                                        ?: 0
                                    if (dynamicSurcharge > 0) {
                                        this.add(FareDataType.DynamicSurcharge)
                                    }
                                }
                            } else {
                                // 顯示原上車費與一般加成
                                acceptJobState.estimatedFareInfo =
                                    EstimatedFareInfo(EstimatedFareInfoType.TotalFare, EstimatedFareInfoType.NormalRate)
                            }
                        }
                        // 嬰兒任務
                        JobRequireType.DiverseBaby -> {
                            // In map mode BabyRate is always shown, and IsQuotation is added
                            // before it only for quotation jobs.
                            if (isMapMode) {
                                // 判斷是否為自由收費案件
                                if (job.isQuotation) {
                                    this.add(FareDataType.IsQuotation)
                                }
                                // 顯示包含嬰兒加成資訊
                                this.add(FareDataType.BabyRate)
                            } else {
                                // 顯示原上車費與嬰兒加成
                                acceptJobState.estimatedFareInfo =
                                    EstimatedFareInfo(EstimatedFareInfoType.TotalFare, EstimatedFareInfoType.BabyRate)
                            }
                        }
                        // 無障礙案件
                        JobRequireType.DiversifiedAccessibility -> {
                            // 顯示無障礙標記
                            this.add(FareDataType.DiversifiedAccessibility)
                            // 顯示一般加成
                            if (job.carTypeRate > 1.0) {
                                // Accessibility jobs get the same rows in either layout, and
                                // estimatedFareInfo stays null.
                                this.add(FareDataType.NormalRate)
                            }
                        }
                        // 機場案件
                        JobRequireType.Airport -> {
                            // Airport rows go to their own list, while fareDataTypeList holds at
                            // most TipMission. Quote wins over Rate: estimatedFare 500 with
                            // carTypeRate 1.5 gives People, Baggage, Quote. An estimatedFare of 0
                            // or null with 1.5 gives People, Baggage, Rate.
                            acceptJobState.airplaneDateTypeList = mutableListOf<AirplaneDataType>().apply {
                                // 人數
                                add(AirplaneDataType.People)
                                // 行李數
                                add(AirplaneDataType.Baggage)
                                // 顯示報價或是加成
                                if ((jobExInfo.airportExt?.estimatedFare ?: 0) > 0) {
                                    // 報價
                                    add(AirplaneDataType.Quote)
                                } else if (job.carTypeRate > 1.0) {
                                    add(AirplaneDataType.Rate)
                                }
                            }
                        }
                        // 酒駕與計時任務
                        JobRequireType.Wine, JobRequireType.TimeToTime -> {
                            // This branch tests job.rate, not carTypeRate. For example, rate 1.3
                            // with fee 100 on a TimeToTime job gives Rate, FixedFee, Hour.
                            acceptJobState.wineDateTypeList = mutableListOf<WineDataType>().apply {
                                // 顯示加成(價格)
                                if (job.rate > 1.0) {
                                    add(WineDataType.Rate)
                                }
                                // 顯示固定加價(需判斷數值大於0)
                                if ((job.jobExInfo?.speciallyServiceFee ?: 0) > 0) {
                                    // A null fee counts as 0, and only a positive fee adds the
                                    // row.
                                    add(WineDataType.FixedFee)
                                }
                                // 顯示時數
                                if (jobExInfo.requireType == JobRequireType.TimeToTime) {
                                    // Wine jobs never get the Hour row.
                                    add(WineDataType.Hour)
                                }
                            }
                        }

                        // 專用車任務
                        JobRequireType.Dedicated -> {
                            if (isMapMode && !job.isTipMission) {
                                // A tip mission already has the TipMission row, so the title is
                                // shown only in map mode when the job is not one.
                                acceptJobState.isShowTipsTitle = true
                            }
                        }
                        // 節能案件
                        JobRequireType.EnergySaving -> {
                            // Energy-saving jobs show the title only when jobTip is positive. In
                            // content layout they get the TotalFare and NormalRate pair instead.
                            if (isMapMode) {
                                // 判斷是否有 jobTip 且非小費任務
                                if (job.jobTip > 0 && !job.isTipMission) {
                                    acceptJobState.isShowTipsTitle = true
                                }
                            } else {
                                // 顯示原上車費與一般加成
                                acceptJobState.estimatedFareInfo =
                                    EstimatedFareInfo(EstimatedFareInfoType.TotalFare, EstimatedFareInfoType.NormalRate)
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Require types that match no branch end with fareDataTypeList holding at most
            // TipMission.
            return acceptJobState
        }
    }
    // 猴子任務模式開啟
    var isMonkeyMode by mutableStateOf(false)

    // 接單開啟
    var isAccept by mutableStateOf(false)
    // 等待確認接單
    var isShowWaitConfirmAccept by mutableStateOf(false)
    // 接單進度
    var acceptProgress by mutableStateOf(-1)
    // 接單開始時間
    var startAcceptTime by mutableLongStateOf(0)
    // 預覽時間
    var preBrowserTime by mutableLongStateOf(0)
    // 目前預覽時間(秒)
    var currentProBrowserTimeSec by mutableIntStateOf(0)

    // 目前接單比率
    var currentAcceptRate by mutableFloatStateOf(1f)
    // 接單結束時間
    var endAcceptTime by mutableLongStateOf(0)

    // ui 內容: 任務模式 (地圖 or 內容)
    var isMapMode by mutableStateOf(false)
    // 是否顯示 tips title
    var isShowTipsTitle by mutableStateOf(false)
    // 任務需求種類類型
    var jobRequireType by mutableStateOf(JobRequireType.Normal)
    // 任務包含的單字
    var acceptWord by mutableStateOf("")

    // 任務支付方式
    var payMode by mutableStateOf(AcceptPayMethod.CASH)

    // 費用資料種類類型
    var fareDataTypeList by mutableStateOf<List<FareDataType>>(listOf())
    // 機場費用資料類型
    var airplaneDateTypeList by mutableStateOf<List<AirplaneDataType>>(listOf())
    // 酒駕專用費用資料類型
    var wineDateTypeList by mutableStateOf<List<WineDataType>>(listOf())
    // 特殊需求
    var specialReqList by mutableStateOf<List<String>>(listOf())

    // 外送訊息
    var deliveryMsgList by mutableStateOf<List<DeliveryMessage>>(listOf())

    // 估計到達時間
    var eta by mutableIntStateOf(-1)
    // 距離
    var distance by mutableDoubleStateOf((-1.0))
    // eta 資訊字串
    var etaInfo by mutableStateOf("")

    // eta 語音
    var etaSound = ""
    // 不是地圖模式時, 要顯示的粗略資訊
    var estimatedFareInfo by mutableStateOf<EstimatedFareInfo?>(null)
}
