/*
 * Supplies the schedule page's back-arrow button, which navigates up through the main page state
 * when tapped.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

fun ScheduleBackButton(appState: MainPageState): @Composable () -> Unit = {
                IconButton(
                    onClick = remember(appState) { ScheduleNavigateUp(appState) },
                    enabled = true,
                    content = {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                )
    }
