/*
 * Holds a fixed composable that shows the monkey status title in white, medium weight and
 * start-aligned.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

internal val monkeyStatusLambda1 = @Composable {
    // Font size and letter spacing are written in dp and converted with dpToSp, the same pattern
    // the other status labels follow.
    Text(
        text = stringResource(R.string.monkey_status),
        color = Color.White,
        fontSize = 20.dp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
        letterSpacing = 0.15.dp.dpToSp(),
    )
}
