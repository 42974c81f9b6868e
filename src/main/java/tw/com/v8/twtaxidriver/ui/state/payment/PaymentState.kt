/*
 * Holds the payment screen's Compose-observable state for one job and builds the list of payment
 * methods offered for it. getPayment picks a set of PaymentMethod entries by page and publishes
 * that list to paymentMethod. It then switches entries off by config, job and driver flags,
 * mutating the same objects the state now holds. init restores most fields to their starting
 * values and cancels any pending mission fare input coroutine, which is kept behind a weak
 * reference and swapped under a lock on this object.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.AllowPayMethod
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.JobPaymentStatus
import tw.com.v8.twtaxidriver.model.meter.MeterInfo
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class PaymentState(val preferenceHelper: PreferenceHelper) {
    var isCheckP4D12 by mutableStateOf(false)
    var isCheckP4D10ForFoodMission by mutableStateOf(false)
    var isCheckP4D09ForInputEndMileage by mutableStateOf(false)
    var currentPaymentPage by mutableStateOf(PaymentPage.None)
    var selectPaymentMethod by mutableStateOf<PaymentMethod?>(null)
    var startPaymentMethod by mutableStateOf<PaymentMethod?>(null)
    var paymentMethod by mutableStateOf<List<PaymentMethod>>(emptyList())
    var waitTimeFormat by mutableStateOf<WaitTimeFormat?>(null)
    var jobPaymentStatus by mutableStateOf<JobPaymentStatus?>(null)
    var isNeedCheckP4D11 by mutableStateOf(false)
    var isNeedWaitP4D12 by mutableStateOf(false)
    var isNeedOpenWineSignature by mutableStateOf(false)
    var fareDetermine by mutableStateOf<FareDetermine?>(null)
    var paymentCompleteDisplay by mutableStateOf<PaymentCompleteDisplay?>(null)
    var foodFarePrice by mutableIntStateOf(0)
    var displayDetermineJobPrice by mutableStateOf(DisplayDetermineJobPrice())
    var isPayingProcess by mutableStateOf(false)
    var isSent4018 by mutableStateOf(false)
    var shouldQuotationFareHintConfirm by mutableStateOf(true)
    var fareInputAmount by mutableStateOf("")
    var fareInputQrCodeText by mutableStateOf("")
    var isJobLaunchTran by mutableStateOf(false)
    var isCheckWineCompleteSign by mutableStateOf(false)
    var meterFareInfo by mutableStateOf<MeterInfo?>(null)
    var fareInput by mutableStateOf("")
    var fareTake by mutableStateOf("")
    var missionFareInputCheck by mutableStateOf<MissionFareInputCheck?>(null)
    /**
     * Weak, so this reference alone does not keep the Job alive; a collected Job reads back as
     * null.
     */
    private var missionFareInputJob = WeakReference<Job?>(null)

    var isNeedReSendFare by mutableStateOf(false)
    /**
     * Unlike the fields around it, this and inputFare are plain fields rather than snapshot state,
     * so changing them triggers no recomposition.
     */
    var isNeedWaitCheckApplePay = false
    var isReSendingFare by mutableStateOf(false)
    var isFixedFareRePaymentMode by mutableStateOf(false)
    var inputFare = 0

    var isCheckP4D16 by mutableStateOf(false)

    /**
     * Only checks that a config is stored, not its contents, so getPayment disables TapToPay only
     * when getConfig returns null.
     */
    fun isSupportTapToPay(): Boolean {
        return preferenceHelper.getConfig() != null
    }

    /**
     * Leaves isJobLaunchTran, fareTake, inputFare, isFixedFareRePaymentMode,
     * isNeedWaitCheckApplePay and the two resend flags as they are; the resend flags are reset by
     * fareInputCheckInit instead.
     */
    fun init() {
        this.isCheckP4D12 = false
        this.isCheckP4D10ForFoodMission = false
        this.isCheckP4D09ForInputEndMileage = false
        this.currentPaymentPage = PaymentPage.None
        this.selectPaymentMethod = null
        this.startPaymentMethod = null
        this.paymentMethod = emptyList()
        this.waitTimeFormat = null
        this.jobPaymentStatus = null
        this.isNeedCheckP4D11 = false
        this.isNeedWaitP4D12 = false
        this.isNeedOpenWineSignature = false
        this.fareDetermine = null
        this.paymentCompleteDisplay = null
        this.foodFarePrice = 0
        this.displayDetermineJobPrice = DisplayDetermineJobPrice()
        this.isPayingProcess = false
        this.isSent4018 = false
        this.shouldQuotationFareHintConfirm = true
        this.isCheckWineCompleteSign = false
        this.fareInputAmount = ""
        this.fareInputQrCodeText = ""
        this.fareInput = ""
        this.meterFareInfo = null
        this.missionFareInputCheck = null

        isCheckP4D16 = false

        this.cancelMissionFareInputJob()
    }

    fun fareInputCheckInit() {
        this.isNeedReSendFare = false
        this.isReSendingFare = false
        this.cancelMissionFareInputJob()
    }

    fun cancelMissionFareInputJob() {
        // The lock makes get, cancel and clear one step with respect to setMissionFareInputJob, so
        // a job stored concurrently is not dropped between the read and the reset.
        synchronized(this) {
            missionFareInputJob.get()?.cancel()
            missionFareInputJob = WeakReference<Job?>(null)
        }
    }

    fun setMissionFareInputJob(job: Job) {
        synchronized(this) {
            // Overwrites the previous reference without cancelling it; call
            // cancelMissionFareInputJob first if the old job must stop.
            missionFareInputJob = WeakReference(job)
        }
    }

    fun getPayment(job: tw.com.v8.twtaxidriver.model.Job?, paymentPage: PaymentPage) {
        // A null job or missing extra info is treated as a Normal job.
        val requireType = job?.jobExInfo?.requireType ?: JobRequireType.Normal

        // The page is recorded before the driver check, so with no driver the page changes but
        // paymentMethod keeps its previous list.
        currentPaymentPage = paymentPage
        val driver = ApplicationStateManager.driver ?: return

        // Wine and TimeToTime jobs allow setting a credit card under cash even when the driver is
        // not a taxi driver. Where a credit card may be set, the cash button reads "other".
        val isTaxi = when (requireType) {
            // For example, a Wine job with a non-taxi driver still gives isTaxi true, so
            // CashOrOther is built with isDisplayCash false.
            JobRequireType.Wine, JobRequireType.TimeToTime -> true
            else -> driver.driverType == Driver.DriverType.TAXI
        }

        val payments = mutableListOf<PaymentMethod>()
        when (paymentPage) {
            // Entry order here is the display order; the first slot is ApplePayBind or Bind from
            // checkJobBindPayMethod, and the card slot is Mid when isEquipMID is true, else MPos.
            PaymentPage.Normal, PaymentPage.Electricity -> {
                payments.addAll(
                    listOf(
                        checkJobBindPayMethod(job),
                        PaymentMethod.CashOrOther(isDisplayCash = !isTaxi),
                        if (driver.isEquipMID) PaymentMethod.Mid() else PaymentMethod.MPos(),
                        PaymentMethod.Qrcode(),
                        PaymentMethod.RallaRio(),
                        PaymentMethod.TapToPay(),
                        PaymentMethod.PaperSignature(),
                    )
                )
            }

            // On the wine page the card reader and RallaRio entries start disabled whatever the
            // config says.
            PaymentPage.Wine -> {
                payments.addAll(
                    listOf(
                        checkJobBindPayMethod(job),
                        PaymentMethod.CashOrOther(isDisplayCash = !isTaxi),
                        if (driver.isEquipMID) {
                            PaymentMethod.Mid().apply {
                                isEnable = false
                            }
                        } else {
                            PaymentMethod.MPos().apply {
                                isEnable = false
                            }
                        },
                        PaymentMethod.Qrcode(),
                        PaymentMethod.RallaRio().apply {
                            isEnable = false
                        },
                        PaymentMethod.TapToPay(),
                        PaymentMethod.PaperSignature(),
                    )
                )
            }

            // Only a Qrcode entry here; any other page leaves the list empty, so paymentMethod
            // becomes empty and the disable calls below find nothing.
            PaymentPage.FoodDelivery -> {
                payments.add(PaymentMethod.Qrcode())
            }

            else -> {}
        }

        val config = preferenceHelper.getConfig()
        val allowPayMethod = AllowPayMethod(config?.allowPayMethod ?: 0)
        // Published before the disabling below; later calls flip isEnable on these same objects
        // rather than building a new list.
        paymentMethod = payments

        // 僅現金支付
        if (allowPayMethod.contains(4)) {
            payments.disableForNonCashTransaction()
            // Returning here skips every later check, so Bind, RallaRio and TapToPay keep whatever
            // the cash-only pass set.
            return
        }

        // Only a disabled pay type value of 5 is acted on, turning off the Bind entry; other
        // values are ignored.
        job?.jobExInfo?.disabledPayType?.forEach {
            when (it) {
                5 -> {
                    payments.disable(PaymentMethod.Bind())
                }
            }
        }

        // Bind stays enabled only when the customer pay title contains that literal text; a null
        // job, extra info or title also disables it.
        if (job?.jobExInfo?.custPayInfo?.title?.contains("綁定支付") != true) {
            payments.disable(PaymentMethod.Bind())
        }

        if (job == null) {
            payments.disable(PaymentMethod.Bind())
        }

        // MID 未啟用
        if (!driver.isEquipMID) {
            // When isEquipMID is false the list holds MPos in that slot, so this affects an entry
            // only if one shares Mid's type.
            payments.disable(PaymentMethod.Mid())
        }

        // 未開啟電子錢包功能
        if (!allowPayMethod.contains(2)) {
            payments.disable(PaymentMethod.RallaRio())
        }

        if (!isSupportTapToPay()) {
            payments.disable(PaymentMethod.TapToPay())
        }
    }
}

/**
 * A custPayInfo type of 36 selects ApplePayBind; any other value, including a null job, gives
 * Bind.
 */
fun checkJobBindPayMethod(job: tw.com.v8.twtaxidriver.model.Job?): PaymentMethod {
    if (job?.jobExInfo?.custPayInfo?.type == 36) {
        return PaymentMethod.ApplePayBind()
    }
    return PaymentMethod.Bind()
}

/**
 * Every entry other than CashOrOther is disabled, with the list's order and length unchanged.
 */
fun List<PaymentMethod>.disableForNonCashTransaction() {
    forEach {
        if (it !is PaymentMethod.CashOrOther) {
            it.isEnable = false
        }
    }
}

/**
 * Matches on type, not identity, so a freshly built instance can serve as the key; only the first
 * matching entry is disabled, and no match does nothing.
 */
fun List<PaymentMethod>.disable(paymentMethod: PaymentMethod) {
    firstOrNull {
        it.type == paymentMethod.type
    }?.isEnable = false
}
