/*
 * Holds two ready-made composable lambdas for the driver service area screen: a white heading text
 * and a white-tinted right-arrow icon. Each is built once through composableLambdaInstance and
 * kept in a var on this object. Callers can pass the same instance as a slot argument rather than
 * creating a new lambda at each call.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

object `ComposableSingletons$DriverServiceAreaComposeUIKt` {
  /**
   * Heading text in white, start-aligned, with its font size converted by dpToSp from 20.dp.
   */
  internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(-1707421976,
      false, @Composable { ->
    Text(
      text = stringResource(R.string.driver_service_area),
      color = Color.White,
      fontSize = dpToSp(dp = 20.dp),
      textAlign = TextAlign.Start
    )
  }) as @Composable () -> Unit

  /**
   * The white tint matches the heading colour in lambda_1.
   */
  internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(1169431686,
      false, @Composable { ->
    Image(painter = painterResource(id =
        R.drawable.ic_icon_right_arrow), contentDescription = "", colorFilter =
        ColorFilter.tint(color = Color.White))
  }) as @Composable () -> Unit
}
