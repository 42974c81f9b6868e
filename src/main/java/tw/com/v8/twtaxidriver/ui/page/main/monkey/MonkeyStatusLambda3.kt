/*
 * Holds a fixed composable that shows the select label as white, normal-weight text.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

internal val monkeyStatusLambda3 = @Composable {
    // The 12dp horizontal and 4dp vertical padding give the label its own inset inside whatever
    // container calls this lambda. The size of 16 and spacing of 1.25 go through dpToSp like the
    // other labels.
    Text(
        text = stringResource(R.string.select),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = 16.dp.dpToSp(),
        fontWeight = FontWeight.Normal,
        letterSpacing = 1.25.dp.dpToSp(),
        textAlign = TextAlign.Start
    )
}
