package tw.com.v8.twtaxidriver.ui.state

/**
 * A card reader turned on or off: [id] is the reader's device id, [readerSwitchStatus] whether it
 * is on.
 */
data class ReaderSwitch(
    val id: String = "",
    val readerSwitchStatus: Boolean = false,
)
