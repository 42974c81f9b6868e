/*
 * ConstraintLayout rule that pins an element to the parent's bottom and centres it horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

object VerticalMissionProcessScreenBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Width is left unset, so the element keeps its own width, centred between both parent
        // edges.
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
