/*
 * Adds a small fixed vertical gap as one lazy list item.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * This 8.dp Spacer draws nothing; reservationPageLambda4 uses the same pattern with 78.dp.
 */
internal val reservationPageLambda8: @Composable LazyItemScope.() -> Unit = {
	Spacer(modifier = Modifier.height(8.dp))
}
