/*
 * Shows a string resource as a black, medium-weight, start-aligned title.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp

@Composable
internal fun ConfirmPhotoTitle(
    titleStrRes: Int
) {
    // titleStrRes must be a valid string resource id, because stringResource resolves it during
    // composition and an unknown id throws; the 20 dp size passes through dpToSp instead of a
    // literal sp value.
    Text(
        text = stringResource(titleStrRes),
        color = Color.Black,
        fontSize = dpToSp(20.dp),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
}
