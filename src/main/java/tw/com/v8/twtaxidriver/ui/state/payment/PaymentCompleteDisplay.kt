package tw.com.v8.twtaxidriver.ui.state.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.model.QuotationAmount
import tw.com.v8.twtaxidriver.model.TranInfo

/**
 *  付款成功後顯示訊息
 *  紀錄一些付款狀態
 * */
class PaymentCompleteDisplay {
    // 交易資訊
    var tranInfo: TranInfo? by mutableStateOf(null)

    // 報價資訊
    var quotationAmount: QuotationAmount? by mutableStateOf(null)

    // 付款狀態
    var status by mutableStateOf("")
}
