/*
 * Shows the report_power_status string as a medium-weight black heading, with its 20 dp size
 * converted by dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * report power status text
 */
internal object ReportPowerStatusText {
    /**
     * The operator invoke lets callers write ReportPowerStatusText() with no arguments, because
     * the text, colour and size are all fixed here.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.report_power_status),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
