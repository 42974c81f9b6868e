/*
 * Places the element it is applied to 12 dp below addressRef, with 16 dp insets on both sides and
 * its width stretched to fill the space between them.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DrunkDrivingAddressConstraints(
    private val addressRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(remarkRef: ConstrainScope) {
        with(remarkRef) {
            // Because the link is to addressRef's bottom edge, this element moves down whenever
            // that element grows taller.
            top.linkTo(addressRef.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
