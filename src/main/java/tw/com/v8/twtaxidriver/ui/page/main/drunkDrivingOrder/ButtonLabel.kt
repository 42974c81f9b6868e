/*
 * Renders a button's label inside a Row as Text with a fixed string resource, white when
 * isBtnEnable is true and gray757575 otherwise. The 18 dp size goes through dpToSp before it is
 * used as the font size.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
internal fun RowScope.ButtonLabel(
    isBtnEnable: Boolean,
) {
    Text(
        text = stringResource(R.string.estimate_completed_go_task),
        color = if (isBtnEnable) white else gray757575,
        fontSize = 18.dp.dpToSp(),
        fontWeight = FontWeight.Medium
    )
}
