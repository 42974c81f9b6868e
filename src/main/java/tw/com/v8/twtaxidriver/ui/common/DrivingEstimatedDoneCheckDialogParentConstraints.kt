/*
 * Anchors a composable's top and start to the parent's top-left corner; no end constraint or size
 * is set.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.constraintlayout.compose.ConstrainScope

object DrivingEstimatedDoneCheckDialogParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
