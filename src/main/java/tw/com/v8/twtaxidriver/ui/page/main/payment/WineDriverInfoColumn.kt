package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice

@Composable
internal fun WineDriverInfoColumn(displayInfo: DisplayDetermineJobPrice, job: Job): LazyListScope.() -> Unit =
    remember(displayInfo, job) {
        {
            // The head is emitted before the driver info so it sits above it. The lambda is
            // remembered until displayInfo or job changes.
            windPaymentHead(displayInfo, job, 38.dp)
            windPaymentDriverInfo(displayInfo, job)
        }
    }
