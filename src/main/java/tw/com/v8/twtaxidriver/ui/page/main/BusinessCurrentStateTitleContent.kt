/*
 * Shows BusinessCurrentStateTitle as a lazy-list item, using the stored driver state and colour;
 * the LazyItemScope argument is accepted but not used.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class BusinessCurrentStateTitleContent(private val driverState: DriverState, private val stateStrColor: Color) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        BusinessCurrentStateTitle(driverState, stateStrColor)
    }
}
