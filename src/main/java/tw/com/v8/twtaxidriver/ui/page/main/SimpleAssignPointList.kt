/*
 * Builds the lazy list content for the simple assign point page from the driver's sorted stations.
 * When that list is non-empty it adds one keyed title item and then one item per station. Each
 * station row is drawn by a new SimpleAssignPointStationItem built with the shared page, sheet and
 * driver state. An empty station list adds nothing, not even the title. The content type callback
 * returns null for every index, so all station rows share one type.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.AppThemeTokens

// Content of the simple assign point LazyColumn: a title followed by the sorted stations.
internal class SimpleAssignPointList(
    private val driverState: DriverState,
    private val appState: MainPageState,
    private val assignPointPageState: AssignPointPageState,
    private val mainSheetState: MainSheetState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The title is inside this check, so it only appears when there is at least one station to
        // list.
        if (driverState.stationsSorted.isNotEmpty()) {
            // Keys must be unique within the LazyColumn. Station items below get no key, so
            // Compose keys them by position, and this fixed string cannot clash with them.
            scope.item(key = "simpleStationTitle") {
                // BoxWithConstraints exposes maxWidth to the Text below, so the title can be sized
                // relative to the available width.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppThemeTokens.Spacing.small)
                        .background(AppThemeTokens.Color.CardSurface)
                        .semantics { isTraversalGroup = true }
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                // Nested traversal groups keep screen readers moving through the
                                // title row as one unit before moving on.
                                isTraversalGroup = true
                                // Within the outer group, index 1f orders this row after any
                                // sibling with a lower index, which defaults to 0.
                                traversalIndex = 1f
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title takes half the measured width, for example 180dp of 360dp. Up
                        // to two lines are shown, and any text beyond that is cut off.
                        Text(
                            text = "乘車地選擇：",
                            color = AppThemeTokens.Color.PrimaryText,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontWeight = FontWeight.Bold
                            ),
                            maxLines = 2,
                            modifier = Modifier
                                .width(this@BoxWithConstraints.maxWidth / 2f)
                                .padding(start = AppThemeTokens.Spacing.small)
                        )
                    }
                }
            }
            // Copying the list into a local lets the count and both per-index lambdas share one
            // list reference.
            val stations = driverState.stationsSorted
            // Indices run from 0 to stations.size - 1 and feed both the content type callback and
            // the row lookup, so they stay in range for this list.
            scope.items(
                count = stations.size,
                contentType = SimpleAssignPointStationContentType(stations)
            ) { index ->
                SimpleAssignPointStationItem(
                    items = stations,
                    appState = appState,
                    assignPointPageState = assignPointPageState,
                    mainSheetState = mainSheetState,
                    driverState = driverState
                )(this, index)
            }
        }
    }
}
