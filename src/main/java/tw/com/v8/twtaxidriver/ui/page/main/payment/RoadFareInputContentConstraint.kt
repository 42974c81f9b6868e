package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins only the top edge to the parent; no horizontal constraint is set.
 */
internal object RoadFareInputContentConstraint : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.top.linkTo(constrainScope.parent.top)
  }
}
