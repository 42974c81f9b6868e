/*
 * Anchors a composable's top to the parent's top and its start and end to the parent's sides;
 * width and height are not set.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.constraintlayout.compose.ConstrainScope

object MinutePickerDialogParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
