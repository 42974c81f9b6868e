package tw.com.v8.twtaxidriver.ui.page.main.payment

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

/**
 * Label of the end-mileage Next button: white when btnEnable is true, gray otherwise. This only
 * sets the label colour, not whether the button is enabled.
 */
@Composable
internal fun RowScope.NextButtonText(btnEnable: Boolean) {
    Text(
        text = stringResource(R.string.input_end_mileage_next),
        color = if (btnEnable) white else gray757575,
        fontSize = 18.dp.dpToSp(),
        fontWeight = FontWeight.Medium
    )
}
