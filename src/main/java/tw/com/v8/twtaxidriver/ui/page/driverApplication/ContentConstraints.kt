/*
 * Places the content full width, vertically between the app bar's bottom edge and the bottom
 * button's top edge.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ContentConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(appBarRef.bottom)
        scope.bottom.linkTo(bottomBtnRef.top)
        // The height stretches to fill the gap between those two links instead of wrapping the
        // content, so the content never overlaps either bar.
        scope.height = Dimension.fillToConstraints
    }
}
