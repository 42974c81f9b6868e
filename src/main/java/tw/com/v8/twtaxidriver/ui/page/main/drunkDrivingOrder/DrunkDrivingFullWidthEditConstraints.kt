/*
 * Anchors an element to the parent's bottom edge and makes it as wide as the parent, with no
 * margins on any side; its height stays its own.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DrunkDrivingFullWidthEditConstraints : (ConstrainScope) -> Unit {
    override fun invoke(showDepartureRef: ConstrainScope) {
        with(showDepartureRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)

            width = Dimension.fillToConstraints
        }
    }
}
