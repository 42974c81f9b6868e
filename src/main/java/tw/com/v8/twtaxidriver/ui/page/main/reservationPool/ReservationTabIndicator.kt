/*
 * Draws the tab-row indicator for one fixed tab. It moves a 2 dp white bar to that tab's position
 * in the list the tab row supplies.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ReservationTabIndicator(private val tabIndex: Int) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(it: List<TabPosition>) {
        TabRowDefaults.Indicator(
            with(TabRowDefaults) {
                // Looking up it[tabIndex] throws if tabIndex is outside the list, so the index
                // must name a tab that the row actually lays out.
                Modifier.tabIndicatorOffset(it[tabIndex])
            },
            height = 2.dp,
            color = Color.White
        )
    }
}
