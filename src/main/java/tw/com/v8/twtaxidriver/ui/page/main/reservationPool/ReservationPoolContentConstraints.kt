/*
 * Places content directly below the app bar reference and stretches it across the parent's full
 * width, leaving its height to the content.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReservationPoolContentConstraints(private val appBarRef: ConstrainedLayoutReference):(ConstrainScope)-> Unit{
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(appBarRef.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.width = Dimension.fillToConstraints
    }
}
