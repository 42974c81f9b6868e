package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Prompts for the end mileage. The size is given as 20.dp and passed through dpToSp, not written
 * as an sp value.
 */
@Composable
fun WineEndTitle() {
    Text(
        text = stringResource(id = R.string.please_input_end_mileage),
        color = white,
        fontSize = 20.dp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
}
