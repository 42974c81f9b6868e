/*
 * Pins an element to the parent's bottom and stretches it across the full parent width with no
 * margins; with no top link, it keeps its own height.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DrunkDrivingFullWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(iconRef: ConstrainScope) {
        with(iconRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)

            width = Dimension.fillToConstraints
        }
    }
}
