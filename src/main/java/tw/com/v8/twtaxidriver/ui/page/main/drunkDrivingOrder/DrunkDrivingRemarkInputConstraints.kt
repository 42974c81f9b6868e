/*
 * Places an element 12 dp below inputRemarkRef, with its width filling the span between a 28 dp
 * start inset and a 16 dp end inset.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DrunkDrivingRemarkInputConstraints(
    private val inputRemarkRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(showDepartureRef: ConstrainScope) {
        with(showDepartureRef) {
            top.linkTo(inputRemarkRef.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 28.dp)
            end.linkTo(parent.end, margin = 16.dp)

            // Without fillToConstraints, the element would use its own width, and the two side
            // links would only centre it.
            width = Dimension.fillToConstraints
        }
    }
}
