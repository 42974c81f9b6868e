package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.annotation.StringRes

/**
 * A button label as a string resource and the format arguments it takes, e.g. the resend label
 * with the seconds left.
 */
data class ButtonTextResCheck(
    @StringRes val resID: Int,
    val parameter: List<String> = emptyList()
)
