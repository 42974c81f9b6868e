/*
 * Gives a ConstraintLayout child one link, its top 8dp below the referenced title's bottom, and
 * can serve as a constrainAs block.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ConstraintLayout titleBelow Constraint
 */
class BottomSheetTitleBelowConstraint(
    private val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Horizontal placement is left unset because no start or end link is made.
        constrainAs.top.linkTo(titleRef.bottom, margin = 8.dp)
    }
}
