/*
 * Pins an element to the parent's bottom edge and stretches it between the parent's start and end,
 * leaving its height unset.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ReservationDesStraightButtonConstraints : (ConstrainScope)->Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.width = Dimension.fillToConstraints
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
