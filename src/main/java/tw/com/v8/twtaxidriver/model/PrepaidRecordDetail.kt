/*
 * Describes one payment attempt, with display text for a success (payment method and amount) or a
 * failure (error code and message).
 */
package tw.com.v8.twtaxidriver.model

data class PrepaidRecordDetail(
	var price: Int = 0,
	var payType: Int = 0,
	var payTypeText: String? = null,
	var errorCode: String? = null,
	var message: String? = null,
	var time: Long = 0,
	var isSuccess: Boolean = false,
	var cancelTran: Boolean = false
) {

	val text: String
		get() = "付款方式: $payTypeText" + "\n付款金額: " + price

	val errorDesc: String
		get() = "錯誤代碼：$errorCode\n$message"

}
