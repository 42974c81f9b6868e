/*
 * Draws a lazy-list item: a white 36dp progress spinner near the top of a 150dp column, with the
 * caller's modifier applied first.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.theme.white

class PoolTaskLoadingSpinner(
    private val loadModifier: Modifier,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The 150dp height is chained after loadModifier, so a height already set in loadModifier
        // wins over it. With Arrangement.Top and 32dp of top padding, the spinner spans 32dp to
        // 68dp of the 150dp column.
        Column(
            modifier = loadModifier
                .height(150.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding comes before size, so it sits outside the 36dp box and the indicator
            // keeps its full 36dp height.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(
                        top = 32.dp
                    )
                    .size(36.dp),
                color = white
            )
        }
    }
}
