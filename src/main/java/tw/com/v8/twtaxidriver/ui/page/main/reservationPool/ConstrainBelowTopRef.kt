/*
 * Implements a reusable ConstraintLayout constrain block: the element is placed directly below
 * topRef and tied to both horizontal edges of the parent.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTopRef(private val topRef:ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(topRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
