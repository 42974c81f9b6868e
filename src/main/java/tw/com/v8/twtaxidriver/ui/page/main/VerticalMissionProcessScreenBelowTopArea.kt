/*
 * ConstraintLayout rule that places an element directly below a given reference and stretches it
 * across the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VerticalMissionProcessScreenBelowTopArea(private val topAreaRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(topAreaRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Without fillToConstraints the width would wrap its content instead of spanning from
        // parent start to end.
        constrainAs.width = Dimension.fillToConstraints
    }
}
