package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * @suppress
 */
internal object RoadFareLambda1 {
  // Draws nothing.
  internal val lambda1: @Composable ConstraintLayoutScope.(ConstrainedLayoutReference) -> Unit = @Composable {
  }
}
