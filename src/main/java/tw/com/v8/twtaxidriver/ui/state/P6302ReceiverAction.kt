/*
 * Pairs a possibly null job id with a possibly null body string.
 */
package tw.com.v8.twtaxidriver.ui.state

data class P6302ReceiverAction(
    val jobId: String?,
    val bodyStr: String?
)
