package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/** 標題文字（MissionFareInputNormalContent）。 */
internal class MissionFareInputNormalContentTitle(
    private val title: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change flags allow it and the composer is skipping, the text is not emitted
        // again and the previous group is kept.
        if ((p2 and 0x0000000B) == 0x00000002 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is in progress. The start and end calls must stay
            // paired around the content.
            if (isTraceInProgress()) traceEventStart(1565912291, p2, -1, "tw.com.v8.twtaxidriver.ui.page.main.payment.MissionFareInputNormalContent.<anonymous>.<anonymous> (MissionFareInputComposeUI.kt:673)")
            Text(
                text = title,
                color = white,
                fontSize = 20.dp.dpToSp()
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
