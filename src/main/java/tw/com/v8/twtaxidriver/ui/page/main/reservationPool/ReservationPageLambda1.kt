/*
 * Provides a divider composable that takes no parameters.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable

/**
 * Its plain () -> Unit shape fits the divider slot of a Material TabRow.
 */
internal val reservationPageLambda1: @Composable () -> Unit = {
	// Divider間隔線
	TabRowDefaults.Divider()
}
