/*
 * Compose and navigation helpers that read the current route and convert dp to sp with the
 * composition's density.
 */
package tw.com.v8.twtaxidriver.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavController

/**
 * Null when the back stack is empty or the destination has no route.
 */
fun NavController.currentDestinationName():String? = this.currentBackStackEntry?.destination?.route

/**
 * dp to sp
 * */
@Composable
fun Dp.dpToSp(): TextUnit {
    // Reading LocalDensity ties this to a composition, hence @Composable.
    val density = LocalDensity.current
    with(density) {
        // Inside with(density), this is the Density, so the labeled receiver selects the Dp.
        return this@dpToSp.toSp()
    }
}

/**
 * dp to sp, in the call form dpToSp(x)
 * */
@Composable
@JvmName("dpToSpOf")
fun dpToSp(dp: Dp): TextUnit = dp.dpToSp()
