/*
 * ConstraintLayout rule that pins an element to the parent's top and stretches it across the full
 * width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object VerticalMissionProcessScreenFillConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With both start and end linked to the parent, fillToConstraints makes the width equal
        // the parent width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
