/*
 * Places an element 4 dp below locationTitleRef, with its width spanning a 44 dp start inset and a
 * 16 dp end inset.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DrunkDrivingDetailsConstraints(
    private val locationTitleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(detailsRef: ConstrainScope) {
        with(detailsRef) {
            top.linkTo(locationTitleRef.bottom, margin = 4.dp)
            // The 44 dp start inset is much wider than the 16 dp end inset, so the element sits
            // indented rather than centred.
            start.linkTo(parent.start, margin = 44.dp)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
