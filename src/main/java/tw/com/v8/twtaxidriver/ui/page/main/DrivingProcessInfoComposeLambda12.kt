/*
 * Holds a lazy-list item body that shows the no_schedule_task string as white text, centered
 * horizontally across the full width of the item.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

/**
 * The 160 dp top padding sets the message well below the top of its item. The 16 dp side padding
 * keeps centered text off the edges. Font size 16 and line height 24 are given in dp and converted
 * by dpToSp.
 */
internal val DrivingProcessInfoComposeLambda12: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.no_schedule_task),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 160.dp),
        color = Color.White,
        fontSize = 16.dp.dpToSp(),
        lineHeight = 24.dp.dpToSp(),
        textAlign = TextAlign.Center
    )
}
