package tw.com.v8.twtaxidriver.ui.state.payment

/**
 * One line of the fee explanation of a P4D10 answer: its code or title and the amount text.
 */
data class BillInfoItem(
    val title: String,
    val content: String
)
