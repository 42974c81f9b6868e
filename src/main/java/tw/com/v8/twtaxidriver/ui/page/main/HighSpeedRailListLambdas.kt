/*
 * Wraps the Arrow composable in two separate singleton lambdas, each created once and reused
 * wherever it is passed.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable

// Arrow contents used by HighSpeedRailListComposeUI.kt
object HighSpeedRailListLambda1 {
    val content: @Composable () -> Unit = {
        Arrow()
    }
}

object HighSpeedRailListLambda2 {
    val content: @Composable () -> Unit = {
        Arrow()
    }
}
