/*
 * Pairs a nullable job id with an integer price and has no behaviour of its own.
 */
package tw.com.v8.twtaxidriver.ui.state

data class ApplePayFailAction
    (
    val jobId: String?,
    val price: Int
)
