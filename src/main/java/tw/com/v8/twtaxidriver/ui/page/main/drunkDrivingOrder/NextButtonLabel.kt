/*
 * Renders the next-step button's label in a row, with its colour set by whether the next step is
 * currently allowed.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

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
private fun RowScope.NextButtonLabel(isCanClickNext: State<Boolean>) {
    // The State value is read during composition, so the colour updates when it changes: white
    // when enabled and gray757575 otherwise. The size is 18dp converted to sp.
    Text(
        text = stringResource(id = R.string.next_step),
        color = if (isCanClickNext.value) white else gray757575,
        fontSize = dpToSp(dp = 18.dp),
        fontWeight = FontWeight.Medium
    )
}
