/*
 * Draws the next-step label inside a row, with its colour following whether the next step is
 * enabled.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun RowScope.ReportPowerNextStepLabel(enableNextStep: State<Boolean>) {
    // Reading enableNextStep.value during composition subscribes this text, so it recomposes to
    // white when the flag becomes true and to gray757575 when it becomes false.
    Text(
        text = stringResource(id = R.string.next_step),
        color = if (enableNextStep.value) white else gray757575,
        fontSize = dpToSp(18.dp),
        fontWeight = FontWeight.Medium
    )
}
