/*
 * Constraint block that makes a composable fill the space between a given app bar's bottom and the
 * parent's bottom, spanning the full width.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentBelowAppBar(
    private val appBarRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(parent.bottom)
            // fillToConstraints needs both vertical links above to stretch the height across the
            // gap below the app bar.
            height = androidx.constraintlayout.compose.Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = androidx.constraintlayout.compose.Dimension.fillToConstraints
        }
    }

}
