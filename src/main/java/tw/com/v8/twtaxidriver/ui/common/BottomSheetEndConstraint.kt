package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * ConstraintLayout Constraint pinned to the parent's top end corner
 */
object BottomSheetEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only top and end are linked, so the element keeps its own size, 20dp down and 4dp in.
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 20.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 4.dp)
    }
}
