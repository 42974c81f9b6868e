package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** 返回按鈕（MissionFareInputNormalContent）。 */
internal class MissionFareInputNormalContentBackButton(
    private val onBackClick: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change flags allow it and the composer is skipping, the button is not emitted
        // again and the previous group is kept.
        if ((p2 and 0x0000000B) == 0x00000002 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(-1636269723, p2, -1, "tw.com.v8.twtaxidriver.ui.page.main.payment.MissionFareInputNormalContent.<anonymous>.<anonymous> (MissionFareInputComposeUI.kt:681)")
            // Always enabled, so every click goes straight to onBackClick. The icon's content
            // description is null, so screen readers get no label for it.
            IconButton(
                onClick = onBackClick,
                enabled = true,
                content = {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
