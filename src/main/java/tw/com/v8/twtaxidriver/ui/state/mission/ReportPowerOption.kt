package tw.com.v8.twtaxidriver.ui.state.mission

/**
 * 停電回報選項
 */
data class ReportPowerOption(
    val name: String,
    val isSuccess: Boolean,
    val isOther: Boolean,
)
