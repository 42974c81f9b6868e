package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Holds singleton instances of composable lambdas.
 * @suppress
 */
internal object MissionFareInputComposeSingletons {
  /**
   * Each entry only re-exposes a lambda held in its own object. The numbers do not line up with
   * the source objects: lambda_10 is lambda2 and lambda_17 is lambda9.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda1.lambda1
  /**
   * Has a ConstraintLayoutScope receiver and takes two layout references, so it can only run
   * inside a ConstraintLayout, with both references supplied.
   */
  internal val lambda_2: @Composable ConstraintLayoutScope.(ConstrainedLayoutReference, ConstrainedLayoutReference) -> Unit =
      MissionFareInputLambda12.lambda12
  /**
   * Entries with no receiver fit any plain composable slot. RowScope and LazyItemScope entries
   * need a Row or a lazy-list item.
   */
  internal val lambda_3: @Composable () -> Unit = MissionFareInputLambda21.lambda21
  internal val lambda_4: @Composable RowScope.() -> Unit = MissionFareInputLambda22.lambda22
  internal val lambda_5: @Composable () -> Unit = MissionFareInputLambda23.lambda23
  internal val lambda_6: @Composable () -> Unit = MissionFareInputLambda24.lambda24
  internal val lambda_7: @Composable () -> Unit = MissionFareInputLambda25.lambda25
  internal val lambda_8: @Composable () -> Unit = MissionFareInputLambda26.lambda26
  internal val lambda_9: @Composable () -> Unit = MissionFareInputLambda27.lambda27
  internal val lambda_10: @Composable () -> Unit = MissionFareInputLambda2.lambda2
  internal val lambda_11: @Composable () -> Unit = MissionFareInputLambda3.lambda3

  internal val lambda_12: @Composable () -> Unit = MissionFareInputLambda4.lambda4

  internal val lambda_13: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda5.lambda5

  internal val lambda_14: @Composable () -> Unit = MissionFareInputLambda6.lambda6

  internal val lambda_15: @Composable () -> Unit = MissionFareInputLambda7.lambda7

  internal val lambda_16: @Composable RowScope.() -> Unit = MissionFareInputLambda8.lambda8

  /**
   * The repayment label, drawn at 18 dp converted to sp in blue2369F6.
   */
  internal val lambda_17: @Composable RowScope.() -> Unit = MissionFareInputLambda9.lambda9

  internal val lambda_18: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda10.lambda10

  internal val lambda_19: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda11.lambda11

  internal val lambda_20: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda13.lambda13

  internal val lambda_21: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda14.lambda14

  internal val lambda_22: @Composable () -> Unit = MissionFareInputLambda15.lambda15

  internal val lambda_23: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda16.lambda16

  internal val lambda_24: @Composable ConstraintLayoutScope.(ConstrainedLayoutReference, ConstrainedLayoutReference) -> Unit =
      MissionFareInputLambda17.lambda17

  internal val lambda_25: @Composable () -> Unit = MissionFareInputLambda18.lambda18

  internal val lambda_26: @Composable LazyItemScope.() -> Unit = MissionFareInputLambda19.lambda19

  internal val lambda_27: @Composable ConstraintLayoutScope.(ConstrainedLayoutReference, ConstrainedLayoutReference) -> Unit =
      MissionFareInputLambda20.lambda20

}
