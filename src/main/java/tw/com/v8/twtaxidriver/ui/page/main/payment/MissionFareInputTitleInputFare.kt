package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun MissionFareInputTitleInputFare() {

    // No fontWeight is given, so the Text default weight applies, unlike the navigation title.
    Text(
        text = stringResource(id = R.string.title_navigation_input_fare),
        color = white,
        fontSize = dpToSp(dp = 20.dp)
    )

}
