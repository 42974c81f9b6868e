/*
 * Runs a tap-to-phone card payment through the CTBCTapToPhoneSDK singleton. checkPayment checks
 * isSupport and initState, which are set from outside this class. It then registers the client on
 * the first run, or whenever regState says it is not registered, before calling payment.
 * isFirstStart is cleared after the first successful registration, so later payments query the
 * registration state first. Every payment response is turned into a T2PPaymentRecord and sent
 * through the socket helper, and a successful one also invokes tradeSuccess. Failures become
 * toasts through checkError.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import android.content.Context

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK
import com.brisatec.t2p.sdk.data.sdk.T2PPaymentRequest
import com.brisatec.t2p.sdk.data.sdk.T2PPaymentResponse
import com.brisatec.t2p.sdk.data.sdk.T2PRegStateResponse
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterRequest
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterResponse
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogRequest
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogResponse

import java.text.SimpleDateFormat
import java.util.Calendar

import org.slf4j.Logger

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.T2P_Error
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class T2P_PaymentStateObj(
    private val preferenceHelper: PreferenceHelper,
    private val tradeSuccess: (job: Job?, price: Int) -> Unit,
    private val log: Logger,
    private val setToast: (String) -> Unit,
    private val getSocketHelper: () -> SocketHelper?,
    private val getContext: () -> Context
) {

    /**
     * isSupport and initState are public mutable state. sendLog and checkPayment read them before
     * any SDK call.
     */
    var isSupport = false
    var initState: T2P_INIT_STATE = T2P_INIT_STATE.None

    /**
     * Formats the month-to-second part of the transaction number; for example, 5 March 14:07:09
     * gives "0305140709".
     */
    private val sdf = SimpleDateFormat("MMddHHmmss")
    /**
     * Chooses between registering directly and querying the registration state first; it only
     * becomes false after a successful registration.
     */
    private var isFirstStart = true

    fun sendLog(context: Context) {
        // An unsupported device and a failed initialization both show the same message. A
        // supported device in any state other than InitFail or InitIng goes on to send logs.
        if (!isSupport || initState == T2P_INIT_STATE.InitFail) {
            val toastStr = context.getString(R.string.device_does_not_support_fun)
            setToast.invoke(toastStr)
            return
        }

        //client端初始化中 須等待
        if (initState == T2P_INIT_STATE.InitIng) {
            val toastStr = context.getString(R.string.still_initializing_please_wait)
            setToast.invoke(toastStr)
            return
        }

        // The provider authority is the app package name followed by ".provider".
        val request = T2PSendLogRequest(
            context.packageName + ".provider",
        )
        CTBCTapToPhoneSDK.getInstance().sendLog(
            context,
            request
        ) { resultBean: T2PSendLogResponse ->
            if (resultBean.result == 0) {
                val toastStr = resultBean.msg
                setToast.invoke(toastStr)
            }
        }
    }

    fun checkPayment(context: Context, price: Int, job: Job?) {

        // Checked before the generic !isSupport test so that a missing permission gets its own
        // toast. Any other unsupported case returns with only a log line.
        if (!isSupport && initState == T2P_INIT_STATE.PermissionNotGrand) {
            val toastStr = context.getString(R.string.t2p_permission_not_check_init)
            setToast.invoke(toastStr)
            log.debug("CTBCTapToPhone, 權限未許可 無法初始化")
            return
        }

        if (!isSupport) {
            log.debug("CTBCTapToPhone, no support")
            return
        }

        when (initState) {
            T2P_INIT_STATE.None -> {
                log.debug("CTBCTapToPhone none")
            }
            T2P_INIT_STATE.InitIng -> {
                val toastStr = context.getString(R.string.still_initializing_please_wait)
                setToast.invoke(toastStr)
                log.debug("CTBCTapToPhone, 還在初始化中請稍候操作")
            }
            T2P_INIT_STATE.InitFail -> {
                val toastStr = context.getString(R.string.t2p_init_fail_not_use)
                setToast.invoke(toastStr)
                log.debug("CTBCTapToPhone, 初始化失敗")
            }
            T2P_INIT_STATE.InitSuccess -> {

                //是否第一次啟動註冊
                if (isFirstStart) {
                    startRegState(context, price, job)
                } else {
                    checkRegState(context, price, job)
                }
            }
            else -> {}
        }
    }

    //查詢client狀態
    fun checkRegState(context: Context, price: Int, job: Job?) {

        // A result of 1 is taken as registered and goes straight to payment. Any other result
        // re-registers, and registration then pays on success.
        CTBCTapToPhoneSDK.getInstance().regState(context) { resultBean: T2PRegStateResponse ->
            if (resultBean.result == 1) {
                startPayment(context, price, job)
            } else {
                startRegState(context, price, job)
            }
        }
    }

    fun checkError(code: String?, msg: String?) {
        // The message comes from the T2P_Error text for a known code, then the SDK msg, then an
        // empty string. For example, a code that getError does not match, with msg "X", shows "X".
        val message = if (code != null) {
            val t2pError = T2P_Error.getError(code)
            t2pError?.msg ?: msg ?: ""
        } else msg ?: ""
        setToast.invoke(message)
    }

    //註冊client
    fun startRegState(context: Context, price: Int, job: Job?) {
        val config = preferenceHelper.getConfig()
        val request = config?.let {
            T2PRegisterRequest(
                "",
                config.tapToPayStoreNo,
                config.ctbcEnabledPassword,
                config.ctbcEnabledOTP
            )
        }

        log.debug("CTBCTapToPhoneSDK, startReg")
        CTBCTapToPhoneSDK.getInstance().register(
            context,
            request
        ) { resultBean: T2PRegisterResponse ->
            if (resultBean.result == 1) {
                log.debug("CTBCTapToPhone, startReg success")
                startPayment(context, price, job)
                // A failed registration leaves isFirstStart true, so the next checkPayment calls
                // register again.
                isFirstStart = false
            } else {
                checkError(resultBean.code, resultBean.msg)
                log.debug("CTBCTapToPhone, startReg false, error code: ${resultBean.code}")
            }
        }
    }

    //開始刷卡付款
    fun startPayment(context: Context, price: Int, job: Job?) {

        val now = Calendar.getInstance()
        // Keeps the last two digits of the year, so 2024 becomes "24".
        val year = now[Calendar.YEAR].toString().substring(2)
        val time = sdf.format(now.timeInMillis)
        // companyCode is null when there is no driver and "" when the driver has no teamId.
        val companyCode = ApplicationStateManager.driver?.let { it.teamId ?: "" }
        val transactionNoStr =
            getContext.invoke().getString(R.string.tap_to_pay_transaction_no, year, time, companyCode)

        val config = preferenceHelper.getConfig()
        val request = config?.let {
            T2PPaymentRequest(
                config.ctbcTradingAccount,
                config.ctbcTradingPassword,
                price,
                null,
                transactionNoStr,
                null,
                null
            )
        }

        log.debug("CTBCTapToPhone, start payment: $transactionNoStr")

        // The server is told the job's price and the TapToPay method before the SDK payment
        // starts, so this is sent even if the payment later fails.
        if (job != null) {
            getSocketHelper.invoke()?.jobChangedConfirm(
                job.id,
                price.toString(),
                PaymentMethod.TapToPay().code
            )
        }

        CTBCTapToPhoneSDK.getInstance().payment(
            context,
            request
        ) { paymentResponse: T2PPaymentResponse ->
            if (paymentResponse.result == 1) {
                log.debug("CTBCTapToPhone, payment success")
                tradeSuccess.invoke(job, price)
            } else {
                checkError(paymentResponse.code, paymentResponse.msg)
                log.debug("CTBCTapToPhone, payment fail: ${paymentResponse.msg} ,  code: : ${paymentResponse.code}")
            }


            // Runs after both branches, so each payment response is recorded whatever its result;
            // jobId is "" when there is no job.
            val jobId = job?.id ?: ""
            val message = paymentResponse.msg
            paymentResultSendRecord(
                paymentResponse,
                price,
                jobId,
                message,
                transactionNoStr
            )
        }
    }

    //record
    fun paymentResultSendRecord(
        paymentResponse: T2PPaymentResponse,
        price: Int,
        jobId: String,
        msg: String,
        transactionNoStr: String
    ) {

        val isSuccess = paymentResponse.result == 1
        // A success is recorded with code "0000" instead of the SDK code, and result is stored as
        // 1 or 0.
        val errorCode = if (paymentResponse.result == 1) "0000" else paymentResponse.code
        val tDate = paymentResponse.tDate
        val eJNO = paymentResponse.ejno
        val cardNo = paymentResponse.cardno
        val authId = paymentResponse.auth

        val data =
            T2PPaymentRecord(
                transactionNoStr,
                if (isSuccess) 1 else 0,
                price,
                errorCode,
                jobId,
                msg,
                tDate, eJNO, cardNo, authId
            )

        // If getSocketHelper returns null, the record is not sent.
        getSocketHelper.invoke()?.tapToPayTradeRecord(data)
    }


}
