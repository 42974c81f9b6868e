package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * derivedStateOf lets readers recompose only when the resulting Boolean flips.
 */
@Composable
internal fun PaymentMethodDisableCheck(job: Job, paymentState: PaymentState, fareState: FareState, scope: ConstraintLayoutScope): State<Boolean> =
    remember(job, paymentState, fareState, scope) {
        // Quotation jobs are disabled in fixed-fare re-payment mode. Other jobs are disabled while
        // missionFareInputCheck is non-null.
        derivedStateOf { if (job.isQuotation) paymentState.isFixedFareRePaymentMode else fareState.paymentState.missionFareInputCheck != null }
    }
