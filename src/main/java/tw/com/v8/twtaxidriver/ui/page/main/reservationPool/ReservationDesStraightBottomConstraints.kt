/*
 * A constraint block that stretches an element from the parent's top down to the top of the given
 * bottom area, spanning the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReservationDesStraightBottomConstraints(private val bottomAreaRef:ConstrainedLayoutReference):(ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
            p1.top.linkTo(p1.parent.top)
            p1.start.linkTo(p1.parent.start)
            p1.end.linkTo(p1.parent.end)
            p1.bottom.linkTo(bottomAreaRef.top)
            // fillToConstraints makes both sizes follow the links above, so the element gets
            // shorter as the bottom area gets taller.
            p1.width = Dimension.fillToConstraints
            p1.height = Dimension.fillToConstraints
    }
}
