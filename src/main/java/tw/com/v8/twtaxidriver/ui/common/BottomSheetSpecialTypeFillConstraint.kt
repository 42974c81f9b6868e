package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintLayout Constraint below the specialType, centered in the parent
 */
class BottomSheetSpecialTypeFillConstraint(
    private val specialTypeRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The top touches specialTypeRef's bottom with no gap.
        constrainAs.top.linkTo(specialTypeRef.bottom, margin = 0.dp)
        // Start and end both link to the parent with zero margins, so the content fills the
        // parent's width.
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 0.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 0.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}
