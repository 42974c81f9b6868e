package tw.com.v8.twtaxidriver

/**
 * The ids of the card readers a ReaderSwitch names (MainViewModel signs on to the EasyCard reader
 * when its switch turns on).
 */
object BaseApplication {
    enum class DeviceId(val id: String) {
        EASY_CARD("EASY_CARD")
    }
}
