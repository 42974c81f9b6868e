/*
 * Empty composable lambda that emits nothing; _8 passes it as Surface content.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable

internal val ComposableSingletons_MissionAcceptComposeUIKt_7: @Composable() () -> Unit = {}
