package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableState
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager

/**
 * Action invoked when user confirms the fare input / checkout.
 *
 * Responsibilities:
 * - Send a Mixpanel confirm event.
 * - If there is no active job and the current payment title is one of the listed payment types,
 *   send the payment transaction result to Mixpanel.
 * - Show the next dialog and dismiss the current bottom sheet.
 */
class SubmitFareInputAction(
    private val sendMixpanelEvent: (event: String, properties: Map<String, Any>) -> Unit,
    private val titleResId: Int,
    private val launchNextDialog: MutableState<Boolean>,
    private val bottomSheetDialogDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The confirm event is sent on every invocation, before any job check.
        sendMixpanelEvent(MixpanelEvents.CHECKOUT_CONFIRM_CLICKED.value, mapOf())
        // Passes both when there is no job and when the job's id is null, empty or blank.
        if (ApplicationStateManager.job?.id.isNullOrBlank()) {
            // Titles not listed here send no result event.
            when (titleResId) {
                R.string.title_payment_cash,
                R.string.title_payment_other,
                R.string.title_payment_mpos,
                R.string.title_payment_paper_receipt -> {
                    // no job id: report the payment result as successful here
                    sendMixpanelEvent(MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value, mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to true))
                }
            }
        }
        // The next-dialog flag is set before the sheet is dismissed.
        launchNextDialog.value = true
        bottomSheetDialogDismiss()
    }
}
