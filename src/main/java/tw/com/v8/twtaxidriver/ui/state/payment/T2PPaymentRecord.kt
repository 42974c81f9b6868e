/*
 * Holds one tap-to-phone payment outcome, with its transaction number, amount, job and card
 * details, for reporting.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

data class T2PPaymentRecord(
    val transactionNo: String,
    val result: Int,
    val amount: Int,
    val code: String,
    val jobId: String,
    val msg: String,
    val tDate: String?,
    val eJNO: String?,
    val cardNo: String?,
    val authId: String?,
)
