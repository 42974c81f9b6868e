/*
 * Turns socket broadcasts and card-reader callbacks into the fare and payment flow for the job
 * held by ApplicationStateManager. receiveAction dispatches each intent by action to handlers that
 * parse the reply, update the shared PaymentState flags and amounts, send reports through
 * viewModel.socketHelper, queue dialogs with PublicMsgManager and set the navigation target on
 * viewModel. Successful results from P6302, MID PID21/PID22 and the RallaRio reader can lead to
 * finishAndToComplete, a difference-amount record or call4D07DueTriggeredByDiff. P4D12 replies
 * then reach handlePaymentStatus, which picks the completion page. Timers in viewModelScope post
 * error messages when a MID or meter-check reply does not arrive in time.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.easycardicer.ETicket
import com.weltavan.easycardicer.RallaRioCodeMap
import com.weltavan.easycardicer.IPassCodeMap
import com.weltavan.easycardicer.Icer
import com.weltavan.easycardicer.ItcCityUtils
import com.weltavan.easycardicer.UsbDeviceCheck
import com.weltavan.easycardicer.WelfareType
import com.weltavan.rd.ivecore.model.PaymentType
import com.weltavan.rd.ivecore.model.mid.MIDPayResult
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.PayStatus
import tw.com.v8.twtaxidriver.enums.PayType
import tw.com.v8.twtaxidriver.errorcode.CTBC_CodeMap
import tw.com.v8.twtaxidriver.errorcode.CompanyTicket_CodeMap
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobPaymentStatus
import tw.com.v8.twtaxidriver.model.ManualPaidDetails
import tw.com.v8.twtaxidriver.model.PaymentInfo
import tw.com.v8.twtaxidriver.model.QuotationAmount
import tw.com.v8.twtaxidriver.model.TranInfo
import tw.com.v8.twtaxidriver.old.handlers.PIDSocketRetryHandler
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.page.main.coroutinesJob
import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo
import tw.com.v8.twtaxidriver.ui.state.payment.BillInfoItem
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.FareDetermine
import tw.com.v8.twtaxidriver.ui.state.payment.ManualPaidInfo
import tw.com.v8.twtaxidriver.ui.state.payment.MissionFareInputCheck
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentCompleteDisplay
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentPage
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.utils.ErrorHandler
import tw.com.v8.twtaxidriver.utils.MIDFeedbackObject
import tw.com.v8.twtaxidriver.utils.MIDFeedbackParser
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.PhoneUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Central state for fare confirmation and payment. It handles socket broadcasts (P4D10, P4D12,
 * P4D16, PA034, P6302), MID protocol messages (PID20/21/22/27/28/29) and the RallaRio/iPass
 * reader, and drives navigation through viewModel.
 */
class FareState(
    val viewModel: MainViewModel,
    private val preferenceHelper: PreferenceHelper,
    private val midProtocolHelper: MIDProtocolHelper,
){

    /**
     * Compose-observed message for the MID timeout; a non-null value is shown, and both of its
     * button callbacks set it back to null. It is assigned from the IO coroutine started in
     * callTimeOut6302.
     */
    var fareMsgInfo by mutableStateOf<CommonMsgInfo?>(null)
    /**
     * Set on every receiveAction call and cleared by clear(). The reader code, the MID timeout
     * dialog and sendPID28 read it, and sendPID28 sends nothing while it is null, so at least one
     * broadcast must have arrived before those paths run.
     */
    var context: Context? = null

    /**
     * Sent as the message field of creditPayResponse in p6302Handle; no method in this class
     * assigns it.
     */
    var fareInputAmount = ""
    /**
     * The fare typed and the amount taken when a fare page was last left; empty ones never
     * overwrite an earlier entry.
     */
    var tmpFareInput = ""
    var tmpFareTake = ""
    /**
     * Shared payment state for the current job; most handlers here read and set its check flags
     * (isCheckP4D12, isNeedWaitP4D12, isSent4018, isJobLaunchTran and others) to coordinate which
     * reply is handled next.
     */
    val paymentState = PaymentState(preferenceHelper)
    /**
     * At most one retry handler is kept: sendPID20 stops the previous one before creating a new
     * one, and stopMidPayment stops it.
     */
    private var retryHandler: PIDSocketRetryHandler? = null //重試
    /**
     * Serial number of the last PID20 sent, a yyyyMMddHHmmss timestamp; a failed PID22 triggers
     * stopMidPayment only when its sn differs from this value.
     */
    private var lastPaymentSN: String? = null
    /**
     * Set when a P6302 is handled and cleared by sendPID20; while true, the next PID21 is dropped
     * and the flag is cleared, so the same payment is not processed from both channels.
     */
    private var isReceive6302 = false
    /**
     * When true, p6302Handle returns before sending PID29 and before acting on the result.
     */
    private var isReceiveMIDPayResult = false
    /**
     * Lazily built hours:minutes formatter for the scheduled and completion times shown with
     * time-based (price type 3) fares.
     */
    private val taskTimeFormat by lazy { SimpleDateFormat("HH:mm") }
    //    ========== RallaRio ==========
    private var isReaderPaying = false//避免重複「開始刷卡」
    /**
     * The last listener handed to mIcer.pay; its isPaying value blocks a second payment, and
     * performRallarioPay cancels it before creating a new one.
     */
    private var mPayListener: Icer.PayListener? = null
    //    ========== MID ==========
    private val pingTimeout = 60000L//60秒無反應視為timeout
    /**
     * The pending 60-second MID timeout coroutine; replaced by callTimeOut6302 and cancelled by
     * p6302Handle and clear().
     */
    private var fareMsgCoroutinesJob: kotlinx.coroutines.Job? = null//MID 60秒

    /**
     * Entry point for every payment-related broadcast. The context is stored before dispatch so
     * later reader and MID calls can use it. The "response" extra is read as a string and may be
     * null; actions not listed here are ignored.
     */
    fun receiveAction(context: Context, intent: Intent, log: Logger) {
        val action = intent.action
        val response = intent.getStringExtra("response")
        this.context = context
        when (action) {
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_PAYMENT_STATUS" -> {
                log.debug("P4D12 receive")
                // From API 33 the typed getParcelableExtra is used; older versions use the
                // deprecated call with a safe cast, so an extra of another type becomes null and
                // the handler is skipped.
                val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("response_parcelable", JobPaymentStatus::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("response_parcelable") as? JobPaymentStatus
                }
                parcelable?.run { handlePaymentStatus(context, this) }
            }
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DETERMINE_JOB_PRICE" -> {
                log.debug("P4D10 receive")
                // A missing response is passed as an empty string, which JSONArray rejects with a
                // JSONException that handleDetermineJobPrice catches. The class's log extension is
                // passed here, not the log argument.
                handleDetermineJobPrice(context, this.log, response ?: "")
                return
            }
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CENSURE_DRIVER_NEW" -> {
                log.error("P6302 at FareState")
                // Clears the P6302 stored for onResume because this broadcast handles it now;
                // otherwise onResumeP6302check would process the same P6302 a second time.
                DriverState.p6302ReceiverAction = null
                p6302Handle(context, response, log)
            }
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF" -> {
                log.debug("PA034 receive")
                // PA034 requests a fresh payment status and arms the P4D12 flags, so the reply
                // that follows is taken up by handlePaymentStatus.
                jobPaymentStatus()
                checkP4D12()
            }
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF_FINAL" -> {
                log.debug("P4D16 receive")
                paymentState.isCheckP4D16 = false// 檢查是否受 p4d16 觸發
                try {
                    val jsonArray = JSONArray(response)
                    log.error("P4D16: $jsonArray")
                    // getInt throws when index 0 is missing or not a number, which sends the whole
                    // message to the JSONException branch.
                    val status = jsonArray.getInt(0)// 結果 (0：成功)
                    val errorMessage = jsonArray.optString(1)
                    // The value is discarded, but a missing or non-integer third element still
                    // throws and ends in the catch branch.
                    jsonArray.getInt(2)
                    // Status 0 sends the difference report through call4D07DueTriggeredByDiff; any
                    // other status only shows the server's error text with a confirm button.
                    if (status == 0) {
                        call4D07DueTriggeredByDiff()
                    } else {
                        PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                title = "錯誤",
                                msg = errorMessage,
                                firstOption = PublicMsgOption(
                                    optionText = context.getString(R.string.confirm_msg),
                                    optionAction = {}
                                )
                            )
                        )
                    }
                } catch (e: JSONException) {
                    log.debug("P4D16 error ${e.message}")
                    FirebaseCrashlytics.getInstance().log("【非閃退】FareState - P4D16 JSONException")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MID_NOTICE" -> {
                try {
                    // The MSG field holds the MID packet as a hex string; it is turned into bytes
                    // and parsed, and the protocol ID picks the handler. An empty MSG is ignored.
                    val jsonObject = JSONObject(response)
                    val noticeMsgByte = jsonObject.getString("MSG")
                    if (noticeMsgByte.isNotEmpty()) {
                        val hexStringByte = MIDProtocolHelper.hexStringToByteArray(noticeMsgByte)
                        val feedbackObject = MIDFeedbackParser.parseMidMessage(hexStringByte)
                        log.debug(">> handlePID${feedbackObject.protocolID}")
                        when (feedbackObject.protocolID) {
                            "21" -> {
                                // Clearing payingByMID first means the pending callTimeOut6302
                                // check finds false and shows no timeout message.
                                viewModel.payingByMID = false
                                handlePID21(feedbackObject, context)
                            }
                            "27" -> handlePID27(feedbackObject, context)
                            else -> log.debug("receive unexpected PID = ${feedbackObject.protocolID}")
                        }
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().log("【非閃退】FareState - MID 協議解析 JSONException")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            "ACTION_PAY_RESULT_WITH_MESSAGE" -> {
                // A pay result with a message also ends the MID wait before PID22 handling.
                viewModel.payingByMID = false
                val result = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("result", Parcelable::class.java) as MIDPayResult?
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("result") as MIDPayResult?
                }
                result?.let { handlePID22(result, context) }
            }
            "ACTION_APPLE_PAY_FAIL" -> {
                // The stored Apple Pay failure carries the price for the failure dialog; the
                // stored action is cleared afterwards even when it was already null.
                DriverState.applePayFailAction?.let {
                    // 開始 apply pay fail 流程
                    applyPayFailShow(context, it.price)
                }
                DriverState.applePayFailAction = null
            }
        }
    }

    fun testT2P(context: Context, price: Int, job: Job?) {
        // Delegates the tap-to-pay check to the view model's T2P payment state object.
        viewModel.t2PPaymentStateObj.checkPayment(context, price, job)
    }

    /**
     * Restarts the 60-second MID timer. PID21 or PID22 does not cancel it; the check after the
     * delay relies on payingByMID alone. Example: sendPID20 at 0 s and a PID21 at 20 s clear the
     * flag, so nothing is shown at 60 s; with no reply the flag is still true, p4008Dsent is reset
     * and fareMsgInfo shows a close button and a call-service button.
     */
    fun callTimeOut6302() {
        fareMsgCoroutinesJob?.cancel()
        fareMsgCoroutinesJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            val timeToCallTimeOutAction: Long = 60_000//60秒內沒回應視為無接收回應
            delay(timeToCallTimeOutAction)
            if (viewModel.payingByMID) {
                val title = viewModel.context.getString(R.string.error_mid_transaction_title)
                val message = viewModel.context.getString(R.string.msg_error_no_get_mid_status)
                TaxiApplication.p4008Dsent = false
                fareMsgInfo = CommonMsgInfo.createMsg(title?:"", message?:"", null, false, true, {
                    viewModel.payingByMID = false
                    fareMsgInfo = null
                }, {
                    viewModel.payingByMID = false
                    try {
                        // callService can throw on a device without telephony; the exception is
                        // recorded and a toast is shown instead, and the message is closed either
                        // way.
                        context?.let { PhoneUtils.callService(it) }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().log("【非閃退】FareState - callService 失敗")
                        FirebaseCrashlytics.getInstance().recordException(e)
                        log.debug("joo, your tablet without hardware telephony...")
                        Toast.makeText(context, R.string.no_telephony_support, Toast.LENGTH_LONG).show()
                    }
                    fareMsgInfo = null
                })
            }
        }
    }

    /**
     * Copies the selected method into startPaymentMethod and reports the fare with result value 2.
     * Designated-driver jobs use the sub-driver report (tripType 3 when hourly, else 1) with
     * distance, waiting time and waiting-time list; other jobs send the meter fare. Missing values
     * are sent as 0. Completion then waits for P4D12.
     */
    fun tapToPaySuccessProgress(job: Job, price: Int) {
        paymentState.startPaymentMethod = paymentState.selectPaymentMethod
        val paymentMethod = paymentState.startPaymentMethod?.code
        if (job.isDesignatedDriverMission) {
            val tripType: Int = if (job.isHourlyDriverMission) 3 else 1
            viewModel.socketHelper?.jobReportSubDriver(
                job.id,
                tripType,
                paymentMethod ?: 0,
                price,
                2,
                paymentState.fareDetermine?.dist ?: 0,
                paymentState.fareDetermine?.waitingTime ?: 0,
                viewModel.missionPageState.waitingTime?.waitingTimes ?: listOf()
            )
        } else {
            viewModel.socketHelper?.jobReport(
                job.id,
                paymentMethod ?: 0,
                price,
                2,
                paymentState.fareDetermine?.meterFare ?: 0
            )
        }
        paymentState.isNeedWaitP4D12 = true
    }

    fun checkSocketConnect(context: Context): Boolean {
        // Delegates to the view model's connection check.
        val hasConnect = viewModel.checkSocketConnect(context)
        return hasConnect
    }

    /**
     * Arms P4D12 handling both here and in DriverState. handlePaymentStatus only acts on a
     * non-final status while paymentState.isCheckP4D12 is true, and isCheckP4D12Init releases it.
     */
    fun checkP4D12() {
        paymentState.isCheckP4D12 = true
        DriverState.isCheck4D12 = true
    }

    /**
     * Cancels the MID timer so no timeout message appears after teardown, and drops the context
     * until the next receiveAction.
     */
    fun clear() {
        fareMsgCoroutinesJob?.cancel()
        fareMsgCoroutinesJob = null
        context = null
    }

    /**
     * Handles a P6302 that was stored while this state was not receiving broadcasts. Its body is
     * used only when its jobId equals the current job's id; the stored action is cleared in every
     * case. Example: stored jobId A with current job B gives null, and that P6302 is discarded.
     */
    fun onResumeP6302check(context: Context, log: Logger) {
        DriverState.p6302ReceiverAction?.run {
            val acceptingJobId = ApplicationStateManager.job?.let {
                if(it.id == jobId) bodyStr else null
            }
            DriverState.p6302ReceiverAction = null
            // 僅處理目前任務的 6302
            acceptingJobId?.run {
                log.debug("P6302 handle")
                p6302Handle(context, this, log)
            }
        }
    }

    /**
     * Marks the job as Checking with the chosen method, sends the meter check (an empty id when
     * the job id is null) and starts an 8-second watchdog. A previous watchdog is cancelled first,
     * so only one runs per job. If the status is still Checking after 8 s, it is reset to null and
     * a network-error message is queued.
     */
    fun checkMeterAbnormal(job: Job, paymentMethod: PaymentMethod, price: Int) {
        job.checkMeterAbnormalStatus = CheckMeterAbnormalStatus.Checking(selectPaymentMethod = paymentMethod)
        viewModel.socketHelper?.jobCheckMeterAbnormal(job.id ?: "", price)
        job.checkMeterAbnormalJob?.cancel()
        job.checkMeterAbnormalJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            delay(8000)
            if (job.checkMeterAbnormalStatus is CheckMeterAbnormalStatus.Checking) {
                job.checkMeterAbnormalStatus = null
                val context = viewModel.context
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        context.getString(R.string.network_error),
                        context.getString(R.string.network_error_retry),
                        firstOption = PublicMsgOption(
                            context.getString(R.string.confirm)
                        )
                    )
                )
            }
        }
    }

    //6302 補償付款
    fun p6302Handle(context: Context, body: String?, log: Logger) {
        // Marks P6302 as received so a later PID21 is skipped, and stops the MID timeout, since
        // this message carries the payment result.
        isReceive6302 = true
        fareMsgCoroutinesJob?.cancel()
        val manualPaidInfo = ManualPaidInfo()
        // checkData fills manualPaidInfo from the body; every field read below comes from that
        // parse.
        manualPaidInfo.checkData(body, context)
        val currentJob = ApplicationStateManager.job
        // With no current job, the analytics event is sent with PAYMENT_STATUS true.
        if (currentJob == null) {
            viewModel.sendMixpanelEvent(MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to true))
        }
        val hasDiffAMT = manualPaidInfo.diffAMT > 0
        val record = manualPaidInfo.record
        val result = manualPaidInfo.isResult
        val paymentType = manualPaidInfo.paymentType
        val totalPrice = manualPaidInfo.totalAmount
        val smsMsgSn = manualPaidInfo.smsMsgSn ?: ""
        // The current job's id wins over the job id carried in the body.
        val jobID = if (currentJob != null) currentJob.id else manualPaidInfo.jobID
        val message = this.fareInputAmount
        val currentResult = if (result) "1" else "-1"
        if (viewModel.payingByMID) {
            viewModel.payingByMID = false
        }
        // On the road fare input page, the QR code sheet is dismissed and navigation is forced to
        // Main before the result is reported.
        if(viewModel.isRoadFareInputPage)
        {
            log.debug("QRcode cancel dismiss")
            viewModel.mainBottomSheetDialogState.dismissDialog()
            viewModel.changeMandatoryNavigateName("Main", "payment 6302 check in road fare input page")
        }
        // The credit-pay response goes out for every P6302, before any of the dialog or completion
        // decisions below.
        viewModel.socketHelper?.creditPayResponse(
            smsMsgSn,
            jobID,
            message,
            totalPrice.toString(),
            currentResult
        )
        // With a job, the result dialog is suppressed only while paying after 4018 with no
        // difference amount, because the completion flow below reports that case. Example:
        // isPayingProcess true, isSent4018 true, diffAMT 0 gives false; diffAMT 50 gives true.
        // With no job, the dialog is shown unless the current route is MissionComplete.
        val isNeedShowManualPaid = if (currentJob != null)  // 有班中：檢查是否正在支付
            !(paymentState.isPayingProcess && paymentState.isSent4018 && !hasDiffAMT)
        else  // 無班中：檢查當前頁面不是日結
            viewModel.navHostController?.currentBackStackEntry?.destination?.route != "MissionComplete"
        log.error("isNeedShowManualPaid : $isNeedShowManualPaid")
        if(isNeedShowManualPaid){
            PublicMsgManager.addManualPaidMsg(manualPaidInfo)
        }
        //支付流程進行中更換狀態
       val isPaying =  currentJob?.let {
            if (paymentState.isPayingProcess && !paymentState.isSent4018) {
                viewModel.changeMandatoryNavigateName("Main", "payment 6302 check")
                paymentState.isNeedCheckP4D11 = true
            }
            true
        } ?: false
        // Without a current job and without p4008Dsent, nothing beyond the report and dialog
        // happens.
        if (isPaying || TaxiApplication.p4008Dsent) {
            if (isReceiveMIDPayResult) {
                log.debug("已收過PID29，跳過P6302")
                return
            }
            //收到 6302 後回傳 PID29
            midProtocolHelper.sendPID29(body)
            preferenceHelper.addPrepaidInfo(record?.jobID, record)
            // The result is acted on only after the fare confirm (4018) has been sent.
            if ((paymentState.isSent4018)) {
                viewModel.mainBottomSheetDialogState.dismissDialog()
                //show 獨立 msg 通知結果
                if (result) {
                    val paymentMethod = paymentType.code
                    ApplicationStateManager.job?.paymentAmount = totalPrice
                    // A payment equal to the pending difference settles that difference through
                    // the 4D07 report. Example: diffAmt 80 and totalPrice 80 call
                    // call4D07DueTriggeredByDiff; totalPrice 300 goes to finishAndToComplete.
                    val diff = paymentState.jobPaymentStatus?.diffAmt
                    if (diff != null && diff == totalPrice) {
                        call4D07DueTriggeredByDiff()
                    } else {
                        finishAndToComplete(paymentMethod, totalPrice, context, hasDiffAMT)
                    }
                }else{
                    //取消交易需通知server
                    if (record != null && record.isCancelTran) {
                        midProtocolHelper.sendPID28()
                        if (viewModel.payingByMID) {
                            viewModel.payingByMID = false
                        }
                    }
                    // A record with details shows either the Apple Pay failure dialog (bound-trade
                    // failure, using the record's price) or a failure dialog with the record's
                    // text; without details only a short toast appears.
                    if (record != null && record.haveDetails()) {
                        if (record.isBindTradeAndFail) {
                            applyPayFailShow(context, record.totalPrice)
                        }else{
                            PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                    title = context.getString(R.string.payment_failed),
                                    msg = record.baseText,
                                    isCancelable = false,
                                    firstOption = PublicMsgOption(
                                        optionText = context.getString(R.string.confirm)
                                    )
                                )
                            )
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.payment_failed), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Switches the payment page into fixed-fare re-payment mode and queues a failure dialog whose
     * ApplyPayFail type carries the price for the retry.
     */
    fun applyPayFailShow(context: Context, price: Int) {
        paymentState.isFixedFareRePaymentMode = true
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = context.getString(R.string.payment_failed),
                msg = context.getString(R.string.bind_trading_fail),
                isCancelable = false,
                firstOption = PublicMsgOption(
                    optionText = context.getString(R.string.i_know)
                ),
                specialMsgType = SpecialMsgType.ApplyPayFail(price)
            )
        )
    }

    /**
     * Compares the collected amount with the expected fare. A mismatch shows the wrong-amount
     * message (not when hasDiffAMT), forces Main and requests a P4D11 check. A match reports the
     * fare unless the launch-transaction path already did. Example: finalPrice 250 with amount 250
     * reports; amount 200 is a mismatch. A quotation job with qAmount 500 and amount 500 reports;
     * a null qAmount counts as a mismatch. Nothing happens without a current job.
     */
    private fun finishAndToComplete(resultType: Int, amount: Int, context: Context, hasDiffAMT: Boolean = false) {
        val currentJob = ApplicationStateManager.job
        if (currentJob != null) {
            val fareDetermine = paymentState.fareDetermine
            // 收取金額與確認車資不符
            val originalCondition = if (currentJob.isQuotation || fareDetermine == null) {
                true
            } else {
                val intRes = amount != fareDetermine.finalPrice
                intRes
            }
            // 一口價：收取金額等於一口價時不進入此流程
            val quotationPriceCondition = if (currentJob.isQuotation) {
                val quotationPrice = currentJob.jobExInfo?.quotation?.qAmount
                if (quotationPrice != null) {
                    amount != quotationPrice
                } else {
                    true
                }
            } else {
                true // 不是一口價，不需要額外判斷
            }
            if (originalCondition && quotationPriceCondition) {
                // Runs in viewModelScope, so the message and navigation happen on the view model's
                // main dispatcher.
                viewModel.viewModelScope.launch {
                    if (!hasDiffAMT){
                        PublicMsgManager.addCommonMsg(
                            CommonMsgInfo.createMsg(
                                context.getString(
                                    R.string.wrong_amount
                                ), context.getString(R.string.msg_error_amount_diff)
                            )
                        )
                    }
                    viewModel.changeMandatoryNavigateName("Main", "money not same")
                    paymentState.isNeedCheckP4D11 = true
                }
            } else {
                // When the transaction was launched with jobLaunchTran, the fare was already sent,
                // so no report is made here and the wait flags are left unchanged.
                if (!paymentState.isJobLaunchTran) {
                    val paymentMethod = paymentState.startPaymentMethod?.code
                    if (currentJob.isDesignatedDriverMission) {
                        val tripType: Int = if (currentJob.isHourlyDriverMission) 3 else 1
                        viewModel.socketHelper?.jobReportSubDriver(
                            currentJob.id,
                            tripType,
                            paymentMethod ?: 0,
                            amount,
                            resultType,
                            paymentState.fareDetermine?.dist ?: 0,
                            paymentState.fareDetermine?.waitingTime ?: 0,
                            viewModel.missionPageState.waitingTime?.waitingTimes ?: listOf()
                        )
                    } else {
                        viewModel.socketHelper?.jobReport(
                            currentJob.id,
                            paymentMethod ?: 0,
                            amount,
                            resultType,
                            paymentState.fareDetermine?.meterFare ?: 0
                        )
                    }
                    paymentState.isNeedWaitCheckApplePay = false
                    // Completion now waits for P4D12, and any pending Apple Pay check is dropped.
                    paymentState.isNeedWaitP4D12 = true
                }
            }
        }
    }

    /**
     * Asks the server to price a sub-driver trip: type 1 for Wine, otherwise 3; distance is the
     * mileage difference times 1000, e.g. start 12 and end 15 give 3000. Waiting seconds come from
     * waitTimeFormat, or 0 when it is unset. The reply arrives as P4D10.
     */
    fun jobDeterminePriceSubDriver(job: Job) {
        val tripType: Int = if (job.jobExInfo?.requireType == JobRequireType.Wine) 1 else 3
        val distance = (job.endMiles - job.startMiles) * 1000
        val second: Int = paymentState.waitTimeFormat?.getTotalSecond() ?: 0
        viewModel.socketHelper?.jobDeterminePriceSubDriver(
            job.id,
            tripType,
            distance,
            second,
            job.startMiles,
            job.endMiles
        )
    }

    /**
     * Path without a launched transaction: clearing isJobLaunchTran lets finishAndToComplete send
     * the report later, and isSent4018 marks the confirm as sent before it goes out.
     */
    fun jobChangedConfirmForNotJobLaunchTran(jobId: String?, money: String?, payType: Int) {
        paymentState.isJobLaunchTran = false
        paymentState.startPaymentMethod = paymentState.selectPaymentMethod
        paymentState.isSent4018 = true
        jobChangedConfirm(jobId, money, payType)
    }

    /**
     * isSent4018 is set before the method check; when no payment method is selected, nothing is
     * sent. isSetWait makes completion wait for P4D12, and for Apple Pay also for the Apple Pay
     * check.
     */
    fun jobChangedConfirmForJobLaunchTran(job: Job, isSetWait: Boolean = false, isApplePay: Boolean = false) {
        paymentState.startPaymentMethod = paymentState.selectPaymentMethod
        paymentState.isSent4018 = true
        paymentState.startPaymentMethod?.run {
            if (isSetWait) {
                paymentState.isNeedWaitCheckApplePay = isApplePay
                paymentState.isNeedWaitP4D12 = true
            }
            paymentState.isJobLaunchTran = true
            val requireType = job.jobExInfo?.requireType
            // Wine and TimeToTime launch a sub-driver transaction and confirm the same finalFare
            // shown on the determined-price page.
            if (requireType == JobRequireType.Wine || requireType == JobRequireType.TimeToTime) {
                val displayDetermineJobPrice = paymentState.displayDetermineJobPrice
                val missionType = if (job.jobExInfo?.requireType == JobRequireType.Wine) 1 else 3
                viewModel.socketHelper?.jobLaunchTranSubDriver(
                    job.id,
                    missionType,
                    displayDetermineJobPrice.finalFare,
                    code,
                    paymentState.fareDetermine?.dist ?: 0,
                    paymentState.fareDetermine?.waitingTime ?: 0,
                    viewModel.missionPageState.waitingTime?.waitingTimes
                )
                viewModel.socketHelper?.jobChangedConfirm(job.id, displayDetermineJobPrice.finalFare.toString(), code)
            } else {
                // A quotation sends its qAmount with meter price 0; other jobs send the determined
                // final price and meter fare. Example: qAmount 600 gives (600, 0); finalPrice 320
                // with meterFare 300 gives (320, 300). Missing values become 0.
                val quotationPrice = if (job.isQuotation) job.jobExInfo?.quotation?.qAmount ?: 0 else paymentState.fareDetermine?.finalPrice ?: 0
                val meterPrice = paymentState.fareDetermine?.meterFare ?: 0
                viewModel.socketHelper?.jobLaunchTran(job.id, quotationPrice, if (job.isQuotation) 0 else meterPrice, code)
                val diffAmt = paymentState.jobPaymentStatus?.diffAmt ?: 0
                // The confirm is not sent while a positive difference amount is pending. It confirms
                // the same price the transaction was launched with.
                if (diffAmt <= 0) {
                    viewModel.socketHelper?.jobChangedConfirm(job.id, quotationPrice.toString(), code)
                }
            }
        }
    }

    /**
     * Fixed-fare Apple Pay: the bound method is selected, both the Apple Pay check and P4D12 are
     * awaited, and the quoted amount is sent as both the price and the meter price, then
     * confirmed. A missing qAmount sends 0.
     */
    fun applePayFixedFareForJobLaunchTran(job: Job) {
        paymentState.startPaymentMethod = PaymentMethod.ApplePayBind()
        paymentState.isNeedWaitCheckApplePay = true
        paymentState.isNeedWaitP4D12 = true
        paymentState.isJobLaunchTran = true
        paymentState.isSent4018 = true
        paymentState.startPaymentMethod?.run {
            val quotationPrice = job.jobExInfo?.quotation?.qAmount ?: 0
            val meterPrice = quotationPrice
            viewModel.socketHelper?.jobLaunchTran(job.id, quotationPrice, meterPrice, code)
            viewModel.socketHelper?.jobChangedConfirm(job.id, quotationPrice.toString(), code)
        }
    }

    /**
     * The driver confirmed receiving the passenger's paper signature slip. The fare is reported
     * like the other launch-transaction payments, and completion then waits for P4D12.
     */
    fun paperSignatureConfirm(job: Job) {
        // isSetWait is true and isApplePay keeps its default false, so isNeedWaitCheckApplePay is
        // cleared and isNeedWaitP4D12 is set.
        jobChangedConfirmForJobLaunchTran(job, true)
    }

    fun jobChangedConfirm(jobId: String?, money: String?, payType: Int) { viewModel.socketHelper?.jobChangedConfirm(jobId, money, payType) }

    /**
     * The server answers with P4D10, handled by handleDetermineJobPrice.
     */
    fun jobDeterminePrice(jobId: String?, fare: Int) { viewModel.socketHelper?.jobDeterminePrice(jobId, fare) }

    /**
     * Parses the P4D10 array by index: 0 status, 1 message, 3 price type, 13 final fare; 8 to 11
     * and 14 for price types 1 and 3; 4 for the meter fare. Replies are ignored when there is no
     * current job, and any parse error is recorded without changing the page.
     */
    private fun handleDetermineJobPrice(context: Context, log: Logger, response: String) {
        val currentJob = ApplicationStateManager.job
        if (currentJob != null) {
            if (paymentState.isCheckP4D09ForInputEndMileage) { paymentState.isCheckP4D09ForInputEndMileage = false }
            try {
                val jsonArray = JSONArray(response)
                val status = jsonArray.getInt(0) // (int) 結果(正號成功，負號錯誤)
                val errorMsg = jsonArray.getString(1) // (string) 錯誤訊息
                log.debug("P4D10 status and error msg = $status,$errorMsg")
                // A negative status shows the server's message and leaves the payment state
                // unchanged.
                if (status < 0) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
                    return
                }
                // These values are unused, but a missing index still throws and ends parsing in
                // the catch block.
                jsonArray.getString(2)
                val priceType = jsonArray.getInt(3) // 計價類型
                jsonArray.getInt(12)
                val finialFare = jsonArray.getInt(13) // 車資
                var billInfo: JSONObject? = null
                // Types 1 and 3 are distance and time priced, food delivery is checked next, and
                // every other reply is taken as the answer to a meter-fare check.
                if (priceType == 1 || priceType == 3) {
                    val calculationDist = jsonArray.getInt(8) //計算里程
                    val waitingTime = jsonArray.getInt(9) //等候秒數
                    // GPS distance stays null when the element is JSON null, which later shows as
                    // 0.0.
                    val gpsDist = if (!jsonArray.isNull(10)) jsonArray.optInt(10) else null // GPS里程
                    if (!jsonArray.isNull(11)) {
                        billInfo = jsonArray.getJSONObject(11) // 費用說明 ["code": "金額"]
                    }
                    val usedTotalTimes = jsonArray.getInt(14) //使用時間(分鐘)
                    val fareDetermine = FareDetermine().apply {
                        dist = calculationDist
                        this.waitingTime = waitingTime
                        finalPrice = finialFare
                    }
                    // fareDetermine is replaced before the zero-fare check, so a reply without
                    // bill info and a non-positive fare still overwrites it.
                    paymentState.fareDetermine = fareDetermine
                    if (billInfo == null && finialFare <= 0) {
                        Toast.makeText(context, context.getString(R.string.msg_error_dist_determine_no_work), Toast.LENGTH_SHORT).show()
                        return
                    }
                    val displayDetermineJobPrice = DisplayDetermineJobPrice()
                    displayDetermineJobPrice.priceType = priceType
                    if (priceType == 1) {
                        // Waiting seconds split into h:m:s, e.g. 3725 gives 5 s, 2 min, 1 h.
                        displayDetermineJobPrice.waitSecond = waitingTime % 60 // 秒
                        displayDetermineJobPrice.waitMinute = waitingTime / 60 % 60 // 分
                        displayDetermineJobPrice.waitHour = waitingTime / 60 / 60 // 時
                    } else {
                        // Used minutes split into hours and minutes, e.g. 135 gives 2 h 15 min.
                        displayDetermineJobPrice.useTimeMinute = usedTotalTimes % 60
                        displayDetermineJobPrice.useTimeHour = usedTotalTimes / 60
                        displayDetermineJobPrice.scheduleTime = taskTimeFormat.format(currentJob.reserveDate)
                        displayDetermineJobPrice.taskCompleteTime = taskTimeFormat.format(Calendar.getInstance().time)
                    }
                    val billInfoItems: MutableList<BillInfoItem> = ArrayList()
                    if (billInfo != null) {
                        // Each key of the bill JSON becomes one BillInfoItem, with its value read
                        // as a string.
                        val iterator = billInfo.keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            val value = billInfo.optString(key)
                            val billInfoItem = BillInfoItem(key, value)
                            billInfoItems.add(billInfoItem)
                        }
                    }
                    displayDetermineJobPrice.billInfoList = billInfoItems
                    displayDetermineJobPrice.finalFare = finialFare
                    // Integer division drops the remainder, e.g. 3500 gives 3, while gpsDist keeps
                    // decimals, so 3500 gives 3.5.
                    displayDetermineJobPrice.agentLength = calculationDist / 1000
                    displayDetermineJobPrice.gpsDist = gpsDist?.let { it.toDouble() / 1000 } ?: 0.0

                    paymentState.displayDetermineJobPrice = displayDetermineJobPrice
                    val determinedPrice = paymentState.displayDetermineJobPrice
                    val mileage = context.getString(R.string.mileage_format, determinedPrice.agentLength)
                    val start = context.getString(R.string.mileage_format, currentJob.startMiles)
                    val endMileage = context.getString(R.string.mileage_format, currentJob.endMiles)
                    if (priceType == 1) {
                        // The dialog callback loads the Wine payment options and only then
                        // navigates to the wine fare page.
                        viewModel.mainBottomSheetDialogState.showKiloMeterDialog(mileage, start, endMileage) {
                            paymentState.getPayment(currentJob, PaymentPage.Wine)
                            viewModel.mandatoryNavigateName = "MissionFareForWine"
                        }
                    } else {
                        val usedTimeTitle = context.getString(
                            R.string.use_total_time_format,
                            paymentState.displayDetermineJobPrice.useTimeHour,
                            paymentState.displayDetermineJobPrice.useTimeMinute
                        )
                        viewModel.mainBottomSheetDialogState.showKiloMeterWithTimeDialog(mileage, start, endMileage, usedTimeTitle) {
                            paymentState.getPayment(currentJob, PaymentPage.Wine)
                            viewModel.mandatoryNavigateName = "MissionFareForWine"
                        }
                    }
                } else if (currentJob.jobExInfo?.requireType == JobRequireType.FoodDelivery) {
                    // Food replies are used only after checkPaymentDisplay armed the flag; the
                    // flag is cleared so a repeated reply does not navigate again.
                    if (paymentState.isCheckP4D10ForFoodMission) {
                        paymentState.isCheckP4D10ForFoodMission = false
                        paymentState.foodFarePrice = jsonArray.getInt(13)
                        val payTypeName = currentJob.jobExInfo?.custPayInfo?.title
                        log.debug("food payment type: $payTypeName")
                        paymentState.getPayment(currentJob, PaymentPage.FoodDelivery)
                        viewModel.mandatoryNavigateName = "MissionFareForFood"
                    }
                } else {
                    // The meter fare at index 4 must equal the pending input check. Example: a
                    // check of 300 and a reply with 300 at index 4 and 320 at index 13 store
                    // finalPrice 320 and meterFare 300 and end the resend loop. Replies that
                    // differ, or arrive with no pending check, are ignored.
                    val fare = jsonArray.getInt(4)
                    paymentState.missionFareInputCheck?.let {
                        if (it.fare == fare) {//檢查輸入亦得是同一筆金額
                            val fareDetermine = FareDetermine()
                            fareDetermine.finalPrice = finialFare
                            fareDetermine.meterFare = fare
                            paymentState.fareDetermine = fareDetermine
                            paymentState.isReSendingFare = false
                            paymentState.missionFareInputCheck = null
                            paymentState.cancelMissionFareInputJob()
                        }
                    }
                }
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().log("【非閃退】FareState - P4D10 JSONException")
                FirebaseCrashlytics.getInstance().recordException(e)
                log.debug("P4D10 JSONException: ${e.message}")
            }
        }
    }

    /**
     * Releases the P4D12 wait flag so a later status is not handled as an awaited reply.
     */
    fun isCheckP4D12Init() { paymentState.isCheckP4D12 = false }

    /**
     * Cancels and drops the shared coroutinesJob from the main page package.
     */
    fun check4D12JobStop() {
        coroutinesJob?.cancel()
        coroutinesJob = null
    }

    /**
     * Classifies a P4D12 status for the current job, in this order: error status, Auth, UnKnow,
     * finished, other. Replies are ignored without a current job.
     */
    fun handlePaymentStatus(context: Context, jobPaymentStatus: JobPaymentStatus) {
        val currentJob = ApplicationStateManager.job ?: return
        log.debug("handlePaymentStatus check")
        if (paymentState.isCheckP4D12) { coroutinesJob?.cancel() }
        val jobStatus = jobPaymentStatus.jobStatus ?: 0 //serve taskStatus
        val isTranEnd = jobPaymentStatus.isTranEnd == "Y" //是否交易完成
        // Job statuses 1, 3 and 4 count as done, alongside an isTranEnd of "Y".
        val isJobDone = (jobStatus == 1 || jobStatus == 3 || jobStatus == 4)
        // A negative status shows the error, releases the wait flag and stops; the check job is
        // not cancelled here.
        if ((jobPaymentStatus.status ?: 0) < 0) {
            Toast.makeText(context, jobPaymentStatus.errorMsg, Toast.LENGTH_SHORT).show()
            log.debug("handlePaymentStatus toast error status")
            isCheckP4D12Init() //放開等待鎖
            return
        }
        // An authorized transaction completes with the quotation amount and status D5, unless a
        // quotation fare hint still needs confirming.
        if(jobPaymentStatus.isTranEnd == "Auth"&&!paymentState.shouldQuotationFareHintConfirm) {
            isCheckP4D12Init()
            check4D12JobStop()
            missionCompleteHandle(quotationAmount = jobPaymentStatus.quotationAmount, status = "D5")

        } else if (!(isJobDone || isTranEnd) && TextUtils.equals(
                jobPaymentStatus.isTranEnd, "UnKnow"
            )
        ) {           //結案後但交易未完成
            isCheckP4D12Init()
            log.debug("unknow check")

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                delay(1000)
                paymentState.isNeedCheckP4D11 = true
            }

        } else if (isJobDone || isTranEnd) {
            // When both a determined fare and transaction info exist, they must match, or handling
            // stops with the wait flag released. Example: finalPrice 320 and FinialFare 300 stop
            // here.
            val tranInfo = jobPaymentStatus.tranInfo
            // 交易金額與確認車資不一致時不繼續
            paymentState.fareDetermine?.let { fareDetermine ->
                tranInfo?.let { tranInfo ->
                    var isTotalPriceSame = false
                    fareDetermine.finalPrice.let {
                        isTotalPriceSame = it == tranInfo.FinialFare
                    }
                    if (!isTotalPriceSame) {
                        isCheckP4D12Init()
                        log.debug("handlePaymentStatus unsame price")
                        return
                    }
                }
            }
            log.debug("changeMandatoryNavigateName isJobDone $isJobDone")
            isCheckP4D12Init()      //放開等待鎖
            check4D12JobStop()
            // A finished job completes with D1; an ended transaction on an unfinished job
            // completes with D2.
            if (isJobDone) {
                missionCompleteHandle(manualPaidAmount = tranInfo, status = "D1")
            } else {
                missionCompleteHandle(manualPaidAmount = tranInfo, status = "D2")
            }
        } else {
            // Any other status is used only while a P4D12 is awaited. A manual paid amount above 0
            // opens the manual paid detail page; otherwise Apple Pay authorization is taken from
            // "AuthAP" and the fare page is chosen.
            var hasPaschaseDone = false

            jobPaymentStatus.manualPaid?.amount?.let {
                if (it > 0) {
                    hasPaschaseDone = true
                    log.debug("handlePaymentStatus 有收到手動付款資訊:${jobPaymentStatus.manualPaid}")
                }
            }
            if (paymentState.isCheckP4D12) {
                paymentState.isCheckP4D12 = false
                paymentState.jobPaymentStatus = jobPaymentStatus
                check4D12JobStop()
                if (hasPaschaseDone) {
                    viewModel.mandatoryNavigateName = "MissionManualPaidDetail"
                } else {
                    currentJob.applePayAuth = jobPaymentStatus.isTranEnd == "AuthAP"
                    checkPaymentDisplay(context, currentJob, jobPaymentStatus)
                }
            }
        }
    }

    /**
     * Clears the determined fare and reports the manual payment details for the job.
     */
    fun manualPaidEndMission(job: Job, detailsList: List<ManualPaidDetails>) {
        paymentState.fareDetermine = null
        viewModel.socketHelper?.jobReport(job.id, detailsList)
    }

    /**
     * Designated-driver jobs go to end-mileage input. Food delivery either requests its fare with
     * P4D10 or, when nothing is collected, asks to complete with D2. Electricity and every other
     * type go to their fare input pages.
     */
    fun checkPaymentDisplay(context: Context, job: Job, jobPaymentStatus: JobPaymentStatus) {
        if (job.isDesignatedDriverMission) {
            viewModel.mandatoryNavigateName = "InputEndMileage"
        } else {
            when (job.jobExInfo?.requireType) {
                JobRequireType.FoodDelivery -> {
                    // 外送任務驗收流程
                    val deliveryCollection = jobPaymentStatus.deliveryCollection
                    // A missing collection or any non-zero value counts as paid; only an explicit
                    // 0 is treated as nothing to collect.
                    val foodIsPay = deliveryCollection?.collection == null || deliveryCollection.collection != 0
                    if (foodIsPay) {
                        //外送任務不直接進入日結畫面，先透過 P4D10 取得車資
                        paymentState.isCheckP4D10ForFoodMission = true
                        viewModel.socketHelper?.mealJobDeterminePrice(job.id, 0)
                    } else {
                        PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                title = context.getString(R.string.mission_complete_button),
                                msg = context.getString(R.string.food_mission_no_money),
                                isCancelable = false,
                                firstOption = PublicMsgOption(
                                    optionText = context.getString(R.string.confirm),
                                    optionAction = {
                                        missionCompleteHandle(manualPaidAmount = jobPaymentStatus.tranInfo, status = "D2")
                                    }
                                ),
                                secondOption = PublicMsgOption(
                                    optionText = context.getString(R.string.cancel)
                                )
                            )
                        )
                    }
                }

                JobRequireType.Electricity -> {
                    paymentElectricityPageCheck(job)
                }
                else -> {
                    paymentNormalPageCheck(job)
                }
            }
        }
    }

    /**
     * Loads the electricity payment options and clears the determined fare, the inputs and the
     * meter check before navigating.
     */
    private fun paymentElectricityPageCheck(currentJob: Job) {
        paymentState.getPayment(currentJob, PaymentPage.Electricity)
        paymentState.fareDetermine = null
        paymentState.fareInputCheckInit()
        paymentState.inputFare = 0
        paymentState.fareInput = ""
        currentJob.checkMeterInit()
        viewModel.mandatoryNavigateName = "MissionFareForElectricity"
    }

    /**
     * Loads the normal payment options and resets the inputs. For non-quotation jobs with meter
     * info, the meter fare is prefilled and sent for pricing, and MissionFareInputCheck remembers
     * it so the P4D10 reply can be matched. Example: meter fare 300 gives input "300" and a check
     * of 300. Quotation jobs start empty and keep any previous check.
     */
    private fun paymentNormalPageCheck(currentJob: Job) {
        paymentState.getPayment(currentJob, PaymentPage.Normal)
        paymentState.fareInputCheckInit()
        paymentState.inputFare = 0
        paymentState.fareDetermine = null
        paymentState.fareInput = if (currentJob.isQuotation) {""} else {
            paymentState.meterFareInfo?.run { fare.toString() } ?: ""
        }

        if (!currentJob.isQuotation) {
            paymentState.meterFareInfo?.run {
                paymentState.missionFareInputCheck = MissionFareInputCheck(fare)
                viewModel.socketHelper?.jobDeterminePrice(currentJob.id, fare)
            } ?: run {
                paymentState.missionFareInputCheck = null
            }
        }
        currentJob.checkMeterInit()
        viewModel.mandatoryNavigateName = "MissionFareForNormal"
    }

    /**
     * Builds the completion display from the transaction or quotation amount and the status code,
     * then prepares the complete screen. Wine and TimeToTime jobs without a signature set
     * isNeedOpenWineSignature instead of navigating. The block holds paymentState's lock, which
     * only excludes other code locking the same object.
     */
    private fun missionCompleteHandle(manualPaidAmount: TranInfo? = null, quotationAmount: QuotationAmount? = null, status: String) {
        val currentJob = ApplicationStateManager.job
        if (currentJob != null) {
            log.debug("missionCompleteHandle $manualPaidAmount $quotationAmount $status")
            synchronized(paymentState) {
                paymentState.paymentCompleteDisplay = PaymentCompleteDisplay().apply {
                    this.tranInfo = manualPaidAmount
                    this.quotationAmount = quotationAmount
                    this.status = status
                }
                viewModel.missionCompleteState.initUIData(viewModel.context, currentJob, paymentState)
                //酒單且無電子簽單，跳去電子簽單指定頁面
                val jobRequireType = currentJob.jobExInfo?.requireType
                if ((jobRequireType == JobRequireType.Wine || jobRequireType == JobRequireType.TimeToTime) && !currentJob.wineCompleteSign) {
                    paymentState.isNeedOpenWineSignature = true
                } else {
                    viewModel.changeMandatoryNavigateName("MissionComplete", "complete task")
                }
            }
        }
    }

    /** MID 進入付款 */
    fun sendPID20(amt: Int, paySubType: Int) {
        isReceive6302 = false
        callTimeOut6302()
        val message = genPaymentNumber()
        lastPaymentSN = message
        val socketPackage: SocketPackage =
            midProtocolHelper.buildPID20_EnterPayment(message, amt, paySubType)
        retryHandler?.stop()
        retryHandler = PIDSocketRetryHandler(
            viewModel.context,
            socketPackage,
            viewModel.socketHelper,
            201,
            pingTimeout
        )
    }

    /*  取消付款  */
    fun sendPID28() {
        // Cancels using a fresh timestamp serial, not lastPaymentSN, and sends nothing while
        // context is null.
        val sendPlist = ArrayList<String>()
        sendPlist.add(genPaymentNumber())
        val byteData: ByteArray = MIDProtocolHelper.serialized("28", sendPlist)
        if (context != null) {
            viewModel.socketHelper?.sendToMID("28", MIDProtocolHelper.toHexString(byteData))
        }
    }

    /**
     * PID21   	交易確認
     */
    private fun handlePID21(mfo: MIDFeedbackObject, context: Context) {
        log.debug("handle PID21")
        // A PID21 that follows a handled P6302 is dropped once, and the flag is cleared for the
        // next payment.
        if (isReceive6302) {
            log.debug("已收過6302，跳過PID21")
            isReceive6302 = false
            return
        }

        // Body field 8 equal to "D" marks a duplicated trade; only a notice is shown and no amount
        // is recorded.
        if (mfo.body[8] == "D") {//斷碼重送狀況
            log.debug("PID21 發生重複交易")
            PublicMsgManager.addCommonMsg(
                CommonMsgInfo.createMsg(
                    title = context.getString(R.string.duplicated_trade_title),
                    content = context.getString(R.string.duplicated_trade)
                )
            )
            return
        }
        try {
            // Body fields 3, 4 and 6 are the fee, status code and payment type code; a non-numeric
            // fee or type throws into the catch below.
            val fee = mfo.body[3].toInt()
            val status = mfo.body[4]
            val paymentType = mfo.body[6].toInt()

            // Status "0000" is success. With a job, the fee is stored on it, the amount is checked
            // by finishAndToComplete, and a pending positive difference also sends the 4D07
            // report. Without a job, navigation returns to Main.
            if (status == "0000") {
                val currentJob = ApplicationStateManager.job
                if (currentJob != null) {
                    currentJob.run {
                        paymentAmount = fee
                        payType = PayType.MID
                        payStatus = PayStatus.SUCCESS
                    }
                    finishAndToComplete(paymentType, fee, context)
                    var diffAmt = 0
                    paymentState.jobPaymentStatus?.diffAmt?.let { diffAmt = it }
                    if (diffAmt > 0) { call4D07DueTriggeredByDiff() }
                } else {
                    viewModel.mandatoryNavigateName = "Main"
                }

                // Card payment types 1 and 21 also show a success result dialog.
                if (paymentType == 1 || paymentType == 21) {
                    val manualPaidInfo = ManualPaidInfo()
                    manualPaidInfo.isResult = true
                    manualPaidInfo.totalAmount = fee
                    manualPaidInfo.paymentType = PaymentType.getPaymentTypeByCode(paymentType)
                    PublicMsgManager.addManualPaidMsg(manualPaidInfo)
                }
            } else if (paymentType == 95 && status == "1999") {
                // 特例：代碼 1999 顯示連線逾時
                PublicMsgManager.addCommonMsg(
                    CommonMsgInfo.createMsg(
                        title = context.getString(R.string.mid_title),
                        content = context.getString(R.string.mid_timeout_message)
                    )
                )
            } else {
                // Other results show a failure dialog whose text comes from getStringByFailCode,
                // with extra text appended for M218.
                val manualPaidInfo = ManualPaidInfo()
                manualPaidInfo.isResult = false
                manualPaidInfo.paymentType = PaymentType.getPaymentTypeByCode(paymentType)
                manualPaidInfo.errorCode = status
                manualPaidInfo.errorMsg = getStringByFailCode(context, status, paymentType)
                manualPaidInfo.totalAmount = fee
                if (manualPaidInfo.errorCode == "M218") {
                    manualPaidInfo.errorMsg += context.getString(R.string.no_send_sign_english)
                }
                PublicMsgManager.addManualPaidMsg(manualPaidInfo)
            }
            // The analytics event is sent only when no job is active, with success meaning status
            // "0000".
            if (ApplicationStateManager.job == null) {
                viewModel.sendMixpanelEvent(
                    MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                    mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to (status == "0000"))
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("【非閃退】FareState - handlePID26 Exception")
            FirebaseCrashlytics.getInstance().recordException(e)
            ErrorHandler(context).setException(e)
        }
    }

    /**
     * PID27   	顯示訊息-交易資訊
     */
    private fun handlePID27(mfo: MIDFeedbackObject, context: Context) {
        // Body field 3 is shown as the transaction info text.
        PublicMsgManager.addCommonMsg(
            CommonMsgInfo.createMsg(
                title = context.getString(R.string.transaction_info_notify),
                content = mfo.body[3]
            )
        )
    }

    /**
     * Null or empty strings give init, e.g. "" with init -1 gives -1 and "12" gives 12; any other
     * non-numeric text throws NumberFormatException.
     */
    private fun String?.toIntOrInit(init: Int): Int {
        return if (this != null) {
            if (TextUtils.isEmpty(this)) {
                init
            } else {
                this.toInt()
            }
        } else {
            init
        }
    }

    private fun handlePID22(payresult: MIDPayResult, context: Context) {
        log.debug("handle PID22")
        // A duplicated trade only shows a notice and stops before any amount is recorded.
        if (payresult.isDuplicatedTrade) {//斷碼重送狀況
            log.debug("handlePID22 發生重複交易")
            PublicMsgManager.addCommonMsg(
                CommonMsgInfo.createMsg(
                    title = context.getString(R.string.duplicated_trade_title),
                    content = context.getString(R.string.duplicated_trade)
                )
            )
            return
        }
        if (ApplicationStateManager.job == null){
            viewModel.sendMixpanelEvent(MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to payresult.isSuccess))
        }

        // status starts from isSuccess and is forced true when PaymentInfo also reports success.
        var status = payresult.isSuccess
        val totalPrice = payresult.amount.toInt()
        val meterFee: Int = try {
            payresult.requestAmount.toInt()
        } catch (ex: NumberFormatException) {
            FirebaseCrashlytics.getInstance().log("【非閃退】FareState - requestAmount 轉換失敗")
            FirebaseCrashlytics.getInstance().setCustomKey("requestAmount", payresult.requestAmount)
            FirebaseCrashlytics.getInstance().recordException(ex)
            0
        }
        // The total adds the paid amount and the requested amount, e.g. "300" and "20" give 320.
        // An unparsable requested amount counts as 0.
        val totalAmount = totalPrice + meterFee
        // An unparsable payment type falls back to type code 0 after being recorded.
        val paymentType: PaymentType = try {
            PaymentType.getPaymentTypeByCode(payresult.payment_type)
        } catch (ex: NumberFormatException) {
            FirebaseCrashlytics.getInstance().log("【非閃退】FareState - payment_type 轉換失敗")
            FirebaseCrashlytics.getInstance().setCustomKey("payment_type", payresult.payment_type)
            FirebaseCrashlytics.getInstance().recordException(ex)
            PaymentType.getPaymentTypeByCode(0)
        }
        val paymentInfo = PaymentInfo(
            payresult.amount,
            payresult.code,
            "",
            paymentType,
            payresult.requestAmount,
            null,
            null,
            null
        )
        if (paymentInfo.isSuccess()) {
            // A successful biz coupon stores its price on the current job.
            if (paymentInfo.isBizCoupon()) { //抵用券的交易成功
                val bizCoupon = paymentInfo.price!!.toInt()
                ApplicationStateManager.job?.bizCoupon = bizCoupon
            }
            status = true
        }
        //付款結果判斷
        if (status) {
            val manualPaidInfo = ManualPaidInfo()
            val welfareCardDetail = ManualPaidInfo.WelfareCardDetail()
            manualPaidInfo.isResult = true
            manualPaidInfo.totalAmount = totalAmount
            manualPaidInfo.paymentType = paymentType
            welfareCardDetail.cardType = payresult.cardType ?: ""
            // Missing or empty card fields become 0, except balancePoint, which becomes -1.
            welfareCardDetail.amount = payresult.totalAmount.toIntOrInit(0)
            welfareCardDetail.point = payresult.point.toIntOrInit(0)
            welfareCardDetail.balanceAmount = payresult.balanceAmount.toIntOrInit(0)
            welfareCardDetail.balancePoint = payresult.balancePoint.toIntOrInit(-1)
            welfareCardDetail.diffAmount = payresult.diffAmount.toIntOrInit(0)
            welfareCardDetail.autoLoadAmount = payresult.autoLoadAmount.toIntOrInit(0)
            manualPaidInfo.welfareCard = welfareCardDetail
            PublicMsgManager.addManualPaidMsg(manualPaidInfo)
            ApplicationStateManager.job?.run {
                // A positive difference is recorded with the server instead of completing. A
                // quotation sends meter 0 and its qAmount and copies the difference into
                // jobPaymentStatus (left null when that is null); other jobs need a determined
                // fare and socket, or the case is only logged.
                if (welfareCardDetail.diffAmount > 0) { //補差額上報
                    if (this.isQuotation) {
                        viewModel.socketHelper?.diffAmountRecord(
                            this.id,
                            welfareCardDetail.diffAmount,
                            0,
                            this.jobExInfo?.quotation?.qAmount ?: 0
                        )
                        // 使用 copy 方式更新 jobPaymentStatus
                        paymentState.jobPaymentStatus = paymentState.jobPaymentStatus?.copy(
                            diffAmt = welfareCardDetail.diffAmount
                        )
                    } else {
                        val fareDetermine = paymentState.fareDetermine
                        val socketHelper = viewModel.socketHelper
                        if (fareDetermine == null || socketHelper == null) {
                            log.error("handlePID22: diffAmount > 0 但 fareDetermine 為 null 重複付款")
                            FirebaseCrashlytics.getInstance().recordException(NullPointerException("PID22 fareDetermine 為 null"))
                        } else {
                            socketHelper.diffAmountRecord(
                                this.id,
                                welfareCardDetail.diffAmount,
                                fareDetermine.meterFare,
                                fareDetermine.finalPrice
                            )
                        }
                    }
                } else {
                    //不需要補差額
                    paymentAmount = totalAmount
                    meterPrice = totalAmount
                    payStatus = PayStatus.SUCCESS
                    finishAndToComplete(paymentType.code, totalAmount, context)

                }
            } ?: run {
                // A successful payment with no active job returns to Main.
                viewModel.mandatoryNavigateName = "Main"
            }
        } else {
            log.debug("handlePID22_交易失敗")
            // On failure, the MID payment is stopped only when the result's serial differs from
            // the last PID20 serial.
            if(!TextUtils.equals(payresult.sn, lastPaymentSN)){
                stopMidPayment()
            }
        }
    }

    /**
     * With a job, the retry handler is stopped and the payment cancelled with reason code 8;
     * without one, only the handler is stopped, with errors recorded. PID28 is sent and the MID
     * wait cleared in both cases.
     */
    private fun stopMidPayment() {
        val currentJob = ApplicationStateManager.job
        if (currentJob != null) {
            retryHandler?.stop()
            viewModel.socketHelper?.cancelPayment(currentJob.id, 8)
        } else {
            try {
                retryHandler?.stop()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .log("【非閃退】FareState - stopMidPayment retryHandler stop 失敗")
                FirebaseCrashlytics.getInstance().recordException(e)
                log.error("stop retryHandler error", e)
            }
        }
        //通知 server 交易被取消
        midProtocolHelper.sendPID28()
        if (viewModel.payingByMID) {
            viewModel.payingByMID = false
        }

    }

    /**
     * Requests P4D12 for the current job; nothing is sent without one.
     */
    fun jobPaymentStatus() {
        ApplicationStateManager.job?.run {
            viewModel.socketHelper?.jobPaymentStatus(id)
        }
    }

    /**
     * Reports the difference payment as MID with the final fare and meter price from the last
     * payment status, using result code 195 when the driver has MID equipment and 193 otherwise.
     * Missing values become 0 and a missing job id becomes empty. Completion then waits for P4D12.
     */
    private fun call4D07DueTriggeredByDiff() {
        viewModel.socketHelper?.jobReport(
            ApplicationStateManager.job?.id ?: "",
            PayType.MID.code,
            paymentState.jobPaymentStatus?.priceInfo?.finalFare ?: 0,
            if (ApplicationStateManager.driver?.isEquipMID == true) 195 else 193,
            paymentState.jobPaymentStatus?.priceInfo?.meterPrice ?: 0
        )
        //補差額也需要確認其他的狀態機
        paymentState.isNeedWaitP4D12 = true
    }

    /**
     * 開始 read RallaRio, iPass
     */

    fun rallarioIcerPay(total: Int) {
        // Resets the USB-connected flag, then starts payment without the permission-retry bypass.
        if (viewModel.isUsbConnect.value) {
            viewModel.isUsbConnect.value = false
        }
        rallarioIcerPay(total, false)
    }

    /**
     * 連接設備後，稍稍延遲一下後檢查連接狀態
     *
     * @param money 收車資
     */
    private fun delayRallarioIcerPayCheck(money: Int) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            delay(50)
            withContext(Dispatchers.Main) {
                rallarioIcerPay(money, true)
            }
        }
    }

    fun rallarioIcerPay(total: Int, askPermission: Boolean) {
        //檢查是否正在刷卡
        if (isReaderPaying && !askPermission) {
            log.error("Reader paying abort")
            return
        }
        //再次確認是否正在刷卡
        if (mPayListener != null && mPayListener!!.isPaying) {
            log.error("Reader paying abort #2")
            return
        }
        isReaderPaying = true
        //檢查Reader是否有權限
        if (UsbDeviceCheck.hasPermission(context)) {
            performRallarioPay(total)
            return
        }
        if (viewModel.usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.READY) {//USB已就緒，直接付款
            performRallarioPay(total)
        } else if ((viewModel.usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.NO_PERMISSON) ||
            (viewModel.usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.NONE)) {//USB連接失敗，檢查系統權限
            delayRallarioIcerPayCheck(total)
        } else if (viewModel.usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.NO_CONNECT) {//找不到USB設備
            // With no device connected, a failure message is queued whose callback pays once
            // permission exists; the paying flag is released, and a toast appears when the system
            // has no USB host support.
            val info = CommonMsgInfo.createMsg(title = viewModel.context.getString(R.string.payment_failed),
                content = viewModel.context.getString(R.string.rallario_usb_device_no_connect),
                btnConfirm = null,
                callBack = {
                    // 已取得權限時再次付款
                    if (UsbDeviceCheck.hasPermission(context)) {
                        performRallarioPay(total)
                    }
                })
            viewModel.connectDialogID = info.id
            PublicMsgManager.addCommonMsg(info)
            isReaderPaying = false
            if (!viewModel.context.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST) //檢查系統是否有 USB HOST Module 功能
            ) {
                log.debug("usb host hasSystemFeature: ${viewModel.context.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)}")
                Toast.makeText(context, R.string.no_usb_host, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Synchronized on this FareState so two calls cannot create listeners at the same time. A
     * listener still paying ends the call; an idle one is cancelled before replacement.
     */
    @Synchronized
    private fun performRallarioPay(totalPrice: Int) {
        if (mPayListener != null) {
            if (mPayListener!!.isPaying) {
                return
            }
            mPayListener!!.cancel()
        }
        // Sign-on runs alongside the payment; a successful sign-on with a non-empty device id
        // reports that id to the server.
        viewModel.mIcer?.signOnRallaRio(context) { signOnResult ->
            val (success) = signOnResult
            val mIcer = viewModel.mIcer
            val deviceId = mIcer?.deviceId
            if (success && !TextUtils.isEmpty(deviceId)) {
                viewModel.socketHelper?.reportDeviceId(deviceId)
            }
        }
        viewModel.readerStatus = MainViewModel.ReaderStatus.WAITING
        val payListener: Icer.PayListener = object : Icer.PayListener {
            // Success shows the result dialog, then hides the reader status and releases the
            // paying flag.
            override fun onSuccess(card: Icer.Card) {
                if(ApplicationStateManager.job == null){
                    viewModel.sendMixpanelEvent(MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                        mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to true))
                }
                paymentSuccessDialog(card)
                viewModel.readerStatus = MainViewModel.ReaderStatus.DISMISS
                isReaderPaying = false
            }

            override fun onFail(errorCode: String, card: Icer.Card) {
                if(ApplicationStateManager.job == null){
                    viewModel.sendMixpanelEvent(MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                        mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to false))
                }
                val manualPaidInfo = ManualPaidInfo()
                val welfareCardDetail = ManualPaidInfo.WelfareCardDetail()
                manualPaidInfo.isResult = false
                manualPaidInfo.errorCode = errorCode
                // Card-control codes have their own message. Other codes use the iPass or RallaRio
                // table chosen by the card.
                if (Icer.isCardControl(errorCode)) {
                    manualPaidInfo.errorMsg = Icer.getCardControlMessage(context, errorCode)
                } else {
                    manualPaidInfo.errorMsg = context!!.getString(
                            getETicketMessageId(
                                card.nETicket,
                                errorCode
                            )
                        )
                }
                manualPaidInfo.totalAmount = totalPrice
                // The card type title comes from payment type 21 for an IPASS ticket and 1
                // otherwise.
                welfareCardDetail.cardType = if (card.nETicket == ETicket.IPASS) {
                    PaymentType.getPaymentTypeByCode(21).title
                } else {
                    PaymentType.getPaymentTypeByCode(1).title
                }
                manualPaidInfo.welfareCard = welfareCardDetail
                PublicMsgManager.addManualPaidMsg(manualPaidInfo)
                viewModel.readerStatus = MainViewModel.ReaderStatus.DISMISS
                isReaderPaying = false
            }

            override fun onStart() {
                viewModel.readerStatus = MainViewModel.ReaderStatus.READING
            }

            override fun onReadIPass() {
                viewModel.readerStatus = MainViewModel.ReaderStatus.READING
            }
            // A retry hides the reader status and queues a message; pressing retry resumes the
            // reader and returns the status to WAITING. The paying flag stays set.
            override fun onRetry(errorCode: String, retryListener: Icer.RetryListener, card: Icer.Card) {
                viewModel.readerStatus = MainViewModel.ReaderStatus.DISMISS
                val title = viewModel.context.getString(R.string.rallario_retry) + "[" + errorCode + "]"
                val message = viewModel.context.getString(
                    getETicketMessageId(
                        card.nETicket,
                        errorCode
                    )
                )
                PublicMsgManager.addCommonMsg(
                    CommonMsgInfo.createMsg(
                        title = title,
                        content = message,
                        btnConfirm = viewModel.context.getString(R.string.retry),
                        callBack = {
                            retryListener.onRetry()
                            viewModel.readerStatus = MainViewModel.ReaderStatus.WAITING
                        })
                )
            }
            // A timeout shows a message and releases the paying flag.
            override fun onTimeout() {
                if(ApplicationStateManager.job == null){
                    viewModel.sendMixpanelEvent(MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                        mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to false))
                }
                viewModel.readerStatus = MainViewModel.ReaderStatus.DISMISS
                val failTitle = viewModel.context.getString(R.string.payment_timeout)
                val failMsg = viewModel.context.getString(R.string.payment_timeout_content)
                PublicMsgManager.addCommonMsg(CommonMsgInfo.createMsg(title = failTitle, content = failMsg))
                isReaderPaying = false
            }
        }
        val currentJob = ApplicationStateManager.job
        // The listener is stored before pay is called, so isPaying checks see this payment.
        mPayListener = payListener
        viewModel.mIcer?.pay(totalPrice, payListener, currentJob?.id, context)
    }

    private fun paymentSuccessDialog(card: Icer.Card) {
        val cardType: String
        // A non-negative welfare amount marks a welfare card: its name is a city text plus a
        // welfare-type text. Other cards use the IPASS or type 1 title.
        if (card.nWelfareAmount >= 0) {
            val welfareArea = card.nCardCity
            val welfareName: Int
            val welfareCity: String = if (card.nETicket == ETicket.IPASS) {
                ItcCityUtils.getIpassAreaToItcMap(welfareArea)
            } else {
                ItcCityUtils.getRallaRioCityToItcMap(welfareArea)
            }
            // The card area is first mapped with ItcCityUtils; any code not listed falls to the
            // rallario_welfare_taipei text.
            welfareName = when (welfareCity) {
                "02" -> R.string.rallario_welfare_taichung
                "06", "05" -> R.string.rallario_welfare_hsinchu
                "08" -> R.string.rallario_welfare_kaohsiung
                "03" -> R.string.rallario_welfare_taoyuan
                "10" -> R.string.rallario_welfare_newtaipei
                "11" -> R.string.rallario_welfare_changhua
                "13" -> R.string.rallario_welfare_miaoli
                "07" -> R.string.rallario_welfare_nantou
                "12" -> R.string.rallario_welfare_pingtung
                "09" -> R.string.rallario_welfare_hualien
                "14" -> R.string.rallario_welfare_chiayi
                "04" -> R.string.rallario_welfare_taitung
                else -> R.string.rallario_welfare_taipei
            }
            var welfareType: Int
            // Welfare types not listed use the rallario_welfare_old text.
            welfareType = when (card.nWelfareType) {
                WelfareType.WELFARE_TAICHUNG_INDIGENOUS, WelfareType.WELFARE_MIAOLI_INDIGENOUS -> R.string.rallario_welfare_taichung_indigenous
                WelfareType.WELFARE_CARING, WelfareType.WELFARE_CARING_LOW_INCOME -> R.string.rallario_welfare_caring
                WelfareType.WELFARE_TAOYUAN_FUXING -> R.string.rallario_welfare_remote
                WelfareType.WELFARE_PREGNANT -> R.string.rallario_welfare_pregnant
                WelfareType.WELFARE_STUDENT_WELFARE -> R.string.rallario_welfare_student
                else -> R.string.rallario_welfare_old
            }
            cardType = context?.getString(welfareName) + context?.getString(welfareType)
        } else {
            cardType = if (card.nETicket == ETicket.IPASS) {
                PaymentType.getPaymentTypeByCode(21).title
            } else {
                PaymentType.getPaymentTypeByCode(1).title
            }
        }
        // The difference is what the card did not cover, e.g. total 100, card 60 and preferential
        // 30 leave 10, which is recorded instead of completing.
        val diffAmount = card.nTotalAmount - card.nSubAmount - card.nPreferential

        val paymentType: PaymentType = if (card.nETicket == ETicket.IPASS) {
            PaymentType.getPaymentTypeByCode(21)
        } else {
            PaymentType.getPaymentTypeByCode(1)
        }
        val manualPaidInfo = ManualPaidInfo()
        val welfareCardDetail = ManualPaidInfo.WelfareCardDetail()
        manualPaidInfo.isResult = true
        manualPaidInfo.totalAmount = card.nTotalAmount
        manualPaidInfo.paymentType = paymentType
        welfareCardDetail.cardType = cardType
        welfareCardDetail.amount = card.nSubAmount
        welfareCardDetail.point = card.nPreferential
        welfareCardDetail.balanceAmount = card.nBalance
        welfareCardDetail.balancePoint = card.nWelfareAmount
        welfareCardDetail.diffAmount = diffAmount
        welfareCardDetail.autoLoadAmount = card.nAutoLoadAmount
        manualPaidInfo.welfareCard = welfareCardDetail
        PublicMsgManager.addManualPaidMsg(manualPaidInfo)

        val currentJob = ApplicationStateManager.job
        if (currentJob != null) {
            // A quotation records the difference against its qAmount and stores it in
            // jobPaymentStatus; other jobs need a determined fare and socket. When either is
            // missing, the case is only logged and nothing else happens.
            if (welfareCardDetail.diffAmount > 0) {
                if (currentJob.isQuotation) {
                    viewModel.socketHelper?.diffAmountRecord(
                        currentJob.id,
                        welfareCardDetail.diffAmount,
                        0,
                        currentJob.jobExInfo?.quotation?.qAmount ?: 0
                    )
                    // 使用 copy 方式更新 jobPaymentStatus
                    paymentState.jobPaymentStatus = paymentState.jobPaymentStatus?.copy(
                        diffAmt = welfareCardDetail.diffAmount
                    )
                    return
                } else {
                    val fareDetermine = paymentState.fareDetermine
                    val socketHelper = viewModel.socketHelper
                    if (fareDetermine == null || socketHelper == null) {
                        log.error("handlePID22: diffAmount > 0 但 fareDetermine 為 null 補付款 dialog")
                        FirebaseCrashlytics.getInstance()
                            .recordException(NullPointerException("PID22 fareDetermine 為 null"))
                    } else {
                        socketHelper.diffAmountRecord(
                            currentJob.id,
                            welfareCardDetail.diffAmount,
                            fareDetermine.meterFare,
                            fareDetermine.finalPrice
                        )
                        return
                    }
                }
            } else {
                // Without a difference, the card total is checked by finishAndToComplete, and a
                // pending positive difference also sends the 4D07 report.
                finishAndToComplete(paymentType.code, card.nTotalAmount, viewModel.context)
                var diffAmt = 0
                paymentState.jobPaymentStatus?.diffAmt?.let { diffAmt = it }
                if (diffAmt > 0) { call4D07DueTriggeredByDiff() }
            }
        } else {
            // A card payment with no active job returns to Main.
            viewModel.mandatoryNavigateName = "Main"
        }
    }

    /**
     * Any ticket other than iPass, including null, uses the RallaRio table.
     */
    private fun getETicketMessageId(eTicket: ETicket?, errCode: String): Int {
        return if (eTicket == ETicket.IPASS) {
            IPassCodeMap.getMessageId(errCode)
        } else {
            RallaRioCodeMap.getMessageId(errCode)
        }
    }

    /**
     * Lookup order: the payment type's own errorMessages, then card-control codes, then a code
     * table chosen by payment type. Type 5 has fixed bound-card texts, and unknown types use
     * RallaRio_CodeMap.
     */
    private fun getStringByFailCode(context: Context, failCode: String, paymentType: Int): String {
        // An entry that is missing or empty in the type's own errorMessages falls through to the
        // code tables.
        val messageJson = PaymentType.getPaymentTypeByCode(paymentType).errorMessages[failCode] as String?
        if (messageJson?.isNotEmpty() == true) { return messageJson }
        // 都沒有查到錯誤代碼
        if (Icer.isCardControl(failCode)) {
            return Icer.getCardControlMessage(context, failCode)
        }
        return when (paymentType) {
            1 -> context.getString(RallaRioCodeMap.getMessageId(failCode))
            21 -> context.getString(IPassCodeMap.getMessageId(failCode))
            4 -> context.getString(CompanyTicket_CodeMap.getMessageId(failCode))
            2 -> context.getString(CTBC_CodeMap.getMessageId(failCode))
            // 綁定信用卡錯誤
            5 -> {
                // Type 5 returns fixed texts for 1001, 1005 and 1999; any other code fills
                // BINDING_PAYMENT_FAIL with the code.
                when (failCode) {
                    "1001" -> "綁定信用卡交易失敗，扣款逾時。"
                    "1005" -> "綁定信用卡交易失敗代碼:$failCode，發卡銀行拒絕授權，請乘客換卡或改用其他支付方式。"
                    "1999" -> "綁定信用卡交易失敗，代碼:$failCode"
                    else -> context.getString(R.string.BINDING_PAYMENT_FAIL, failCode)
                }
            }
            else -> context.getString(RallaRioCodeMap.getMessageId(failCode))
        }
    }

    /**
     * The serial has one-second resolution, so two calls within the same second return the same
     * string.
     */
    @SuppressLint("SimpleDateFormat")
    private fun genPaymentNumber(): String {
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return sdf.format(Date())
    }

    /**
     * Cancelling the QR code dialog cancels the current job's payment with reason code 5; nothing
     * is sent without a job.
     */
    fun qrCodeDialogCancelCallback() {
        ApplicationStateManager.job?.run {
            log.debug("QRcode cancel")
            viewModel.socketHelper?.cancelPayment(id, 5)
        }
    }
}
