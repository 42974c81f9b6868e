package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintLayout Constraint that fills the space from the parent start up to the close icon
 */
class BottomSheetCloseIconConstraint(
    private val closeIconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * The end links to the close icon's start with no gap, so this element's right edge stops
     * exactly where the icon begins.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 32.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.end.linkTo(closeIconRef.start, margin = 0.dp)
        // Width stretches between the two anchors; without it the content would wrap and be
        // centered between them.
        constrainAs.width = Dimension.fillToConstraints
    }
}
