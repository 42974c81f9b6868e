/*
 * Constrain block that puts an element below a referenced top bar and centers it across the
 * parent.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhotoCheckBelowTopBarConstraint(
    private val topBarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The 12 dp gap is measured from the top bar's bottom edge.
            top.linkTo(topBarRef.bottom, 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
