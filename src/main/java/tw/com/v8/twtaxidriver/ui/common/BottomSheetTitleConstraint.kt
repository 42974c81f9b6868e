/*
 * Anchors a ConstraintLayout child 8dp under the referenced element and 16dp from the parent's
 * start, and can serve as a constrainAs block.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ConstraintLayout Constraint below the title, 16dp from the parent start
 */
class BottomSheetTitleConstraint(
    private val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(titleRef.bottom, margin = 8.dp)
        // No end link or width is set, so the child keeps its own width.
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
    }
}
