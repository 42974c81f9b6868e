/*
 * Anchors an element to the parent's top and centres it between start and end, leaving its width
 * and height unset.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope

object ReservationPoolAreaSelectFillConstraints : (ConstrainScope)-> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.top.linkTo(p1.parent.top)
    }
}
