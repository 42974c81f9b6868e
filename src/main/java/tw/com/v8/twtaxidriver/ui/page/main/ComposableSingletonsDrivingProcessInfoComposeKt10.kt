/*
 * Renders the mission reservation heading in the same white, medium-weight, 20 dp-derived style.
 * No textAlign is given, so Text's default alignment applies.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal val ComposableSingletonsDrivingProcessInfoComposeKt10: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.mission_reservation),
        color = white,
        fontSize = (20.dp).dpToSp(),
        fontWeight = FontWeight.Medium
    )
}
