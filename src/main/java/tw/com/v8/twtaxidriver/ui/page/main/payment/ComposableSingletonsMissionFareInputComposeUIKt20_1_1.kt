package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint block that fits the body between the top bar and the button, using refs captured at
 * construction.
 */
internal class ComposableSingletonsMissionFareInputComposeUIKt20_1_1(
  private val topBarRef: ConstrainedLayoutReference,
  private val buttonRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(topBarRef.bottom)
    // Ending at the button's top keeps the body from running under the button.
    scope.bottom.linkTo(buttonRef.top)
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.height = Dimension.fillToConstraints
  }
}
