/*
 * Closed set of message shapes: one text, or a front and a back text.
 */
package tw.com.v8.twtaxidriver.model

sealed class DeliveryMessage {
    data class SingleMessage(val frontMsg: String) : DeliveryMessage()
    data class TwoMessage(val frontMsg: String, val backMsg: String) : DeliveryMessage()
}
