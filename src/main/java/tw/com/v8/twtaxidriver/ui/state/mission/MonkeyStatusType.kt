package tw.com.v8.twtaxidriver.ui.state.mission

/**
 * 派單小幫手任務狀態
 */
enum class MonkeyStatusType (
    val value: Int
) {
    // 司機手動暫停
    OFF(0),

    // 派單小幫手正常運作，可以處理自動與手動
    AUTO_ON(11),

    // 派單小幫手因故自動暫停，僅處理手動
    AUTO_PAUSED(10),

    // 派單小幫手正常運作，僅處理手動
    MANUAL_ON(21),

    // 派單小幫手暫停
    MANUAL_PAUSED(20);

    /**
     * 是否為 `自動` 模式（開啟或暫停）
     */
    fun isAutoMode() = this == AUTO_ON || this == AUTO_PAUSED

    /**
     * 是否為 `手動` 模式（開啟或暫停）
     */
    fun isManualMode() = this == MANUAL_ON || this == MANUAL_PAUSED

    /**
     * 派單小幫手依啟動模式判斷是否為開啟
     */
    fun isOn() = this == AUTO_ON || this == MANUAL_ON

    /**
     * Values follow a pattern: tens digit 1 means auto and 2 means manual; units digit 1 means on
     * and 0 means paused.
     */
    companion object {
        /**
         * 依數值取得對應的狀態，找不到時為 OFF
         */
        fun fromValue(value: Int) = entries.find { it.value == value } ?: OFF
    }

}
