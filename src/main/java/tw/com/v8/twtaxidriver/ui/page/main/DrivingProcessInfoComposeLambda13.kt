/*
 * Holds a row-scoped content lambda that draws the detail string resource in the theme's white, at
 * size 16 dp converted through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver means it can only be invoked inside a Row-like scope.
 */
internal val DrivingProcessInfoComposeLambda13: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.detail),
        color = white,
        fontSize = 16.dp.dpToSp()
    )
}
