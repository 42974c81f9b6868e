package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

private class IconButtonContent(private val appState: MainPageState) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        composer.apply {
            // When the masked bits of i equal 0b0010 and the composer may skip, nothing changed
            // and the whole group is skipped.
            if ((i and 0b1011) != 0b0010 || !skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1737423429,
                        i,
                        -1,
                        "tw.com.v8.twtaxidriver.ui.page.main.payment.MissionFareInputForElectricityComposeUI.<anonymous>.<anonymous>.<anonymous> (MissionFareInputComposeUI.kt:1771)"
                    )
                }
                startReplaceGroup(-752120841)
                val changed = changed(appState)
                var value = rememberedValue()
                // Rebuild the handler only when appState changes or nothing is remembered yet, so
                // IconButton keeps a stable onClick.
                if (changed || value == Composer.Empty) {
                    value = NavigateUpAction(appState)
                    updateRememberedValue(value)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = value as () -> Unit
                endReplaceGroup()
                IconButton(
                    onClick = onClick,
                    enabled = true,
                    content = `ComposableSingletons$MissionFareInputComposeUIKt`.`lambda-8`
                )
                // Must pair with traceEventStart above; both check isTraceInProgress.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                skipToGroupEnd()
            }
        }
    }
}
