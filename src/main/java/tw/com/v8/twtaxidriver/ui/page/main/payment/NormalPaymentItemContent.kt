package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName

/**
 * Renders one lazy item. Diff-triggered jobs show a read-only amount; other jobs show an editable
 * fare field.
 */
class NormalPaymentItemContent(
    private val isJobTriggeredByDiff:Boolean,
    private val paymentState: PaymentState,
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
    private val job: Job,
    private val fareState: FareState
)
{
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope)
    {
        if(isJobTriggeredByDiff)
        {
            val diffAmt = paymentState.jobPaymentStatus?.diffAmt
            // The amount is truncated, not rounded: a diffAmt of 150.7 shows "$150". A null
            // diffAmt shows "0" with no dollar sign.
            Text(
                text = diffAmt?.let { "$${it.toInt()}" } ?: "0",
                modifier = Modifier.padding(top = 12.dp),
                color = white,
                fontSize = dpToSp(fontFormat.inputFareDp),
                fontWeight = FontWeight.Medium
            )
        }
        else
        {
            // Fare length is capped at the configured fareMaxDigits, or 4 when config or that
            // value is null.
            InputFareTextField(
                appState = appState,
                fare = paymentState.fareInput,
                maxDigits = viewModel.preferenceHelper.config?.fareMaxDigits ?: 4,
                modifier = Modifier.padding(top = 12.dp),
                onFareChanged = {
                    fareInputHandle(filterStr = it, paymentState = paymentState, scope = appState.coroutineScope)
                    // Report the entered fare once typing settles
                    debounce(scope = appState.coroutineScope) {
                        // inputFare is read when the debounced block runs, not when the key was
                        // pressed. Without a socketHelper, nothing is sent.
                        viewModel.socketHelper?.jobDeterminePrice(job.id, fareState.paymentState.inputFare)
                    }
                },
                onFareInputFocused = {
                    viewModel.sendMixpanelEvent(MixpanelEvents.CHECKOUT_AMOUNT_ENTERED.value,
                        mapOf(MixpanelPropertyName.JOB_ID.value to (job.id ?: ""))
                    )
                }
            )
        }

        // Shown in both modes, below the amount or the fare field.
        NormalPaymentInfo(
            paymentState = paymentState,
            job = job,
            isJobTriggeredByDiff = isJobTriggeredByDiff
        )
    }
}
