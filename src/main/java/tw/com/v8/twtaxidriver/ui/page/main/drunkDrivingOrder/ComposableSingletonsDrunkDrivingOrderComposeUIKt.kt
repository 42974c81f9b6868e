/*
 * Holds reusable composable lambdas for the chauffeur-service order form: a black medium-weight
 * title, a black-tinted right-arrow icon, three grey hint texts for passenger name, phone and
 * order mark, and white button label content. The first five are built once through
 * composableLambdaInstance and cast to plain no-argument composables. The last one takes a
 * RowScope receiver, so it can be passed directly as content to a row-based slot.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

object ComposableSingletonsDrunkDrivingOrderComposeUIKt {
  /**
   * Uses the same order_for_chauffeur_service string that lambda_6 shows in white. Here it is
   * black, medium weight and start-aligned, with its size taken from 20.dp through dpToSp.
   */
  internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(-1067285229,
      false, @Composable { ->
    Text(
      text = stringResource(R.string.order_for_chauffeur_service),
      color = black,
      fontSize = dpToSp(dp = 20.dp),
      fontWeight = FontWeight.Medium,
      textAlign = TextAlign.Start
    )
  }) as @Composable () -> Unit

  /**
   * The black tint matches the title colour in lambda_1.
   */
  internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(-1222647119,
      false, @Composable { ->
    Image(painter = painterResource(id =
        R.drawable.ic_icon_right_arrow), contentDescription = "", colorFilter =
        ColorFilter.tint(color = black))
  }) as @Composable () -> Unit

  /**
   * The three hint lambdas share the gray757575 colour and a size taken from 18.dp. Only the
   * string resource differs, so a change to the hint style has to be made in all three.
   */
  internal var lambda_3: @Composable () -> Unit = composableLambdaInstance(-997602931,
      false, @Composable { ->
    Text(
      text = stringResource(R.string.hint_input_passenger_name),
      color = gray757575,
      fontSize = dpToSp(dp = 18.dp)
    )
  }) as @Composable () -> Unit

  internal var lambda_4: @Composable () -> Unit = composableLambdaInstance(306805124,
      false, @Composable { ->
    Text(
      text = stringResource(R.string.hint_input_passenger_phone),
      color = gray757575,
      fontSize = dpToSp(dp = 18.dp)
    )
  }) as @Composable () -> Unit

  internal var lambda_5: @Composable () -> Unit = composableLambdaInstance(1207456623,
      false, @Composable { ->
    Text(
      text = stringResource(R.string.hint_input_drunk_order_mark),
      color = gray757575,
      fontSize = dpToSp(dp = 18.dp)
    )
  }) as @Composable () -> Unit

  // Button content, invoked with the button's RowScope
  internal var lambda_6: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.order_for_chauffeur_service),
      color = white,
      fontSize = dpToSp(dp = 18.dp),
      fontWeight = FontWeight.Medium
    )
  }
}
