/*
 * Holds a prepaid trip's payment details, total price, transaction serial and job ID, and derives
 * checks and display text from the details. isBindTradeAndFail flags a lone failed payment of a
 * listed type, baseText builds a readable summary, and isCancelTran reports any cancelled detail.
 */
package tw.com.v8.twtaxidriver.model

class PrepaidRecord {
    /**
     * Pay types for which isBindTradeAndFail reports a failed single payment.
     */
    private val payShowFailEnum = listOf(5, 38)
    var details: MutableList<PrepaidRecordDetail>? = mutableListOf()
    /**
     * Exposed to Java callers as a plain public field, with no getter or setter.
     */
    @JvmField
    var totalPrice = 0
    var transationSN: String? = null
    var jobID: String? = null
    override fun toString(): String {
        return "PrepaidRecord{" +
                "total_price=" + totalPrice +
                ", transationSN='" + transationSN + '\''.toString() +
                ", jobID='" + jobID + '\''.toString() +
                ", details=" + details +
                '}'.toString()
    }

    /**
     * 此筆訂單是否存在多筆支付方式，或是部國只有一種支付方式
     */
    fun haveDetails(): Boolean {
        // Null details count as size zero, so the result is false.
        val size = if (details != null) details!!.size else 0
        return size > 0
    }

    val isBindTradeAndFail: Boolean
        get() {
            val details = details
            // Only a record with exactly one detail can qualify. For example, one detail with
            // payType 38 and isSuccess false gives true, while any record with two details gives
            // false.
            if (details != null && details.size == 1) {
                val payType = details[0].payType
                return if (payShowFailEnum.contains(payType)) {
                    !details[0].isSuccess
                } else false
            }
            return false
        }

    val baseText: String
        get() {
            val textBuilder = StringBuilder()
            val details = this.details
            // Null or empty details give an empty string with no header.
            if (details != null && details.size > 0) {
                textBuilder.append("隊編金額資訊\n\n")
                for (detail in details) {
                    if (detail.isSuccess) {
                        textBuilder.append(detail.text + "\n")
                    } else {
                        // Failed details show their error code and message instead of the amount.
                        textBuilder.append(detail.errorDesc + "\n")
                    }
                }
            }
            return textBuilder.toString()
        }

    val isCancelTran: Boolean
        get() {
            // Returns at the first detail with cancelTran set, and an empty list gives false.
            for (detail in details!!) {
                if (detail.cancelTran) {
                    return true
                }
            }
            return false
        }
}
