/*
 * Turns a payment result reply into a PrepaidRecord plus Compose-observable fields that the UI
 * reads. The reply is a JSON array whose element at index 3 is itself a JSON array of
 * per-transaction objects. checkData fills the fields in place and assigns record only after every
 * detail parses; getStringByFailCode supplies the failure text when a detail carries no message of
 * its own. A later call overwrites the earlier result.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.easycardicer.RallaRioCodeMap
import com.weltavan.easycardicer.IPassCodeMap
import com.weltavan.easycardicer.Icer
import com.weltavan.rd.ivecore.model.PaymentType

import org.json.JSONArray
import org.json.JSONObject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.errorcode.CTBC_CodeMap
import tw.com.v8.twtaxidriver.errorcode.CompanyTicket_CodeMap
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.PaymentInfo
import tw.com.v8.twtaxidriver.model.PrepaidRecord
import tw.com.v8.twtaxidriver.model.PrepaidRecordDetail

/**
 * checkData resets only isResult, jobID and typeInt up front; diffAMT, errorCode and errorMsg are
 * written only on some paths, so they can still hold the previous call's values.
 */
class ManualPaidInfo {
    var record by mutableStateOf<PrepaidRecord?>(null)
    var isResult by mutableStateOf(false)
    var paymentType by mutableStateOf(PaymentType.getPaymentTypeByCode(0))
    var smsMsgSn by mutableStateOf("")
    var totalAmount by mutableIntStateOf(0) //根據預收紀錄，總共應該收的金額
    var jobID by mutableStateOf<String?>(null)
    var typeInt by mutableIntStateOf(0)
    var paymentSN by mutableStateOf("") // 交易序號
    var payerStr by mutableStateOf<String?>(null)
    var payerPhoneCode by mutableStateOf<String?>(null)
    var errorCode by mutableStateOf("")
    var errorMsg by mutableStateOf("")
    var diffAMT by mutableIntStateOf(0) // 差額金額
    /**
     * checkData never touches this; it changes only when reassigned from elsewhere.
     */
    var welfareCard by mutableStateOf(WelfareCardDetail())

    //檢查車資結果
    fun checkData(body: String?, context: Context) {
        /**
         * Built locally and published to record only at the end, so observers never see a
         * half-filled record.
         */
        val prepaidRecord = PrepaidRecord()
        prepaidRecord.jobID = TaxiApplication.JobIDForAppUse
        isResult = false
        jobID = ""
        typeInt = 0

        try {
            // Expected layout: index 1 serial, 2 total amount, 3 details array as a string, 4 SMS
            // serial, 5 payer, 6 payer phone code, optional 7 diff JSON; index 0 is not read. A
            // missing index or wrong type throws and lands in the catch below.
            val jsonArray = JSONArray(body)
            val count = jsonArray.length()

            paymentSN = jsonArray.getString(1) // 交易序號
            totalAmount = jsonArray.getInt(2)
            val details = jsonArray.getString(3) //交易每一筆
            smsMsgSn = jsonArray.getString(4)

            payerStr = jsonArray.getString(5)
            payerPhoneCode = jsonArray.getString(6)

            // With a count of 7 the diff is skipped and diffAMT keeps its prior value.
            if (count >= 8) {
                //差額金額
                val amount = jsonArray.getString(7)
                // The element is JSON text such as {"DiffAMT":50,"DiffPayTypeId":3}, which gives
                // diffAMT 50.
                val diff = Gson().fromJson<DiffAMTObj>(amount, DiffAMTObj::class.java)
                diff?.let {
                    diffAMT = it.diffAMT
                }
            }

            //有交易序號才記錄
            if (smsMsgSn != "") {
                // With an empty SMS serial, transationSN keeps whatever PrepaidRecord starts with.
                prepaidRecord.transationSN = smsMsgSn
            }
            val record = JSONArray(details)
            prepaidRecord.totalPrice = totalAmount
            this.log.debug("prepaid totla_amount = :" + totalAmount)

            //把幾筆交易的JSON字串取出
            val listDetails = mutableListOf<PrepaidRecordDetail>()
            // Each element is read as a string and reparsed, so it must be JSON object text; the
            // Type field is read separately from the Gson mapping to choose the PaymentType.
            for (i in 0 until record.length()) {
                val details = record.getString(i)
                this.log.debug("joo, singlePay = $details")
                val prepaidRecordDetail = PrepaidRecordDetail()
                prepaidRecordDetail.time = System.currentTimeMillis()
                val jsonObject = JSONObject(details.toString())
                val paymentInfo = Gson().fromJson(jsonObject.toString(), PaymentInfo::class.java)

                // A non-numeric Type throws and aborts the whole parse; typeInt ends as the type
                // of the last processed detail and is what getStringByFailCode receives.
                typeInt = jsonObject.getString("Type").toInt()

                val tempPaymentType = PaymentType.getPaymentTypeByCode(typeInt)

                this.log.debug("joo, tempPaymentType = $tempPaymentType")

                paymentInfo.payType = tempPaymentType
                prepaidRecordDetail.payType = tempPaymentType.code
                prepaidRecordDetail.payTypeText = tempPaymentType.title

                val reCode = paymentInfo.reCode

                // Only the exact code "0000" counts as success; any other value, including null,
                // takes the failure path.
                if ("0000" == reCode) {
                    prepaidRecordDetail.isSuccess = true
                    val price = paymentInfo.price
                    // A null price becomes 0; non-numeric text throws and aborts the parse.
                    prepaidRecordDetail.price = if (price != null) Integer.parseInt(price) else 0
                    //如果是儲值的，要把PaymentType調回原先的~紀錄儲值的金額
                    var isSpoiled6302 = false
                    // A success whose type is in the companion list stores its price as the
                    // current job's bizCoupon and does not set paymentType, so a reply with a
                    // single type-10 success leaves paymentType at its earlier value.
                    for (i in DonNotUseMajorPaymentDesc) {
                        if (paymentInfo.payType == PaymentType.getPaymentTypeByCode(i)) {
                            isSpoiled6302 = true
                            val HG = Integer.valueOf(paymentInfo.price)
                            ApplicationStateManager.job?.bizCoupon = HG
                        }
                    }
                    if (!isSpoiled6302) {
                        paymentType = tempPaymentType
                    }
                    val title = tempPaymentType.title
                    this.log.debug("joo, prepaid type = $title")
                }
                else {
                    prepaidRecordDetail.isSuccess = false
                    prepaidRecordDetail.errorCode = reCode

                    //當paymentInfo有回傳 errorMsg 的STRING，就不在用錯誤碼轉換
                    if (TextUtils.isEmpty(paymentInfo.iveErrMsg)) {
                        prepaidRecordDetail.message = getStringByFailCode(context, reCode, typeInt)
                    }
                    else {
                        prepaidRecordDetail.message = paymentInfo.iveErrMsg
                    }
                    val cancelTran = paymentInfo.cancelTran
                    if (cancelTran != null) {
                        prepaidRecordDetail.cancelTran = cancelTran
                    }
                    // Unlike the success path, a failure always sets paymentType, even for types
                    // in the companion list.
                    paymentType = tempPaymentType
                    this.log.debug("joo, just get wrong in spoiled 6302, w.t. ...")
                }
                // Overwritten per detail, so only the last detail decides: [fail, success] gives
                // true and sets no error fields, while [success, fail] gives false.
                isResult = prepaidRecordDetail.isSuccess
                listDetails.add(prepaidRecordDetail)
            }
            prepaidRecord.details = listDetails
            if (!isResult) {
                // With no details, isResult stays false from the reset and both error fields are
                // cleared.
                if (prepaidRecord.details == null || prepaidRecord.details!!.isEmpty()) {
                    errorCode = ""
                    errorMsg = ""
                }
                else {
                    // The error fields are taken from the first failed detail.
                    val failedDetail = prepaidRecord.details!!.firstOrNull { !it.isSuccess }
                        ?: prepaidRecord.details!![0]
                    // When isResult is false the last detail failed, so firstOrNull finds one; the
                    // earliest failure, not the last, supplies code and message.
                    errorCode =
                        failedDetail.errorCode ?: ""
                    errorMsg =
                        failedDetail.message ?: ""

                    if (errorCode == "M218") { //錯誤代碼為M218顯示交易失敗,尚未簽名
                        errorMsg += context.getString(R.string.no_send_sign_english)
                    }
                }
            }
            // Reached only when parsing finishes; on an exception record keeps its previous value,
            // while fields assigned before the failure stay updated.
            this.record = prepaidRecord
        } catch (e: Exception) {
            // The exception is reported to Crashlytics and swallowed, so the caller never sees it.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Plain mutable holder, not Compose state: changing its fields does not notify observers, only
     * replacing welfareCard does. balancePoint starts at -1 while the other numbers start at 0.
     */
    class WelfareCardDetail {
        var cardType = ""
        var point = 0
        var amount = 0  //全部的金額
        var balanceAmount = 0 //剩餘餘額
        var balancePoint = -1
        var diffAmount = 0 //加值差額
        var autoLoadAmount = 0 //卡機自加值金額
    }

    /**
     * Holds the codes 10, 16, 17, 37 and 43 that checkData treats as secondary: their successes go
     * to bizCoupon instead of paymentType.
     */
    companion object {

        //非主要支付方式
        private val DonNotUseMajorPaymentDesc = listOf(10, 16, 17, 37, 43)

        /**
         * getStringByFailCode
         * 透過錯誤碼對照 取得回傳的錯誤訊息字串
         * @code: String Error Status Code
         * @paymentType: int 付款方式 CODE
         * return 回應錯誤訊息
         */
        fun getStringByFailCode(context: Context, code: String?, paymentType: Int): String {
            //先透過各別付款方式去找
            val type = PaymentType.getPaymentTypeByCode(paymentType)
            // Lookup order is the payment type's own errorMessages map, then Icer card-control
            // codes, then a per-type table; the first hit returns.
            val msg = type.errorMessages.get(code)
            if (!msg.isNullOrEmpty()) {
                return msg
            }
            // Checked for every payment type, so a card-control code gets Icer's text even under
            // type 2.
            if (Icer.isCardControl(code)) {
                return Icer.getCardControlMessage(context, code)
            }
            // The raw paymentType int chooses the fallback table; a type without a case, such as
            // 3, uses the same map as type 1.
            when (paymentType) {
                1 -> {
                    return context.getString(
                        RallaRioCodeMap.getMessageId(
                            code
                        )
                    )
                }

                2 -> {
                    return context.getString(
                        CTBC_CodeMap.getMessageId(
                            code
                        )
                    )
                }

                // Type 5 returns fixed text for 1001, 1999 and 1005, and formats
                // BINDING_PAYMENT_FAIL with the code for anything else, including null.
                5 -> {
                    if ("1001" == code) {
                        return "綁定信用卡交易失敗, 扣款逾時. "

                    }
                    else if ("1999" == code) {
                        return "綁定信用卡交易失敗, 代碼:$code"

                    }
                    else if ("1005" == code) {
                        return "綁定信用卡交易失敗代碼:$code, 發卡銀行拒絕授權, 請乘客換卡或改用其他支付方式 "
                    }
                    else {
                        //其他錯誤碼一律回傳綁定支付失敗
                        return context.getString(
                            R.string.BINDING_PAYMENT_FAIL, code)
                    }
                }

                4 -> {
                    return context.getString(
                        CompanyTicket_CodeMap.getMessageId(
                            code
                        )
                    )
                }

                21 -> {
                    return context.getString(
                        IPassCodeMap.getMessageId(
                            code
                        )
                    )
                }

                else -> return context.getString(RallaRioCodeMap.getMessageId(code))
            }
        }
    }
}
