package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal object ComposableSingletonsMissionFareInputComposeUIKt2 {
  @Composable
  operator fun invoke() {
    // The size is specified as 20 dp and passed through dpToSp rather than written in sp.
    Text(text = stringResource(id = R.string.title_navigation_normal),
      color = white,
      fontSize = 20.dp.dpToSp(),
    )
  }
}
