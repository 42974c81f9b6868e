package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun MissionFareInputTitleNavigation() {

    // Same 20dp size as the input-fare title, but in Medium weight, which that title does not set.
    Text(
        text = stringResource(id = R.string.title_navigation_normal),
        color = white,
        fontSize = dpToSp(dp = 20.dp),
        fontWeight = FontWeight.Medium
    )

}
