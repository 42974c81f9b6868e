package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.state.payment.WaitTimeFormat

/**
 * Checks the typed end mileage against the job's start mileage before moving on to payment.
 */
internal class MileageNextClick(
    private val job: Job,
    private val context: Context,
    private val keyboardController: SoftwareKeyboardController?,
    private val fareState: FareState,
    private val appState: MainPageState,
    private val paymentState: PaymentState,
    private val inputEndMileage: MutableState<String>,
    private val inputWaitTime: MutableState<WaitTimeFormat>
) : Lambda(0),
    Function0<Unit> {
    override fun invoke() {
        // Empty input is ignored with no message. DigitsOnlyInput caps the field at 7 digits, so
        // toInt cannot overflow.
        if (inputEndMileage.value.isEmpty()) return
        val endMileage = inputEndMileage.value.toInt()
        when {
            // Zero or negative distance is rejected. For example, start 1000 and end 1000 gives a
            // distance of 0.
            endMileage <= job.startMiles -> {
                Toast.makeText(
                    context,
                    R.string.msg_error_dist_negative_zero,
                    Toast.LENGTH_SHORT
                ).show()
            }
            (endMileage - job.startMiles) > 999999 -> {
                // A distance above 999999 is rejected. For example, start 5 and end 1000005 gives
                // 1000000.
                Toast.makeText(
                    context,
                    R.string.msg_error_dist_incorrect,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // The keyboard is hidden on every valid entry, including when the confirmation
                // prompt follows.
                keyboardController?.hide()
                // Long wine trips need the driver to confirm the mileage first
                if (job.jobExInfo?.requireType == JobRequireType.Wine &&
                    (endMileage - job.startMiles) >= 20
                ) {
                    // Submission now happens only through the Confirm button. Cancel carries no
                    // listener, so nothing is submitted from it.
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = context.getString(R.string.mileage_tips),
                            msg = context.getString(R.string.mileage_tips_desc),
                            endBtn = PublicMsgOption(
                                text = context.getString(R.string.confirm),
                                listener = ConfirmMileageAction(
                                    fareState = fareState,
                                    context = context,
                                    appState = appState,
                                    job = job,
                                    paymentState = paymentState,
                                    endMileage = endMileage,
                                    inputWaitTime = inputWaitTime
                                )
                            ),
                            startBtn = PublicMsgOption(
                                text = context.getString(R.string.cancel)
                            )
                        )
                    )
                    // Returning here stops the normal path below from submitting a second time.
                    return
                }
                // Submission needs a connected socket. Otherwise the click is dropped.
                if (fareState.checkSocketConnect(context).not()) return
                mileageInputNext(
                    appState = appState,
                    job = job,
                    fareState = fareState,
                    paymentState = paymentState,
                    endMileage = endMileage,
                    waitTime = inputWaitTime.value
                )
            }
        }
    }
}
