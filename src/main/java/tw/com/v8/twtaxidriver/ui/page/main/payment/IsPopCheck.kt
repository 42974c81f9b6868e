package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * True when no job is set, or when the job's id differs from DriverState.paymentJobId.
 */
@Composable
internal fun IsPopCheck(): Boolean =
    remember { derivedStateOf { ApplicationStateManager.job?.let { it.id != DriverState.paymentJobId } ?: true } }.value
