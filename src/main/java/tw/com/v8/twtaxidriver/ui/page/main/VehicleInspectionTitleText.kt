/*
 * Displays the vehicle_inspection_title string as a 20 dp medium-weight black title, using the
 * same styling as the agreement, sign and power status headings.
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
 *  Vehicle inspection title text
 */
internal object VehicleInspectionTitleText {
    @Composable
    operator fun invoke() {
        // Each heading repeats its own size and weight, so changing the 20.dp here alters only
        // this title and not the others.
        Text(
            text = stringResource(id = R.string.vehicle_inspection_title),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
