/*
 * Places a ConstraintLayout child 8dp under the referenced title's bottom edge, and can serve as a
 * constrainAs block.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ConstraintLayout Constraint below the title
 */
class BottomSheetDetailConstraint(
    private val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only the top is linked, so nothing sets where the child sits horizontally.
        constrainAs.top.linkTo(titleRef.bottom, margin = 8.dp)
    }
}
