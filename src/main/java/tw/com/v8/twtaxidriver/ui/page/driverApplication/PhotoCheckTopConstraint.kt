/*
 * Constrain block that anchors an element to the parent's top and stretches it across the parent's
 * full width.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PhotoCheckTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Without this line, the element would keep its own width and be centered between
            // start and end.
            width = Dimension.fillToConstraints
        }
    }
}
