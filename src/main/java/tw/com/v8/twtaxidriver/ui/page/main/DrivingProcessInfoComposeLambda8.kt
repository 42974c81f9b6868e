/*
 * Holds a content lambda with no receiver that draws the ic_more drawable as a Material Icon.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The theme white is applied through Icon's tint parameter rather than an explicit ColorFilter.
 */
internal val DrivingProcessInfoComposeLambda8: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_more),
        tint = white,
        contentDescription = ""
    )
}
