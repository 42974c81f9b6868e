package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds singleton instances of composable lambdas.
 * @suppress
 */
internal object PaymentCommonComposeSingletons {
  /**
   * The only entry. Callers share this one instance of the confirm label.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = PaymentCommonLambda1.lambda1
}
