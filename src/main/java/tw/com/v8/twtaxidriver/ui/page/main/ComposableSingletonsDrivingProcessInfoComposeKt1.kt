/*
 * Renders the mission process info heading as white, medium-weight text at a size taken from 20 dp
 * through dpToSp, explicitly aligned to the start.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Holds no state, so one shared instance serves every caller.
 */
internal val ComposableSingletonsDrivingProcessInfoComposeKt1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.mission_process_info),
        color = white,
        fontSize = (20.dp).dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
}
