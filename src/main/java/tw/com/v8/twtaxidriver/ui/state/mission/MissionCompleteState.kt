/*
 * Builds the display data for the mission-complete screen and reports completion through the
 * constructor callbacks. initUIData takes payment figures from the transaction info first, then
 * from the quotation, and otherwise from the job itself. It then builds labeled detail sections
 * according to the job's require type, publishes them as uiData, and sets DriverState fields for
 * any pending MonkeyState task. callComplete stores the payment status, sends it for the current
 * job through updateMissionComplete and clears it, then runs checkNearbyRanks. resetData clears
 * both state fields before calling reUpdateVer8State.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.roundToInt
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.toAmountFormat
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.SpecialInfo
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.message.TempMessageWindowState
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * All outside work goes through these callbacks; update3000State and completeAndNextMission are
 * public and are not invoked anywhere in this class.
 */
class MissionCompleteState(
    private val assessmentPassenger: (String, String, Float) -> Unit,
    private val updateMissionComplete: (String, String) -> Unit,
    val update3000State : ()->Unit,
    private val reUpdateVer8State: () -> Unit,
    private val checkNearbyRanks: (String) -> Unit,
    val completeAndNextMission: () -> Unit,
) {
    /**
     * detailSection maps a section title to its label/value rows; journeyDistance pairs a number
     * with the string resource for its unit.
     */
    data class UIData(
        val detailSection: Map<String, Map<String, String>> = mutableMapOf(),
        val paymentAmount: String = "",
        val paymentType: String? = null,
        val journeyTime: String = "",
        val journeyDistance: Pair<Int, Int> = Pair(0, R.string.m_content),
        val passengerName: String = "",
        val jobId: String = ""
    )

    /**
     * Compose state, so replacing the whole UIData is what makes the screen recompose.
     */
    var uiData : UIData by mutableStateOf(UIData())
    /**
     * Holds a status only between callComplete and notifyMissionComplete, which consumes and
     * clears it.
     */
    var completeStatus : String? by mutableStateOf(null)

    fun callComplete(paymentState: PaymentState){
        /**
         * Must be assigned before notifyMissionComplete, which reads it.
         */
        completeStatus = paymentState.paymentCompleteDisplay?.status
        notifyMissionComplete()
        checkNearbyRanks("mission complete check")
    }

    fun initUIData(context: Context, job: Job, paymentState: PaymentState?){
        val paymentCompleteDisplay = paymentState?.paymentCompleteDisplay
        val displayDetermineJobPrice = paymentState?.displayDetermineJobPrice
        val tranInfo = paymentCompleteDisplay?.tranInfo
        val paidTitle = tranInfo?.PaidTitle
        val quotationAmount = paymentCompleteDisplay?.quotationAmount

        // Job values are the fallback and are overridden below when payment data exists.
        var paymentAmount = job.paymentAmount
        var finalFare = job.jobExInfo?.finalPrice ?: 0
        var meterPrice = job.meterPrice
        var duration = job.totalTime
        var distance = job.totalDistance

        // Transaction info wins over the quotation and replaces all five values, with null fields
        // becoming 0; a quotation replaces only the two amounts and keeps the job's meter price,
        // duration and distance.
        if(tranInfo != null) {
            paymentAmount = tranInfo.FinialFare ?: 0
            finalFare = tranInfo.FinialFare ?: 0
            meterPrice = tranInfo.MeterPrice ?: 0
            duration = tranInfo.Duration ?: 0
            distance = tranInfo.Distance ?: 0
        }
        else if(quotationAmount != null){
            paymentAmount = quotationAmount.finialFare ?: 0
            finalFare = quotationAmount.finialFare ?: 0
        }

        // Integer division truncates, so 150 gives 2, and anything below 60 (including 0 or
        // negatives) is shown as 1.
        val time = duration / 60
        val journeyTime = (if(time < 1) 1 else time).toString()
        // At 1000 or more the value is divided by 1000 and rounded, so 1499 gives 1 and 1500 gives
        // 2; below that the raw value is kept, so 999 stays 999. The unit resource in uiData uses
        // the same threshold.
        val journeyDistance = (if(distance >= 1000) (distance / 1000f).roundToInt() else distance)
        val detailSection: MutableMap<String, Map<String, String>> = mutableMapOf()

        // A null jobExInfo or requireType falls to the else branch, whose let then adds no
        // section.
        when(job.jobExInfo?.requireType){
            // The bill section and the journey section use different titles, so both can appear
            // together.
            JobRequireType.TimeToTime, JobRequireType.Wine -> {
                setBillInfoDetail(displayDetermineJobPrice, detailSection, context)
                setWineJourneyDetailInfo(displayDetermineJobPrice, context, job, detailSection)
            }

            // These types show only the mission type and special info, with no price rows.
            JobRequireType.FoodDelivery, JobRequireType.Electricity -> {
                job.jobExInfo?.let { jobExInfo ->
                    val section = mutableMapOf<String, String>(
                        context.getString(R.string.mission_type) to context.getString(jobExInfo.requireType.nameRes)
                    )

                    checkSpecialInfo(section, jobExInfo.specialInfoList)

                    detailSection[context.getString(R.string.journey_info)] = section
                }
            }
            else -> {
                job.jobExInfo?.let { jobExInfo ->
                    val section = mutableMapOf<String, String>(
                        context.getString(R.string.mission_type) to context.getString(jobExInfo.requireType.nameRes)
                    )

                    // Quoted jobs omit the meter price and rate rows; the rate is printed as-is
                    // after "x".
                    if(!job.isQuotation){
                        section[context.getString(R.string.original_price)] = meterPrice.toAmountFormat()
                        section[context.getString(R.string.task_title_rate)] = "x${job.jobExInfo?.rate}"
                    }

                    val jobTip = job.jobTip
                    // A tip row is added only for a positive tip, labeled by the job's tip-type
                    // resource.
                    if(jobTip > 0){
                        section[ context.getString(job.jobTipTypeRes)] = jobTip.toAmountFormat()
                    }

                    // mutableMapOf keeps insertion order, so rows display in the order added; a
                    // special-info key matching an existing label overwrites that row's value in
                    // place.
                    checkSpecialInfo(section, jobExInfo.specialInfoList)

                    // Written after special info, so this value wins over any special-info entry
                    // with the same label.
                    section[context.getString(R.string.journey_total_price)] = finalFare.toAmountFormat()
                    detailSection[context.getString(R.string.journey_info)] = section
                }
            }
        }

        uiData = UIData(
            detailSection = detailSection,
            paymentAmount = paymentAmount.toAmountFormat(),
            paymentType = paidTitle,
            journeyTime = journeyTime,
            journeyDistance = Pair(journeyDistance, if (distance >= 1000) R.string.km_content else R.string.m_content),
            passengerName = job.jobExInfo?.custInfo?.custName ?: "",
            jobId = job.id ?: ""
        )

        // The monkey job id comes from taxiVer8State. The temporary message window is copied only
        // when the stored monkey job has that same id; otherwise it is set to null.
        if(job.monkeyJobState.monkeyState is MonkeyState.HaveMonkeyTask){
            val taxiVer8State = ApplicationStateManager.taxiVer8State
            val monkeyJobId = taxiVer8State?.monkeyJob
            val monkeyJob = ApplicationStateManager.monkeyJob
            DriverState.waitMonkeyJobId = monkeyJobId
            DriverState.tempMessageWindowState = if(monkeyJobId != null && monkeyJob != null && monkeyJob.id == monkeyJobId){
                TempMessageWindowState.createTempObjFromMessageWindowState(monkeyJobId, monkeyJob.messageWindowState)
            }
            else null
        }
        else{
            // Without a monkey task only the waiting id is cleared; tempMessageWindowState is left
            // unchanged.
            DriverState.waitMonkeyJobId = null
        }
    }

    /**
     * A null list adds nothing, and null keys or values become empty strings, so several null keys
     * collapse into one row where the last value wins.
     */
    private fun checkSpecialInfo(section: MutableMap<String, String>, specialInfoList: List<SpecialInfo>?){
        specialInfoList?.forEach { specialInfo ->
            val key = specialInfo.key ?: ""
            section[key] = specialInfo.value ?: ""
        }
    }

    /**
     * With null displayInfo no journey section is added. Any require type other than Wine gets the
     * time-to-time layout.
     */
    private fun setWineJourneyDetailInfo(displayInfo: DisplayDetermineJobPrice?, context: Context, job: Job, detailSection: MutableMap<String, Map<String, String>>){
        if(displayInfo != null){
            val section =
                if (job.jobExInfo?.requireType == JobRequireType.Wine) {
                    mapOf<String, String>(
                        context.getString(R.string.mission_type) to context.getString(R.string.require_type_wine),
                        context.getString(R.string.wait_time_title) to
                                context.getString(R.string.waiting_time_format,
                                    displayInfo.waitHour,
                                    displayInfo.waitMinute,
                                    displayInfo.waitSecond,
                                ),
                        context.getString(R.string.gps_estimated_km) to context.getString(R.string.gps_mileage_format, displayInfo.gpsDist),
                        context.getString(R.string.start_mileage) to context.getString(R.string.mileage_format, job.startMiles),
                        context.getString(R.string.end_mileage) to context.getString(R.string.mileage_format, job.endMiles),
                        context.getString(R.string.total_miles) to context.getString(R.string.mileage_format, displayInfo.agentLength)
                    )
                }
                else {
                    mapOf<String, String>(
                        context.getString(R.string.mission_type) to context.getString(R.string.require_type_time_to_time),
                        context.getString(R.string.reservation_car_time_title) to displayInfo.scheduleTime,
                        context.getString(R.string.task_complete_time_title) to displayInfo.taskCompleteTime,
                        context.getString(R.string.start_mileage) to context.getString(R.string.mileage_format, job.startMiles),
                        context.getString(R.string.end_mileage) to context.getString(R.string.mileage_format, job.endMiles),
                        context.getString(R.string.total_miles) to context.getString(R.string.mileage_format, displayInfo.agentLength)
                    )
                }

            // The copy lets special-info rows be added on top of the fixed rows.
            val mutableSection = section.toMutableMap()

            checkSpecialInfo(mutableSection, job.jobExInfo?.specialInfoList)

            detailSection[context.getString(R.string.journey_info)] = mutableSection
        }
    }

    /**
     * Rows with duplicate titles keep the last content, and the section is attached only when the
     * list is non-empty.
     */
    private fun setBillInfoDetail(displayInfo: DisplayDetermineJobPrice?, detailSection: MutableMap<String, Map<String, String>>, context: Context) {
        val section = mutableMapOf<String, String>()

        displayInfo?.billInfoList?.forEach { billInfo ->
            section[billInfo.title] = billInfo.content
        }

        if(displayInfo?.billInfoList?.isNotEmpty() == true){
            detailSection[context.getString(R.string.bill_info)] = section
        }
    }

    /**
     * Nothing happens without a current job id, so completeStatus then stays set. An empty status
     * is not sent, but it is still cleared.
     */
    private fun notifyMissionComplete(){
        ApplicationStateManager.job?.id?.let {    jobId ->
            completeStatus?.let{
                if(it.isNotEmpty()){
                    updateMissionComplete(jobId, it)
                }

                completeStatus = null
            }
        }
    }

    /**
     * Uses the jobId captured by initUIData, which is empty after resetData; the second argument
     * is always an empty string.
     */
    fun ratingPassenger(rating: Float){
        assessmentPassenger(uiData.jobId, "", rating)
    }

    /**
     * Local state is cleared before reUpdateVer8State runs.
     */
    fun resetData(){
        uiData = UIData()
        completeStatus = null

        reUpdateVer8State()
    }
}
