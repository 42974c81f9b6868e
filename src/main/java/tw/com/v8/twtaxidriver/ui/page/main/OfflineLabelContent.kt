/*
 * Renders the offline label inside a row. When the display state allows going offline, a tap runs
 * ShowOfflineConfirmAction. That action only queues a confirmation message, so a tap alone changes
 * no state. The driver state, context, sheet state, page state and analytics service are passed
 * unchanged to that action.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.red761E11
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

internal class OfflineLabelContent(private val driverState: DriverState, private val context: Context, private val mainSheetState: MainSheetState, private val appState: MainPageState, private val eventManager: AnalyticsService) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // canOffline both enables the click and chooses the colour, so a label that cannot be
        // tapped is drawn in red761E11 instead of redEB3B21.
        Text(stringResource(R.string.offline), Modifier.clickable(enabled = driverState.displayState.canOffline, onClick = ShowOfflineConfirmAction(driverState, context, mainSheetState, appState, eventManager))
            .padding(horizontal = 16.dp, vertical = 8.dp), if (driverState.displayState.canOffline) {
            redEB3B21
        } else {
            // The text size is 18dp converted through dpToSp, drawn in medium weight.
            red761E11
        }, dpToSp(18.dp), fontWeight = FontWeight.Medium)
    }
}
